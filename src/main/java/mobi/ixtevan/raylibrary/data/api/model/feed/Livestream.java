package mobi.ixtevan.raylibrary.data.api.model.feed;

import java.io.Serializable;

/**
 * The live stream of a post or discussion: a YouTube link for video streams, an HLS stream for
 * podcasts. An empty finishedAt means it is still live. Filled by FeedParser or by Gson.
 */
public class Livestream implements Serializable {
    private static final long serialVersionUID = -4170254627733493384L;

    private long id;
    private long itemId;
    private String hlsStream;
    private String rtspStream;
    private String youtubeLink;
    private String finishedAt;

    public Livestream(long id, long itemId, String hlsStream, String rtspStream, String youtubeLink, String finishedAt) {
        this.id = id;
        this.itemId = itemId;
        this.hlsStream = hlsStream;
        this.rtspStream = rtspStream;
        this.youtubeLink = youtubeLink;
        this.finishedAt = finishedAt;
    }

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public String getHlsStream() {
        return hlsStream;
    }

    public String getRtspStream() {
        return rtspStream;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public String getFinishedAt() {
        return finishedAt;
    }
}
