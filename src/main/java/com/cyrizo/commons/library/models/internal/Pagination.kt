package com.cyrizo.commons.library.models.internal

/**
 * Paging block of a list response: page size, offset of the first item and the total count.
 */
data class Pagination(val limit: Int, val offset: Int, val totalRecords: Int)
