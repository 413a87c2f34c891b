package mobi.ixtevan.raylibrary.data.api.errors;

/**
 * A failed API call as the app handles it: its kind and, when the server sent one, what to show.
 * It is a Throwable so that it can travel as the error of a Single.
 */
public class ApiErrorResponse extends Exception {

    private static final long serialVersionUID = 1L;

    private final ApiErrorType type;
    private final ApiErrorDialogData dialogData;

    public ApiErrorResponse(ApiErrorType type) {
        this(type, (ApiErrorDialogData) null);
    }

    public ApiErrorResponse(ApiErrorType type, String message) {
        super(message);
        this.type = type;
        this.dialogData = null;
    }

    public ApiErrorResponse(ApiErrorType type, ApiErrorDialogData dialogData) {
        super(dialogData != null ? dialogData.getMessage() : null);
        this.type = type;
        this.dialogData = dialogData;
    }

    public ApiErrorType getType() {
        return type;
    }

    public ApiErrorDialogData getDialogData() {
        return dialogData;
    }
}
