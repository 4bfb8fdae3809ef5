package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserTypeCollector<T>(private val collector: FlowCollector<String?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // An absent USER_TYPE key forwards null; a non-Preferences value throws
        // ClassCastException.
        collector.emit((value as Preferences)[AppPreference.USER_TYPE])

    }

}
