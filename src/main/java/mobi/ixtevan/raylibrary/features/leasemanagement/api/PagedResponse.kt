package mobi.ixtevan.raylibrary.features.leasemanagement.api

/**
 * One page of a list, and whether the server has more after it.
 */
interface PagedResponse {
    val items: List<Any>
    val hasMore: Boolean
    val currentPage: Int
}
