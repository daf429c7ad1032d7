/*
 * Holds a mutable current page number with no range enforced.
 */
package app.model

class PageIndexHolder(var currentPage: Int)
