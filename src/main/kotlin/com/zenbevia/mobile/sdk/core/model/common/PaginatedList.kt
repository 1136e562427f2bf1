package com.zenbevia.mobile.sdk.core.model.common

/**
 * Represents a paginated list of items with metadata.
 *
 * @param T The type of items in the list
 * @property items The list of items on the current page
 * @property pagination Pagination information for this list
 */
data class PaginatedList<T>(
    val items: List<T>,
    val pagination: Pagination
) {
    /**
     * Whether there are more pages available.
     */
    val hasMore: Boolean get() = pagination.hasMore

    /**
     * Whether the list is empty.
     */
    val isEmpty: Boolean get() = items.isEmpty()

    /**
     * Number of items on the current page.
     */
    val size: Int get() = items.size

    /**
     * Both factories build pagination with totalPages 1 at page 0, so hasMore is always false.
     */
    companion object {
        /**
         * Creates an empty paginated list.
         */
        fun <T> empty(): PaginatedList<T> = PaginatedList(
            items = emptyList(),
            pagination = Pagination.single(0)
        )

        /**
         * Creates a paginated list with all items on one page.
         */
        fun <T> single(items: List<T>): PaginatedList<T> = PaginatedList(
            items = items,
            pagination = Pagination.single(items.size)
        )
    }
}
