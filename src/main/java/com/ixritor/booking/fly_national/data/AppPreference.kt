/*
 * Keeps the signed-in user's session and profile in the app's single preferences DataStore: the
 * access token, identity, user type, contact details, company data, photo and a
 * ticket-confirmation flag. Each field has a read property that maps the shared data flow down to
 * one key, and a suspend save method that writes that key inside an edit transaction. Every read
 * and write goes through the same store, so any save or clear is pushed to every active collector,
 * including userPreferencesFlow. The key names in the companion object are what ties each value to
 * what is already stored on disk.
 */
package com.ixritor.booking.fly_national.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/** The one preferences store of the app. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user_preferences")

class AppPreference(context: Context) {
    // The store is reached through the application context rather than the passed-in one, so
    // holding this object does not keep an Activity alive.
    private val appContext = context.applicationContext

    /**
     * Each collector gets the current snapshot, then a new UserPreferences every time any stored
     * key changes. Keys never written map to "" (false for allowTicketConfirm); a read failure
     * reads as empty preferences.
     */
    val userPreferencesFlow: Flow<UserPreferences> =
        UserPreferencesFlow(appContext.dataStore.data.catch { onUserPreferencesFlowError(it) })

    // TOKEN
    val token: Flow<String?>
        get() = appContext.dataStore.data.map { preferences ->
            preferences[TOKEN]
        }

    // edit suspends until the new value is written to disk; if the write fails it throws and the
    // old token stays stored.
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

    // Each save is its own transaction, so calling several saves in a row lets collectors briefly
    // see a mix of old and new fields.
    suspend fun saveIdentity(identity: String) {
        appContext.dataStore.edit { preferences ->
            preferences[USER_IDENTITY] = identity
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

    // This is the only boolean key; until it is first saved, the allowTicketConfirm flow emits
    // null rather than false.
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

    suspend fun saveProfilePhoto(profilePhoto: String) {
        appContext.dataStore.edit { preferences ->
            preferences[PROFILE_PHOTO] = profilePhoto
        }
    }

    // EMAIL
    val email: Flow<String?>
        get() = appContext.dataStore.data.map { preferences ->
            preferences[EMAIL]
        }

    suspend fun saveEmail(email: String) {
        appContext.dataStore.edit { preferences ->
            preferences[EMAIL] = email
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

    suspend fun saveCompany(company: String) {
        appContext.dataStore.edit { preferences ->
            preferences[COMPANY] = company
        }
    }

    // COMPANY_MOBILE
    val companyMobile: Flow<String?>
        get() = appContext.dataStore.data.map { preferences ->
            preferences[COMPANY_MOBILE]
        }

    // Kept under its own key, separate from MOBILE, so saving one never overwrites the other.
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

    // As with every save here, writing the same value again still runs a full edit transaction.
    suspend fun saveName(name: String) {
        appContext.dataStore.edit { preferences ->
            preferences[NAME] = name
        }
    }

    // Removes every key in the store, not just those declared below; afterwards each field flow
    // emits null until the next save.
    suspend fun clear() {
        appContext.dataStore.edit { preferences ->
            preferences.clear()
        }
    }

    // These names are the on-disk identity of each value: renaming one leaves the old value
    // unreachable under the old name until clear runs, and reading an existing name with a
    // different type throws a ClassCastException.
    companion object {
        /**
         * Only TOKEN has its type written out; the other string keys get the same
         * Preferences.Key<String> type by inference.
         */
        internal val TOKEN: Preferences.Key<String> = stringPreferencesKey("key_access_token")
        internal val USER_IDENTITY = stringPreferencesKey("key_user_identity")
        internal val USER_TYPE = stringPreferencesKey("key_user_type")
        internal val PROFILE_PHOTO = stringPreferencesKey("key_profile_photo")
        internal val EMAIL = stringPreferencesKey("key_email")
        internal val COMPANY = stringPreferencesKey("key_company")
        internal val ADDRESS = stringPreferencesKey("key_address")
        internal val MOBILE = stringPreferencesKey("key_mobile")
        /**
         * A boolean key, so it has to be read through allowTicketConfirm and cannot be read as a
         * string.
         */
        internal val ALLOW_TICKET_CONFIRM = booleanPreferencesKey("key_allow_ticket_confirm")
        internal val NAME = stringPreferencesKey("key_name")
        internal val USERNAME = stringPreferencesKey("key_username")
        internal val COMPANY_MOBILE = stringPreferencesKey("key_company_mobile")
    }
}
