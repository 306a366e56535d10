package com.cyrizo.commons.library.models.internal

/**
 * Paging block of a list response: page size, offset of the first item and the total count.
 */
data class Pagination(val limit: Long, val offset: Long, val totalRecords: Long)
