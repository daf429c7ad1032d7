package header

import app.net2.NetHeaderFilter

/**
 * The header set a request asks for through its KEY_HEADER_VERSION header; null when it names none.
 */
data class HeaderVersion(val version: String?) : NetHeaderFilter
