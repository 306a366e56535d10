/*
 * Pairs a folder id with the source media list.
 */
package com.calnevia.live.core.model

import api.analysis.Media

data class PureLiveUploadResult(val folderId: String, val sourceMedia: List<Media>)
