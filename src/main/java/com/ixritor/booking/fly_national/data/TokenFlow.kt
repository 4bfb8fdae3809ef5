package com.ixritor.booking.fly_national.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * Each collect call starts its own upstream collection and emits one token per Preferences
 * snapshot. Cold flow: every collect re-reads upstream; null whenever the token key is absent.
 */
class TokenFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(TokenFlowCollector(collector))
    }
}
