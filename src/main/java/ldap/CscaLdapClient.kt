package ldap

/**
 * LDAP client for the CSCA Master List.
 */
class CscaLdapClient : LdapClient {

    /**
     * Creates a CSCA LDAP client without an explicit port.
     * 
     * @param serverName LDAP server hostname (IP or domain)
     * @param baseDN Base Distinguished Name (default: dc=CSCAMasterList,dc=pkdDownload)
     */
    @JvmOverloads
    constructor(serverName: String, baseDN: String = DEFAULT_BASE_DN) : super(serverName, baseDN)

    /**
     * Creates a CSCA LDAP client with custom port.
     * 
     * @param serverName LDAP server hostname (IP or domain)
     * @param port LDAP server port
     * @param baseDN Base Distinguished Name (optional)
     */
    @JvmOverloads
    constructor(serverName: String, port: Int, baseDN: String = DEFAULT_BASE_DN) : super(serverName, port, baseDN)

    companion object {
        /**
         * Default Base DN for the CSCA Master List.
         */
        @JvmField
        val DEFAULT_BASE_DN = "dc=CSCAMasterList,dc=pkdDownload"
    }
}
