/*
 * Pulls PROFILE_PHOTO from each Preferences emission and passes it on, suspending until the
 * downstream collector has accepted it.
 */
package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ProfilePhotoCollector(private val collector: FlowCollector<String?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing PROFILE_PHOTO emits null.
        collector.emit(value[AppPreference.PROFILE_PHOTO])
    }
}
