/*
 * Checks that AppPreference round-trips its values, and checks the flow helpers it is built from.
 * The first test writes all twelve keys through the save methods and reads them back, both as one
 * UserPreferences and as each key's own flow. It then clears them and expects empty strings and
 * false in the combined value, but null from each single-key flow. The other tests feed
 * UserPreferencesFlow and the per-key flows a prepared source built with flowOf or flow.
 */
package com.ixritor.booking.fly_national.data

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import com.ixritor.booking.fly_national.data.AppPreference.Companion.ADDRESS
import com.ixritor.booking.fly_national.data.AppPreference.Companion.ALLOW_TICKET_CONFIRM
import com.ixritor.booking.fly_national.data.AppPreference.Companion.COMPANY
import com.ixritor.booking.fly_national.data.AppPreference.Companion.COMPANY_MOBILE
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

/** The stored preferences. */
@RunWith(RobolectricTestRunner::class)
class AppPreferenceTest {
    /**
     * The combined value after a clear: missing strings read as empty and the missing confirm flag
     * reads as false.
     */
    private val empty = UserPreferences("", "", "", "", "", "", "", false, "", "", "", "")
    /**
     * Every field holds a different value, so a field read from the wrong key fails the equality
     * check.
     */
    private val full = UserPreferences("token", "identity", "userType", "email", "company", "profilePhoto",
        "mobile", true, "name", "username", "address", "companyMobile")

    @Test
    fun savesReadsBackAndClearsEveryKey() = runBlocking {
        val p = AppPreference(RuntimeEnvironment.getApplication())
        p.clear()
        with(full) {
            p.saveToken(token); p.saveIdentity(identity); p.saveUserType(userType); p.saveEmail(email)
            p.saveCompany(company); p.saveProfilePhoto(profilePhoto); p.saveMobile(mobile)
            p.saveAllowTicketConfirm(allowTicketConfirm); p.saveName(name); p.saveUsername(username)
            p.saveAddress(address); p.saveCompanyMobile(companyMobile)
        }
        // These flows are listed in the same order as the expected list below.
        val keys = listOf(p.token, p.identity, p.userType, p.email, p.company, p.profilePhoto, p.mobile,
            p.allowTicketConfirm, p.name, p.username, p.address, p.companyMobile)
        assertEquals(full, p.userPreferencesFlow.first())
        assertEquals(listOf("token", "identity", "userType", "email", "company", "profilePhoto", "mobile", true,
            "name", "username", "address", "companyMobile"), keys.map { it.first() })

        p.clear()
        assertEquals(empty, p.userPreferencesFlow.first())
        // The single-key flows give null for an absent key, unlike the combined flow.
        assertEquals(List(12) { null }, keys.map { it.first() })
    }

    @Test
    fun ioErrorReadsAsEmptyPreferencesOtherErrorsReachTheCollector() = runBlocking {
        // A source that throws at once, with onUserPreferencesFlowError as its catch step.
        fun failing(e: Throwable) = UserPreferencesFlow(flow<Preferences> { throw e }.catch { onUserPreferencesFlowError(it) })
        // An IOException is swallowed, and the flow emits the empty value instead.
        assertEquals(empty, failing(IOException("disk")).first())
        // Any other error is rethrown to the collector.
        assertThrows(IllegalStateException::class.java) { runBlocking { failing(IllegalStateException()).first() } }
        // The test method has to return Unit, and assertThrows would otherwise make the exception
        // the result of runBlocking.
        Unit
    }

    @Test
    fun eachFlowAndCollectorReadsItsOwnKey() = runBlocking {
        // Some keys are set directly through the companion keys, and the rest through the
        // set…Preference helpers, so both paths are covered.
        val prefs = mutablePreferencesOf(ADDRESS to "address", COMPANY to "company",
            COMPANY_MOBILE to "companyMobile", ALLOW_TICKET_CONFIRM to true)
        setTokenPreference(prefs, "token"); setIdentityPreference(prefs, "identity")
        setUserTypePreference(prefs, "userType"); setEmailPreference(prefs, "email")
        setProfilePhotoPreference(prefs, "profilePhoto"); setMobilePreference(prefs, "mobile")
        setNamePreference(prefs, "name"); setUsernamePreference(prefs, "username")
        val source = flowOf<Preferences>(prefs)

        // Pairs each flow with the first value it should emit; Flow<*> lets one list hold flows of
        // different types.
        val cases: List<Pair<Flow<*>, Any>> = listOf(
            UserPreferencesFlow(source) to full,
            AddressFlow(source) to "address",
            AllowTicketConfirmFlow(source) to true,
            CompanyFlow(source) to "company",
            CompanyMobileFlow(source) to "companyMobile",
            EmailFlow(source) to "email",
            MobileFlow(source) to "mobile",
            MobileFlowAlt(source) to "mobile",
            NameFlow(source) to "name",
            ProfilePhotoFlow(source) to "profilePhoto",
            TokenFlow(source) to "token",
            UserIdentityFlow(source) to "identity",
            UserTypeFlow(source) to "userType",
            UsernameFlow(source) to "username",
            // The collectors no flow above uses.
            flow { source.collect(TokenCollector(this)) } to "token",
            flow { source.collect(UserIdentityFlowCollector(this)) } to "identity",
        )
        // first() takes the single value of the one-value source.
        for ((f, expected) in cases) assertEquals(expected, f.first())
    }
}
