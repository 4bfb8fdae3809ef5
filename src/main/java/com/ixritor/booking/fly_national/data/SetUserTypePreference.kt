/*
 * Writes the user type string into the mutable preferences, replacing the previous one.
 */
package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun setUserTypePreference(
    preferences: MutablePreferences,
    userType: String,
) {
    preferences[AppPreference.USER_TYPE] = userType
}
