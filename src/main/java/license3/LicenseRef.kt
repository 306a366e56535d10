package license3

/**
 * Reference to a license, either by asset id or by file path.
 */
sealed class LicenseRef {
    /**
     * Being sealed, a when over LicenseRef is exhaustive only with both cases.
     */
    data class LicenseAssetId(val id: Int) : LicenseRef()
    data class LicenseFilePath(val path: String) : LicenseRef()
}
