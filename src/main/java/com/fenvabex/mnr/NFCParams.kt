/*
 * Carries the nullable document fields that readNFC passes to both chip readers.
 */
package com.fenvabex.mnr

data class NFCParams(
    val documentNumber: String?,
    val dateOfBirth: String?,
    val dateOfExpiry: String?,
    val timeStamp: String?,
)
