/*
 * Maps a Preferences flow to a nullable String flow, wrapping each downstream collector in a fresh
 * EmailCollector per collect call.
 */
package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmailFlow(private val upstream: Flow<Preferences>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(EmailCollector(collector))
    }
}
