/*
 * Emits the stored username from each preferences snapshot, or null when the key is absent, unlike
 * UserPreferencesFlow, which substitutes an empty string.
 */
package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

internal class UsernameFlow(
    private val source: Flow<Preferences>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source
            .map { preferences -> preferences[AppPreference.USERNAME] }
            .collect(collector)
    }
}
