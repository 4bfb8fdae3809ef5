/*
 * Writes the email into the mutable preferences, overwriting any value already stored.
 */
package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun setEmailPreference(
    preferences: MutablePreferences,
    email: String,
) {
    preferences[AppPreference.EMAIL] = email
}
