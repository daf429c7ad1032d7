/*
 * A plain exception that carries only a message supplied by the caller.
 */
package share

class ShareException: Exception {
    constructor(msg: String) : super(msg)
}
