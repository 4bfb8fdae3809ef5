/*
 * Turns upstream Preferences into a cold stream of company mobile values; each collect runs its
 * own upstream collection through CompanyMobileFlowCollector.
 */
package com.ixritor.booking.fly_national.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class CompanyMobileFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(CompanyMobileFlowCollector(collector))
    }
}
