package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

// Emits empty preferences on I/O errors while reading the store; any other error is rethrown.
internal suspend fun FlowCollector<Preferences>.onUserPreferencesFlowError(e: Throwable) {
    if (e is IOException) {
        // Emitting here keeps the flow alive, so collectors get an empty value instead of the
        // exception.
        emit(emptyPreferences())
    } else {
        throw e
    }
}
