/*
 * Extracts USER_TYPE from each Preferences snapshot and emits it downstream in arrival order, with
 * no filtering of repeats.
 */
package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserTypeCollector(private val collector: FlowCollector<String?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent USER_TYPE key forwards null.
        collector.emit(value[AppPreference.USER_TYPE])

    }

}
