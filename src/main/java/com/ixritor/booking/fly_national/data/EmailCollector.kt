package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class EmailCollector<T>(private val collector: FlowCollector<String?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Emission suspends until downstream accepts it, which pauses upstream collection
        // meanwhile.
        collector.emit((value as Preferences)[AppPreference.EMAIL])

    }
}
