package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AllowTicketConfirmCollector(private val collector: FlowCollector<Boolean?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The key must be a Boolean key; a missing key emits null.
        collector.emit(value[AppPreference.ALLOW_TICKET_CONFIRM])
    }

}
