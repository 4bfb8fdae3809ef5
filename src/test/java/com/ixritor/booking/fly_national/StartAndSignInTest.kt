package com.ixritor.booking.fly_national

import bookingservice.BookingService
import com.ixritor.booking.fly_national.ui.auth.AuthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartAndSignInTest {
    private lateinit var service: BookingService

    @Before
    fun setUp() {
        service = BookingServiceRunner.start()
    }

    @After
    fun tearDown() = service.stop()

    @Test
    fun withoutStoredTokenMainActivityOpensSignIn() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.peekNextStartedActivity() != null }
        assertEquals(AuthActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
