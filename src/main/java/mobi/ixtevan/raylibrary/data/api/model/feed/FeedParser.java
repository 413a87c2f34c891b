/*
 * Builds a Feed from one post's JSON object. Scalar fields use opt* calls, so a missing key gives
 * 0, "" or false instead of throwing. Nested objects are turned into model types only when present
 * as JSON objects. Media items are parsed one at a time, and any that fail are skipped. The same
 * "posted_by" object is read twice: once into a FeedUser for user and once into a PostedBy.
 */
package mobi.ixtevan.raylibrary.data.api.model.feed;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.common.model.PostedBy;
import mobi.ixtevan.raylibrary.customviews.votecommentview.model.UserVote;
import mobi.ixtevan.raylibrary.object.Event;
import mobi.ixtevan.raylibrary.object.NewsItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedParser {
    private FeedParser() {
    }

    public static Feed parse(JSONObject feedObject) {
        Feed feed = new Feed();

        feed.setId(feedObject.optInt("id"));
        // Both ids are read as ints and then converted to strings, so a missing key becomes "0",
        // not null.
        feed.setDomainId(String.valueOf(feedObject.optInt("domain_id")));
        feed.setUserId(String.valueOf(feedObject.optInt("user_id")));
        feed.setBody(feedObject.optString("body"));
        feed.setPostedAt(feedObject.optLong("posted_at"));
        feed.setUpdatedAt(feedObject.optLong("updated_at"));
        feed.setState(feedObject.optInt("state"));
        feed.setConfig(feedObject.optInt("config"));
        // Only exactly 1 gives true; 0, 2 or a missing key give false.
        feed.setLocked(feedObject.optInt("is_locked") == 1);
        feed.setBlurred(feedObject.optInt("is_blurred") == 1);
        feed.setScore(feedObject.optInt("score"));
        feed.setChildrenCount(feedObject.optInt("children_count"));

        // With no "user_vote" object, userVote stays null.
        JSONObject userVoteObject = feedObject.optJSONObject("user_vote");
        if (userVoteObject != null) {
            UserVote userVote = new UserVote(userVoteObject.optInt("vote"));
            feed.setUserVote(userVote);
        }

        // Medias
        ArrayList<FeedMedia> feedMedias = new ArrayList<>();
        // The list is always set on the feed, left empty when the key is missing or not an array.
        if (feedObject.has("medias")) {
            JSONArray mediaArray = feedObject.optJSONArray("medias");

            // The null check in the loop condition makes a non-array "medias" value run zero
            // iterations.
            for (int i = 0; mediaArray != null && i < mediaArray.length(); i++) {
                // Each item has its own try block, so [object, "x", object] yields two medias; the
                // string makes getJSONObject throw and is skipped.
                try {
                    JSONObject mediaObject = mediaArray.getJSONObject(i);
                    FeedMedia feedMedia = new FeedMedia(mediaObject);

                    feedMedias.add(feedMedia);
                } catch (Exception e) {
                    // an invalid media item is skipped; the others are kept
                }
            }
        }

        feed.setFeedMedias(feedMedias);


        // Users
        if (feedObject.optJSONObject("posted_by") != null) {
            JSONObject jsonOObject = feedObject.optJSONObject("posted_by");

            FeedUser user = new FeedUser(jsonOObject);
            feed.setUser(user);
        }


        JSONObject deletedByObject = feedObject.optJSONObject("deleted_by");
        if (deletedByObject != null) {
            FeedUser deletedByUser = new FeedUser(deletedByObject);
            feed.setDeletedByUser((deletedByUser));
        }

        // News
        feed.setNewsId(feedObject.optInt("news_id"));
        if (feedObject.has("news")) {
            JSONObject newsObject = feedObject.optJSONObject("news");

            if (newsObject != null) {
                NewsItem newsOItem = new NewsItem(newsObject);
                feed.setNews(newsOItem);
            }

        }


        // Event
        feed.setEventId(feedObject.optInt("event_id"));
        if (feedObject.has("event")) {
            JSONObject jEventObject = feedObject.optJSONObject("event");
            if (jEventObject != null) {
                Event event = new Event(jEventObject);
                feed.setEvent(event);
            }
        }



        // Copies the poster's id, names, image and full name into a PostedBy, passing null as the
        // last argument.
        if(feedObject.optJSONObject("posted_by") != null) {
            JSONObject jsonObject = feedObject.optJSONObject("posted_by");

            PostedBy postedBy = new PostedBy(
                jsonObject.optInt("user_id"),
                jsonObject.optString("fname"),
                jsonObject.optString("lname"),
                jsonObject.optString("image"),
                jsonObject.optString("fullname"),
                null
            );

            feed.setPostedBy(postedBy);
        }

        // Livestream
        if (feedObject.optJSONObject("livestream") != null) {
            JSONObject livestreamObject = feedObject.optJSONObject("livestream");
            Livestream livestream = new Livestream(
                livestreamObject.optLong("id"),
                livestreamObject.optLong("item_id"),
                livestreamObject.optString("hls_stream"),
                livestreamObject.optString("rtsp_stream"),
                livestreamObject.optString("youtube_link"),
                livestreamObject.optString("finished_at"));
            feed.setLivestream(livestream);
        }

        return feed;
    }
}
