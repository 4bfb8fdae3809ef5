package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TokenCollector<T>(private val collector: FlowCollector<String?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is unchecked, so a non-Preferences value throws ClassCastException here.
        collector.emit((value as Preferences)[AppPreference.TOKEN])
    }
}
