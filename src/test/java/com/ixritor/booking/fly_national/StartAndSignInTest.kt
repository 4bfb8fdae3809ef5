/*
 * Drives MainActivity, AuthActivity and HomeActivity under Robolectric against a local booking
 * service. setUp starts that service with fresh data and an emptied preference store, and tearDown
 * stops it. Each test reads the next started activity from the shadow application, and reads the
 * stored user through the preferences getter, which blocks on the first value of the preferences
 * flow. The sign-in tests type into the real form. The routing and home tests call signIn
 * directly, so that a token is stored first.
 */
package com.ixritor.booking.fly_national

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import bookingservice.BookingService
import com.google.android.material.navigation.NavigationView
import com.ixritor.booking.fly_national.ui.auth.AuthActivity
import com.ixritor.booking.fly_national.ui.home.HomeActivity
import com.ixritor.booking.fly_national.ui.home.flight_search.FlightSearchFragment
import com.ixritor.booking.fly_national.ui.home.reservation.ReservationFragment
import com.ixritor.booking.fly_national.ui.home.reservation_confirm.ReservationConfirmFragment
import com.ixritor.booking.fly_national.ui.home.reservation_search.ReservationSearchFragment
import com.ixritor.booking.fly_national.ui.home.dashboard.DashboardFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Start and routing, sign in, the home shell and sign out. */
@RunWith(RobolectricTestRunner::class)
class StartAndSignInTest {
    private lateinit var service: BookingService
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * A getter, not a value: each read takes a fresh snapshot, so assertions made after sign-in or
     * sign-out see the latest stored state.
     */
    private val preferences get() = runBlocking { Application.getInstance()!!.getAppPreference().userPreferencesFlow.first() }

    @Before
    fun setUp() {
        service = startService()
    }

    @After
    fun tearDown() = service.stop()

    private fun startedActivity(): String {
        // Activities start after asynchronous work, so this polls the main looper until one is
        // queued, for up to ten seconds.
        waitUntil { app.peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent from the queue, so each call consumes one start.
        return app.nextStartedActivity.component!!.className
    }

    @Test
    fun withoutStoredTokenMainActivityOpensSignIn() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(AuthActivity::class.java.name, startedActivity())
    }

    @Test
    fun withStoredTokenMainActivityOpensHome() {
        signIn("agent", "agent-pass")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(HomeActivity::class.java.name, startedActivity())
    }

    private fun submit(username: String, password: String): AuthActivity {
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        auth.findViewById<EditText>(R.id.etUsername).setText(username)
        auth.findViewById<EditText>(R.id.etPassword).setText(password)
        auth.findViewById<Button>(R.id.btnLogin).performClick()
        return auth
    }

    @Test
    fun signInStoresTheUserAndOpensHome() {
        submit("clerk", "clerk-pass")
        assertEquals(HomeActivity::class.java.name, startedActivity())
        // The stored token carries a Bearer prefix, so only its start is checked.
        assertTrue(preferences.token.startsWith("Bearer "))
        assertEquals("7002", preferences.identity)
        assertEquals("clerk@example.com", preferences.email)
        assertEquals(false, preferences.allowTicketConfirm)
    }

    @Test
    fun refusedSignInShowsTheServersMessageAndStays() {
        // Two refusals, a wrong password and an empty one, and each must leave the token empty and
        // start no activity.
        for ((password, message) in listOf("wrong" to "Invalid user name or password", "" to "User name and password are required")) {
            val auth = submit("agent", password)
            waitUntil { auth.snackbarText() != null }
            assertEquals(message, auth.snackbarText())
            assertNull(app.nextStartedActivity)
            // After the clear in setUp, a missing token reads as the empty string, not null.
            assertEquals("", preferences.token)
        }
    }

    @Test
    fun homeShowsTheUserOpensEachDrawerScreenAndSignsOut() {
        val home = openHome()
        val navView = home.findViewById<NavigationView>(R.id.nav_view)
        val header = navView.getHeaderView(0)
        // The company is compared with the stored value rather than with a literal.
        assertEquals(preferences.company, header.findViewById<TextView>(R.id.tvCompany).text.toString())
        assertEquals("agent@example.com", header.findViewById<TextView>(R.id.tvEmail).text.toString())
        assertTrue(home.currentFragment() is DashboardFragment)

        // The dashboard comes last, so the loop also proves navigation back to the start
        // destination.
        val screens = mapOf(
            R.id.nav_flight_search to FlightSearchFragment::class.java,
            R.id.nav_reservation to ReservationFragment::class.java,
            R.id.nav_reservation_search to ReservationSearchFragment::class.java,
            R.id.nav_reservation_confirm to ReservationConfirmFragment::class.java,
            R.id.nav_dashboard to DashboardFragment::class.java,
        )
        for ((item, screen) in screens) {
            navView.menu.performIdentifierAction(item, 0)
            // Drawer navigation completes on the main looper; waiting on the destination id keeps
            // the check from running before the fragment transaction.
            waitUntil { home.navController().currentDestination?.id == item }
            assertTrue(screen.isInstance(home.currentFragment()))
        }

        // Sign-out clears the preferences before it starts AuthActivity, so once that start is
        // seen, the stored token and email are empty.
        navView.menu.performIdentifierAction(R.id.nav_sign_out, 0)
        assertEquals(AuthActivity::class.java.name, startedActivity())
        assertEquals("", preferences.token)
        assertEquals("", preferences.email)
    }
}
