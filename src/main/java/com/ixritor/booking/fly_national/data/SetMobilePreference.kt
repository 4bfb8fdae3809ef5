/*
 * Writes the mobile number into the mutable preferences, overwriting any previous value.
 */
package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun setMobilePreference(
    preferences: MutablePreferences,
    mobile: String,
) {
    preferences[AppPreference.MOBILE] = mobile
}
