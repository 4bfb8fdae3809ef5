package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ProfilePhotoCollector<T>(private val collector: FlowCollector<String?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A missing PROFILE_PHOTO emits null; the cast fails for non-Preferences values.
        collector.emit((value as Preferences)[AppPreference.PROFILE_PHOTO])
    }
}
