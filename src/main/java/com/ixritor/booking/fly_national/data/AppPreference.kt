package com.ixritor.booking.fly_national.data

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class AppPreference(context: Context) {
    /**
     * The application context is kept instead of the caller's, so holding this object does not
     * keep an activity alive.
     */
    private val appContext = context.applicationContext

    /**
     * Each collector gets the current snapshot, then a new UserPreferences every time any stored
     * key changes. Keys never written map to null.
     */
    val userPreferencesFlow: Flow<UserPreferences> = appContext.dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                // A read failure is turned into an empty set of preferences, so every field of
                // UserPreferences comes out null instead of the flow ending with an error.
                emit(emptyPreferences())
            } else {
                // Only IOException is absorbed; any other failure still reaches the collector.
                throw exception
            }
        }
        .map { preferences ->
            UserPreferences(
                userIdentity = preferences[USER_IDENTITY],
                userToken = preferences[TOKEN],
                userType = preferences[USER_TYPE],
                profilePhoto = preferences[PROFILE_PHOTO],
                email = preferences[EMAIL],
                address = preferences[ADDRESS],
                company = preferences[COMPANY],
                companyMobile = preferences[COMPANY_MOBILE],
                mobile = preferences[MOBILE],
                name = preferences[NAME],
                username = preferences[USERNAME],
                allowTicketConfirm = preferences[ALLOW_TICKET_CONFIRM],
            )
        }

    // TOKEN
    val token: Flow<String?>
        get() = appContext.dataStore.data.map { preferences ->
            preferences[TOKEN]
        }

    /**
     * Overwrites any earlier token. The value is readable from token and userPreferencesFlow once
     * this call returns.
     */
    suspend fun saveToken(token: String) {
        appContext.dataStore.edit { preferences ->
            preferences[TOKEN] = token
        }
    }

    // USER_IDENTITY
    val identity: Flow<String?>
        get() = appContext.dataStore.data.map { preferences ->
            preferences[USER_IDENTITY]
        }

    // Returns the string form of the mapped flow, not the stored value
    val getIdentity: String
        get() = appContext.dataStore.data.map { preferences ->
            preferences[USER_IDENTITY]
        }.toString()

    // Returns the string form of the mapped flow, not the stored value
    val getToken: String
        get() = appContext.dataStore.data.map { preferences ->
            preferences[TOKEN]
        }.toString()

    /**
     * Writes USER_IDENTITY even though the parameter is named token.
     */
    suspend fun saveIdentity(token: String) {
        appContext.dataStore.edit { preferences ->
            preferences[USER_IDENTITY] = token
        }
    }

    // USER_TYPE
    val userType: Flow<String?>
        get() = appContext.dataStore.data.map { preferences ->
            preferences[USER_TYPE]
        }

    suspend fun saveUserType(userType: String) {
        appContext.dataStore.edit { preferences ->
            preferences[USER_TYPE] = userType
        }
    }

    // allowTicketConfirm
    val allowTicketConfirm: Flow<Boolean?>
        get() = appContext.dataStore.data.map { preferences ->
            preferences[ALLOW_TICKET_CONFIRM]
        }

    suspend fun saveAllowTicketConfirm(allowTicketConfirm: Boolean) {
        appContext.dataStore.edit { preferences ->
            preferences[ALLOW_TICKET_CONFIRM] = allowTicketConfirm
        }
    }

    // profilePhoto
    val profilePhoto: Flow<String?>
        get() = appContext.dataStore.data.map { preferences ->
            preferences[PROFILE_PHOTO]
        }

    suspend fun saveProfilePhoto(token: String) {
        appContext.dataStore.edit { preferences ->
            preferences[PROFILE_PHOTO] = token
        }
    }

    // EMAIL
    val email: Flow<String?>
        get() = appContext.dataStore.data.map { preferences ->
            preferences[EMAIL]
        }

    suspend fun saveEmail(token: String) {
        appContext.dataStore.edit { preferences ->
            preferences[EMAIL] = token
        }
    }

    // USERNAME
    val username: Flow<String?>
        get() = appContext.dataStore.data.map { preferences ->
            preferences[USERNAME]
        }

    suspend fun saveUsername(username: String) {
        appContext.dataStore.edit { preferences ->
            preferences[USERNAME] = username
        }
    }

    //Address
    val address: Flow<String?>
        get() = appContext.dataStore.data.map { preferences ->
            preferences[ADDRESS]
        }

    suspend fun saveAddress(address: String) {
        appContext.dataStore.edit { preferences ->
            preferences[ADDRESS] = address
        }
    }

    // COMPANY
    val company: Flow<String?>
        get() = appContext.dataStore.data.map { preferences ->
            preferences[COMPANY]
        }

    suspend fun saveCompany(token: String) {
        appContext.dataStore.edit { preferences ->
            preferences[COMPANY] = token
        }
    }

    // COMPANY_MOBILE
    val companyMobile: Flow<String?>
        get() = appContext.dataStore.data.map { preferences ->
            preferences[COMPANY_MOBILE]
        }

    suspend fun saveCompanyMobile(companyMobile: String) {
        appContext.dataStore.edit { preferences ->
            preferences[COMPANY_MOBILE] = companyMobile
        }
    }

    // MOBILE
    val mobile: Flow<String?>
        get() = appContext.dataStore.data.map { preferences ->
            preferences[MOBILE]
        }

    suspend fun saveMobile(mobile: String) {
        appContext.dataStore.edit { preferences ->
            preferences[MOBILE] = mobile
        }
    }

    // NAME
    val name: Flow<String?>
        get() = appContext.dataStore.data.map { preferences ->
            preferences[NAME]
        }

    suspend fun saveName(name: String) {
        appContext.dataStore.edit { preferences ->
            preferences[NAME] = name
        }
    }

    /**
     * Removes every key, not only the session ones, so all the flows here emit null values
     * afterwards.
     */
    suspend fun clear() {
        // edit applies the change as one transaction and suspends until it is written, so the
        // session data never ends up half removed.
        appContext.dataStore.edit { preferences ->
            preferences.clear()
        }
    }

    /**
     * The quoted strings are the names stored on disk. Renaming one makes values saved under the
     * old name unreachable.
     */
    companion object {
        private val TOKEN: Preferences.Key<String> = stringPreferencesKey("key_access_token")
        private val USER_IDENTITY = stringPreferencesKey("key_user_identity")
        private val USER_TYPE = stringPreferencesKey("key_user_type")
        private val PROFILE_PHOTO = stringPreferencesKey("key_profile_photo")
        private val EMAIL = stringPreferencesKey("key_email")
        private val COMPANY = stringPreferencesKey("key_company")
        private val ADDRESS = stringPreferencesKey("key_address")
        private val MOBILE = stringPreferencesKey("key_mobile")
        /**
         * This is the only boolean key. Reading it with a string key of the same name would not
         * return this value.
         */
        private val ALLOW_TICKET_CONFIRM = booleanPreferencesKey("key_allow_ticket_confirm")
        private val NAME = stringPreferencesKey("key_name")
        private val USERNAME = stringPreferencesKey("key_username")
        private val COMPANY_MOBILE = stringPreferencesKey("key_company_mobile")
    }
}
