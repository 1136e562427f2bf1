package com.zenbevia.mobile.sdk.core.model.common

/**
 * Pagination metadata for paginated responses.
 *
 * @property page Current page number (0-indexed)
 * @property pageSize Number of items per page
 * @property totalItems Total number of items across all pages
 * @property totalPages Total number of pages
 */
data class Pagination(
    val page: Int,
    val pageSize: Int,
    val totalItems: Int,
    val totalPages: Int
) {
    /**
     * Whether there are more pages available.
     */
    val hasMore: Boolean get() = page < totalPages - 1

    /**
     * Whether this is the first page.
     */
    val isFirstPage: Boolean get() = page == 0

    /**
     * Whether this is the last page.
     */
    val isLastPage: Boolean get() = !hasMore

    /**
     * Values are not validated; page past totalPages just makes hasMore false.
     */
    companion object {
        /**
         * Creates a pagination instance from total items count,
         * deriving totalPages.
         *
         * @param page Current page number
         * @param pageSize Items per page
         * @param totalItems Total items in the dataset
         */
        fun fromTotal(page: Int, pageSize: Int, totalItems: Int): Pagination {
            // Ceiling division: 25 items at 10 per page gives (25+9)/10 = 3 pages. Zero items
            // still count as one page, so page 0 is the last page. A pageSize of 0 with items
            // throws on division.
            val totalPages = if (totalItems == 0) 1 else (totalItems + pageSize - 1) / pageSize
            return Pagination(
                page = page,
                pageSize = pageSize,
                totalItems = totalItems,
                totalPages = totalPages
            )
        }

        /**
         * Creates a pagination instance for single-page data.
         * Assumes all items fit on one page.
         */
        fun single(itemCount: Int): Pagination = Pagination(
            page = 0,
            pageSize = itemCount,
            totalItems = itemCount,
            totalPages = 1
        )
    }
}
