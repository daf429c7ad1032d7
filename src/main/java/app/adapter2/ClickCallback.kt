/*
 * Callback that the doClick binding adapter invokes when a view is clicked.
 */
package app.adapter2

interface ClickCallback {
    fun onClick()
}
