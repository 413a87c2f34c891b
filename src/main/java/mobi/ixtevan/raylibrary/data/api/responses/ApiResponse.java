package mobi.ixtevan.raylibrary.data.api.responses;

/**
 * Base of what an ApiAccess request gives on success; each request returns its own subclass.
 */
public abstract class ApiResponse {
}
