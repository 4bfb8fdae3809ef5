package com.ixritor.booking.fly_national.data

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class NameFlowCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Emits null when NAME is absent; unchanged values are forwarded again, not filtered.
        collector.emit(value[AppPreference.NAME])
    }
}
