package mobi.ixtevan.raylibrary.data.api.errors;

/**
 * Kinds of failed API calls, each shown differently (see BaseActivity.handleApiErrorResponseByType).
 */
public enum ApiErrorType {
    /** No connection, or the connection failed. */
    NO_NETWORK,
    /** The server failed (5xx) or its answer could not be used. */
    BAD_RESPONSE,
    /** The session is missing or was rejected (401): the user must log in again. */
    INVALID_SESSION,
    /** This app version is no longer served (465). */
    UPDATE_NEEDED,
    /** The server refused the request (4xx), usually with a title and message to show. */
    BAD_REQUEST,
    /** The user's registration is not complete (403 "Incomplete Registration"). */
    INCOMPLETE_REGISTRATION
}
