/*
 * Open, empty implementation of PlaybackListener that inherits both no-op callbacks.
 */
package preview

open class DefaultPlaybackListener : PlaybackListener {

}
