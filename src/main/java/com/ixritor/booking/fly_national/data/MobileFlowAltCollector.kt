/*
 * Forwards the AppPreference.MOBILE entry of every Preferences snapshot downstream, emitting null
 * for snapshots where that key is unset.
 */
package com.ixritor.booking.fly_national.data

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class MobileFlowAltCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[AppPreference.MOBILE])
    }
}
