package com.ixritor.booking.fly_national

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The README's start command: starts the booking service stand-in, then the app from MainActivity
 * as Android would, follows the screen it opens and prints what that screen shows. With
 * -Duser=NAME -Dpassword=PASSWORD it also signs in there and prints the home screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val service = BookingServiceRunner.start()
        println("Booking service stand-in: ${service.url()}")
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            var screen = followStartedActivity()
            val user = System.getProperty("user")
            if (user != null && screen.findViewById<EditText?>(R.id.etUsername) != null) {
                screen.findViewById<EditText>(R.id.etUsername).setText(user)
                screen.findViewById<EditText>(R.id.etPassword).setText(System.getProperty("password", ""))
                screen.findViewById<Button>(R.id.btnLogin).performClick()
                screen = followStartedActivity()
            }
        } finally {
            service.stop()
        }
    }

    private fun followStartedActivity(): Activity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        waitUntil { true }
        println("Screen: ${type.simpleName} \"${screen.title}\"")
        screenTexts(screen).forEach { println("  $it") }
        return screen
    }
}
