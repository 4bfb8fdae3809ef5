/*
 * Adapts a Preferences flow into a nullable Boolean flow; each collect call starts its own
 * upstream collection through a new AllowTicketConfirmCollector.
 */
package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllowTicketConfirmFlow(private val upstream: Flow<Preferences>) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(AllowTicketConfirmCollector(collector))
    }
}
