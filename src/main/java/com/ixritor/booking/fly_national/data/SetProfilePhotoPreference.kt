/*
 * Stores the profile photo string in the mutable preferences as given, with no checks, replacing
 * any earlier one.
 */
package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun setProfilePhotoPreference(
    preferences: MutablePreferences,
    profilePhoto: String,
) {
    preferences[AppPreference.PROFILE_PHOTO] = profilePhoto
}
