package app.privacy

import android.content.Context

/**
 * Holds a context and two privacy flags for PrivacyUpdater.updateShow.
 */
data class PrivacyShowEntity(val context: Context, val isContains: Boolean, val isShow: Boolean)
