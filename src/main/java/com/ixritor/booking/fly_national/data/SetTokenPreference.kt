/*
 * Writes the token into the mutable preferences, overwriting any token stored before.
 */
package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun setTokenPreference(
    preferences: MutablePreferences,
    token: String,
) {
    preferences[AppPreference.TOKEN] = token
}
