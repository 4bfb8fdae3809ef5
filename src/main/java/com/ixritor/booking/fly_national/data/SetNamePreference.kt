/*
 * Writes the name into the mutable preferences, replacing whatever name was stored.
 */
package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun setNamePreference(
    preferences: MutablePreferences,
    name: String,
) {
    preferences[AppPreference.NAME] = name
}
