package mobi.ixtevan.raylibrary.data.api.errors;

import java.io.Serializable;

/**
 * What an error dialog shows: a title, a message, the label of its button and, for an update
 * request, the URL the button opens. Any of them may be null.
 */
public class ApiErrorDialogData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String title;
    private final String message;
    private final String actionPositive;
    private final String url;

    public ApiErrorDialogData(String message) {
        this(null, message);
    }

    public ApiErrorDialogData(String title, String message) {
        this(title, message, null, null);
    }

    public ApiErrorDialogData(String title, String message, String actionPositive, String url) {
        this.title = title;
        this.message = message;
        this.actionPositive = actionPositive;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getActionPositive() {
        return actionPositive;
    }

    public String getUrl() {
        return url;
    }
}
