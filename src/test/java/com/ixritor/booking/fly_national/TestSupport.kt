package com.ixritor.booking.fly_national

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import bookingservice.BookingService
import com.ixritor.booking.fly_national.api.RetrofitInstance
import com.ixritor.booking.fly_national.repository.RestApiRepository
import com.ixritor.booking.fly_national.ui.home.HomeActivity
import com.ixritor.booking.fly_national.ui.auth.LoginRequest
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.net.URI

/**
 * Points the app at the booking service stand-in on this machine: one port for the whole JVM,
 * chosen once and kept in the system property that Constants.BASE_URL reads.
 */
object BookingServiceRunner {
    private val port: Int = System.getProperty("fly_national.base_url")?.let { URI(it).port }
        ?: ServerSocket(0).use { it.localPort }.also { System.setProperty("fly_national.base_url", "http://127.0.0.1:$it/") }

    fun start(): BookingService = BookingService.start(port)
}

/** Starts the stand-in with fresh data and empties the stored preferences. */
fun startService(): BookingService {
    runBlocking { Application.getInstance()!!.getAppPreference().clear() }
    return BookingServiceRunner.start()
}

/** Signs in and opens the home screen, as MainActivity does once a token is stored. */
fun openHome(username: String = "agent", password: String = "agent-pass"): HomeActivity {
    signIn(username, password)
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    waitUntil { true }
    return home
}

fun HomeActivity.navController(): NavController =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

/** The screen the navigation host shows now. */
fun HomeActivity.currentFragment(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

/** Opens a destination with its arguments as the app's own navigate calls do, then waits. */
fun HomeActivity.open(destination: Int, args: Bundle? = null): Fragment {
    navController().navigate(destination, args)
    waitUntil { navController().currentDestination?.id == destination }
    return currentFragment()
}

/**
 * Stores another company, waits until the drawer shows it, then a little longer, so that any
 * request a screen sends on that change has had its answer.
 */
fun HomeActivity.changeCompany(company: String) {
    runBlocking { Application.getInstance()!!.getAppPreference().saveCompany(company) }
    waitUntil { findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<TextView>(R.id.tvCompany).text == company }
    repeat(50) { waitUntil { true }; Thread.sleep(10) }
}

/** The message of the snackbar shown now, if any. */
fun Activity.snackbarText(): String? =
    window.decorView.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

/** Runs the main looper until condition holds, for at most ten seconds. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Signs in at the stand-in and stores the user as the sign-in screen does. */
fun signIn(username: String, password: String) = runBlocking {
    val preferences = Application.getInstance()!!.getAppPreference()
    preferences.clear()
    RestApiRepository(preferences).saveUser(RetrofitInstance.restApi.login(LoginRequest(username, password)).user)
}

/** The texts a person sees on the screen, in layout order. */
fun screenTexts(activity: Activity): List<String> = texts(activity.window.decorView)

private fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    view is TextView -> listOf(view.text.ifEmpty { view.hint ?: "" }.toString()).filter { it.isNotBlank() }
    else -> emptyList()
}
