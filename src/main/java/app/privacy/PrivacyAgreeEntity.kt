package app.privacy

import android.content.Context

/**
 * Holds a context and an agreement flag for PrivacyUpdater.updateAgree.
 */
data class PrivacyAgreeEntity(val context: Context, val isAgree: Boolean)
