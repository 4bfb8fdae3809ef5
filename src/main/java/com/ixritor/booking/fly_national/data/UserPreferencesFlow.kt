/*
 * Turns each preferences snapshot from the source flow into one UserPreferences value, so
 * collectors see the whole profile rebuilt on every change.
 */
package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

internal class UserPreferencesFlow(
    private val source: Flow<Preferences>,
) : Flow<UserPreferences> {
    /**
     * Each collect call starts a new collection of the source, and the mapping runs once per
     * emitted snapshot in the collector's coroutine.
     */
    override suspend fun collect(collector: FlowCollector<UserPreferences>) {
        source
            .map { preferences ->
                val token = preferences[AppPreference.TOKEN].orEmpty()
                val userIdentity = preferences[AppPreference.USER_IDENTITY].orEmpty()
                val userType = preferences[AppPreference.USER_TYPE].orEmpty()
                val email = preferences[AppPreference.EMAIL].orEmpty()
                val company = preferences[AppPreference.COMPANY].orEmpty()
                val profilePhoto = preferences[AppPreference.PROFILE_PHOTO].orEmpty()
                val mobile = preferences[AppPreference.MOBILE].orEmpty()
                // This is the only Boolean key here, and an absent flag defaults to false.
                val allowTicketConfirm = preferences[AppPreference.ALLOW_TICKET_CONFIRM] ?: false
                val name = preferences[AppPreference.NAME].orEmpty()
                val username = preferences[AppPreference.USERNAME].orEmpty()
                val address = preferences[AppPreference.ADDRESS].orEmpty()
                val companyMobile = preferences[AppPreference.COMPANY_MOBILE].orEmpty()
                // Arguments are positional, so their order must match the UserPreferences
                // constructor exactly; swapping two strings would still compile.
                UserPreferences(
                    token,
                    userIdentity,
                    userType,
                    email,
                    company,
                    profilePhoto,
                    mobile,
                    allowTicketConfirm,
                    name,
                    username,
                    address,
                    companyMobile,
                )
            }.collect(collector)
    }
}
