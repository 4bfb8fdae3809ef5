package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserIdentityCollector<T>(private val collector: FlowCollector<String?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Cast throws ClassCastException unless value is Preferences; a missing key emits null.
        collector.emit((value as Preferences)[AppPreference.USER_IDENTITY])
    }
}
