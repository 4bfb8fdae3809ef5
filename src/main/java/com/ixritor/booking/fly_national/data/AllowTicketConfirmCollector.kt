package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AllowTicketConfirmCollector<T>(private val collector: FlowCollector<Boolean?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The key must be a Boolean key, and value must be Preferences at runtime.
        collector.emit((value as Preferences)[AppPreference.ALLOW_TICKET_CONFIRM])
    }

}
