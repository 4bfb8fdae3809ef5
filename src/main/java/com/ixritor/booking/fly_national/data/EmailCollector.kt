/*
 * Forwards the EMAIL entry of every Preferences snapshot to the wrapped collector, emitting null
 * whenever that key is absent.
 */
package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class EmailCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[AppPreference.EMAIL])

    }
}
