/*
 * Empty VideoClickListener implementation, so subclasses override only the callbacks they need.
 */
package preview

open class DefaultVideoClickListener : VideoClickListener {
    override fun onVideoClick() {
    }

    override fun onVideoLongClick() {
    }
}
