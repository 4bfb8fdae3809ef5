/*
 * Turns a Preferences flow into a nullable String flow; every collect re-collects upstream through
 * a new ProfilePhotoCollector.
 */
package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfilePhotoFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(ProfilePhotoCollector(collector))
    }

}
