package app.net2

/**
 * What a request tells the header provider about the header set it wants (see app.http.HttpConfig).
 */
interface NetHeaderFilter
