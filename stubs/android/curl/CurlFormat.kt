// Stand-in for the relocated ok2curl format option (no served version has this form): how CurlBuilder quotes values.
package curl

/** WINFILE quotes each value in double quotes, as a Windows command line takes them. */
enum class CurlFormat(val quote: Char) {
    WINFILE('"')
}
