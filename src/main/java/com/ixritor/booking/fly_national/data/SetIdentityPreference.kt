/*
 * Writes the user identity string into the mutable preferences, replacing any stored identity.
 */
package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun setIdentityPreference(
    preferences: MutablePreferences,
    identity: String,
) {
    preferences[AppPreference.USER_IDENTITY] = identity
}
