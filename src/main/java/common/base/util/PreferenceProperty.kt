package common.base.util

import preference.PreferenceDelegate

/** A SharedPreferences-backed property; same as [PreferenceDelegate]. */
class PreferenceProperty<T>(key: String, default: T) : PreferenceDelegate<T>(key, default)
