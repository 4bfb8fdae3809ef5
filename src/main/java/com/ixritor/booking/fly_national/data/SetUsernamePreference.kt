/*
 * Writes the username into the mutable preferences; UsernameFlow reads this same key back.
 */
package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun setUsernamePreference(
    preferences: MutablePreferences,
    username: String,
) {
    preferences[AppPreference.USERNAME] = username
}
