/*
 * Exposes a nullable String flow by collecting the Preferences upstream through a
 * NameFlowCollector built around the caller's collector.
 */
package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NameFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(NameFlowCollector(collector))
    }
}
