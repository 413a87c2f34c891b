// Stand-in for the maker's framework (mobi.ixtevan.http): one request made by a FooPetition, with its answer.
package mobi.ixtevan.http;

public class Inquiry<T> {

    private final String tag;
    private final String url;
    private int statusCode = -1;
    private T response;
    private boolean cached;

    Inquiry(String tag, String url) {
        this.tag = tag;
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    /** The HTTP status, or -1 when no answer came or the answer came from the cache. */
    public int getStatusCode() {
        return statusCode;
    }

    public T getResponse() {
        return response;
    }

    /** Whether the response is a saved copy rather than a fresh answer of the server. */
    public boolean isCached() {
        return cached;
    }

    void setAnswer(int statusCode, T response, boolean cached) {
        this.statusCode = statusCode;
        this.response = response;
        this.cached = cached;
    }
}
