/*
 * Drives HomeActivity under Robolectric against an in-process BookingService that is started
 * before each test and stopped after it, so every test begins from the service's starting
 * reservations: CONFRM (two adults, Confirmed), CHECKN (one adult, CheckIn) and BOOKED (an adult
 * and an infant, Reservation). Screens are reached as a user reaches them: drawer picks a
 * navigation item, search types a PNR, and scan answers the scanner request that the check-in
 * screen starts. After each action, the steps poll with waitUntil until the screen shows the
 * service's answer. The message helper reads refusals from the snackbar.
 */
package com.ixritor.booking.fly_national.ui.home

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bookingservice.BookingService
import com.google.android.material.navigation.NavigationView
import com.ixritor.booking.fly_national.Application
import com.ixritor.booking.fly_national.changeCompany
import com.ixritor.booking.fly_national.R
import com.ixritor.booking.fly_national.api.Resource
import com.ixritor.booking.fly_national.repository.GraphQlRepository
import com.ixritor.booking.fly_national.currentFragment
import com.ixritor.booking.fly_national.navController
import com.ixritor.booking.fly_national.openHome
import com.ixritor.booking.fly_national.snackbarText
import com.ixritor.booking.fly_national.startService
import com.ixritor.booking.fly_national.ui.home.qr_scan.QrScanFragment
import com.ixritor.booking.fly_national.ui.home.reservation_cancel.ReservationCancelFragment
import com.ixritor.booking.fly_national.ui.home.reservation_confirm.ReservationConfirmFragment
import com.ixritor.booking.fly_national.ui.home.reservation_detail.ReservationDetailFragment
import com.ixritor.booking.fly_national.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Reservation history, search, detail, cancel, check-in and boarding. */
@RunWith(RobolectricTestRunner::class)
class ReservationTest {
    /**
     * Set in setUp before each test; service is kept only so tearDown can stop it.
     */
    private lateinit var service: BookingService
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        service = startService()
        home = openHome()
    }

    /**
     * JUnit runs this after a failed test too, so the server is stopped even when an assertion
     * throws.
     */
    @After
    fun tearDown() = service.stop()

    /**
     * Selects a drawer item as a tap would, then blocks until navigation lands on it, which relies
     * on the menu item's id also being the id of its navigation destination.
     */
    private fun drawer(item: Int) {
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        waitUntil { home.navController().currentDestination?.id == item }
    }

    /**
     * These helpers look the view up again on every call, so they read whatever fragment is
     * current at that moment.
     */
    private fun text(id: Int) = home.findViewById<TextView>(id).text.toString()
    private fun click(id: Int) = home.findViewById<View>(id).performClick()
    private fun visible(id: Int) = home.findViewById<View>(id).visibility == View.VISIBLE

    /** Waits for the detail screen to show pnr with the given status. */
    private fun awaitDetail(pnr: String, status: String) = waitUntil {
        // The PNR view is looked up as nullable because the detail fragment can be current before
        // its layout holds that view. A missing view gives the text "null", which matches no PNR
        // used here, and the && chain reads the status only after both earlier checks pass.
        home.currentFragment() is ReservationDetailFragment &&
            home.findViewById<TextView?>(R.id.tv_passengerNumberRecord)?.text.toString() == pnr &&
            text(R.id.tvReservationStatus) == status
    }

    /** Types a PNR into the search screen, opened from the drawer, and searches. */
    private fun search(pnr: String) {
        // Going through the drawer each time lets a second search start from the detail screen of
        // the first.
        drawer(R.id.nav_reservation_search)
        home.findViewById<EditText>(R.id.etPassengerNumberRecord).setText(pnr)
        click(R.id.btnReservationSearch)
        // This waits only for navigation, not for the data, so callers follow with awaitDetail or
        // a wait of their own.
        waitUntil { home.navController().currentDestination?.id == R.id.nav_reservation_detail }
    }

    /** Opens the scan screen through a button of the check-in screen and answers as the scanner app. */
    private fun scan(button: Int, pnr: String) {
        drawer(R.id.nav_reservation_confirm)
        click(button)
        waitUntil { home.currentFragment() is QrScanFragment }
        // Robolectric records the started activity instead of launching it, so the test takes that
        // intent to check it asks for a barcode scan.
        val asked = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals("com.google.zxing.client.android.SCAN", asked.action)
        // Answers as the scanner would, with RESULT_OK and the PNR in SCAN_RESULT; the screen then
        // leaves QrScanFragment, which the next line waits for.
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", pnr))
        waitUntil { home.currentFragment() !is QrScanFragment }
    }

    /**
     * Moves the main looper 500 ms ahead so toggle animations finish before a visibility or
     * rotation is read.
     */
    private fun idleAnimations() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun historyListsTheUsersReservationsAndATapOpensTheDetail() {
        drawer(R.id.nav_reservation)
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Measuring and laying the list out at 1000 by 5000 px gives each of the five rows a view
        // holder; without a layout, findViewHolderForAdapterPosition answers null and the !!
        // fails.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        val rows = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvPnr).text.toString()
        }
        // One row per passenger, as "PNR, status": CONFRM's two passengers, CHECKN's one and
        // BOOKED's two. CHECKN reads CheckIn because the service moves it on from Confirmed when
        // it makes its data.
        assertEquals(listOf("CONFRM, Confirmed", "CONFRM, Confirmed", "CHECKN, CheckIn", "BOOKED, Reservation", "BOOKED, Reservation"), rows)
        // Position 2 is the CHECKN row, the only one in CheckIn.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        awaitDetail("CHECKN", "CheckIn")
    }

    @Test
    fun searchOpensTheTypedReservationAndAnUnknownOneShowsTheEmptyPage() {
        search("BOOKED")
        awaitDetail("BOOKED", "Reservation")
        // A found reservation shows the data page and hides the empty page; the NOSUCH search
        // below checks the reverse.
        assertTrue(visible(R.id.llDataPage) && !visible(R.id.llEmptyPage))

        // This search starts from BOOKED's detail screen, so the wait below must see BOOKED's "1
        // Adult 0 Child 1 Infant " replaced by the zero line.
        search("NOSUCH")
        waitUntil { text(R.id.tvPassengerDetail) == "0 Adult 0 Child 0 Infant " } // the empty answer has come
        assertTrue(visible(R.id.llEmptyPage) && !visible(R.id.llDataPage))
    }

    @Test
    fun detailShowsTheReservationTogglesSectionsCopiesDownloadsAndCancels() {
        search("CONFRM")
        awaitDetail("CONFRM", "Confirmed")
        // CONFRM flies FN101 from Dhaka to Chittagong, both in Bangladesh, with two adults; the
        // count line keeps its trailing space.
        assertEquals("FN101", text(R.id.tv_flightNumber))
        assertEquals(listOf("Dhaka", "Bangladesh", "Chittagong", "Bangladesh"),
            listOf(R.id.tvDepartureCity, R.id.tvDepartureCountry, R.id.tvArrivalCity, R.id.tvArrivalCountry).map(::text))
        assertEquals("2 Adult 0 Child 0 Infant ", text(R.id.tvPassengerDetail))
        val passengers = home.findViewById<android.view.ViewGroup>(R.id.lyt_expand_passenger)
        assertEquals(listOf("MR John Doe", "MRS Jane Doe"),
            (0 until passengers.childCount).map { passengers.getChildAt(it).findViewById<TextView>(R.id.tvPassengerName).text.toString() })

        // Each section is opened and then shut, with the animation idled after each click so the
        // visibility has settled when it is asserted.
        for ((toggle, section) in listOf(R.id.bt_toggle_info to R.id.lyt_expand_info, R.id.bt_toggle_passenger to R.id.lyt_expand_passenger)) {
            click(toggle); idleAnimations()
            assertTrue(visible(section))
            click(toggle); idleAnimations()
            assertTrue(!visible(section))
        }

        click(R.id.bt_copy_code)
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("CONFRM", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The first tap only asks for the storage permission and queues nothing. Once the
        // permission is granted, the second tap becomes request 1, and with the enqueue below
        // requestCount reaches 2.
        click(R.id.bt_download_ticket)
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), shadowOf(home).lastRequestedPermission.requestedPermissions.toList())
        // No permission result is delivered to the screen, so the tap is repeated after the grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Robolectric numbers downloads from 0, which the screen reads as not enqueued yet: another takes 0.
        val manager = home.getSystemService(DownloadManager::class.java)
        manager.enqueue(DownloadManager.Request(Uri.parse("http://127.0.0.1/")))
        click(R.id.bt_download_ticket)
        val downloads = shadowOf(manager)
        waitUntil { downloads.requestCount == 2 }
        // Request 1 is the screen's, since the extra enqueue took 0.
        val request = shadowOf(downloads.getRequest(1))
        val headers = request.requestHeaders.associate { it.first to it.second }
        // Robolectric's DownloadManager only records requests, so the ticket is fetched directly
        // over HTTP with the same headers.
        val connection = URL(request.uri.toString()).openConnection() as HttpURLConnection
        headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        // The service's ticket route answers 401 unless the bearer token and the Identity header
        // belong to the same signed-in user, so exactly these two headers are expected.
        assertEquals(setOf("Identity", "Authorization"), headers.keys)
        assertEquals(200, connection.responseCode)
        assertEquals("application/pdf", connection.contentType)
        assertTrue(String(connection.inputStream.readBytes()).run { startsWith("%PDF") && contains("PNR: CONFRM") })
        // Counts the application's receivers that listen for download completion; the screen's
        // receiver for its download is the one expected.
        fun completionReceivers() = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
            .count { it.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE) }
        assertEquals(1, completionReceivers())
        manager.remove(1) // Robolectric's download list has no media type column: without the entry the look-ups answer null
        home.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L))
        waitUntil { true }
        assertEquals(0, completionReceivers()) // done with its download, the receiver is let go

        // Cancel opens the cancel screen with the PNR already filled in.
        click(R.id.bt_cancel)
        waitUntil { home.currentFragment() is ReservationCancelFragment }
        assertEquals("CONFRM", text(R.id.etPassengerNumberRecord))
    }

    @Test
    fun cancelCancelsTheReservationAndOpensItsDetail() {
        // BOOKED is in Reservation status, which the service lets move to Cancel.
        search("BOOKED")
        awaitDetail("BOOKED", "Reservation")
        click(R.id.bt_cancel)
        waitUntil { home.currentFragment() is ReservationCancelFragment }
        click(R.id.btnReservationCancel)
        awaitDetail("BOOKED", "Cancel")
    }

    @Test
    fun checkInThenOnBoardMoveTheScannedReservationAndOpenItsDetail() {
        // Each scan moves the reservation one step: check-in takes CONFRM from Confirmed to
        // CheckIn, then on-board takes it from CheckIn to OnBoard.
        scan(R.id.btnCheckIn, "CONFRM")
        awaitDetail("CONFRM", "CheckIn")
        scan(R.id.btnOnBoard, "CONFRM")
        awaitDetail("CONFRM", "OnBoard")
    }

    /** Shows the snackbar message and lets it time out, so the next one is read alone. */
    private fun message(): String {
        waitUntil { home.snackbarText() != null }
        // The text is taken before the 10 s idle, so the idle only clears the snackbar and the
        // next call waits for a new one.
        return home.snackbarText()!!.also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) }
    }

    @Test
    fun countLineCountsAdultsChildrenAndInfantsApart() {
        // Takes the stored user's token and identity to send a booking without going through the
        // UI.
        val user = runBlocking { Application.getInstance()!!.getAppPreference().userPreferencesFlow.first() }
        val items = listOf("Adult", "Child", "Adult").joinToString(",") {
            "{passengerTitle:\"MR\",firstName:\"A\",lastName:\"B\",birthDate:\"2015-01-01\",countryId:\"1\",passport:\"P1\",passengerType:\"$it\"}"
        }
        // Books three passengers on timetable 1 (FN101), which has 2 of its 20 seats taken: 2 + 2
        // adults + 1 child = 5 fits, so the seat check gives Reservation. Because ticketStatus is
        // Book, not Confirmed, the status stays Reservation. The aliases put the new PNR at
        // responseData.response.data.
        val query = "mutation{responseData:addReservation(bookingData:{info:{timetableId:1,ticketStatus:\"Book\"},items:[$items]}){response:data{message,data:pnr,status}}}"
        val booked = runBlocking { GraphQlRepository().mutation(user.token, user.identity, JSONObject().put("query", query).toString()) }
        // A failed call is not Resource.Success, so the cast throws and the test fails here.
        val pnr = (booked as Resource.Success).value.data!!.responseData!!.response!!.data!!
        // The new booking should read 2 adults and 1 child; BOOKED, an adult with an infant,
        // covers the infant column.
        for ((record, line) in listOf(pnr to "2 Adult 1 Child 0 Infant ", "BOOKED" to "1 Adult 0 Child 1 Infant ")) {
            search(record)
            awaitDetail(record, "Reservation")
            assertEquals(line, text(R.id.tvPassengerDetail))
        }
    }

    @Test
    fun theScanActionPicksTheStatusAndAChangeTheReservationIsNotInShowsTheServicesMessage() {
        // CONFRM is still Confirmed. The service refuses the on-board step for anything not in
        // CheckIn and answers 400 with "Reservation status is Confirmed", which the screen shows
        // with the code after it.
        scan(R.id.btnOnBoard, "CONFRM")
        assertEquals("Reservation status is Confirmed 400", message())
        home.changeCompany("Other Travels")
        assertEquals(null, home.snackbarText()) // the change sends no status again
        // An unknown PNR gets the service's 404 "Reservation not found", and the check-in screen
        // stays open.
        scan(R.id.btnCheckIn, "NOSUCH")
        assertEquals("Reservation not found 404", message())
        assertTrue(home.currentFragment() is ReservationConfirmFragment)

        // CHECKN is in CheckIn, so on-board succeeds; message() then clears that success snackbar
        // so the refusal below is read alone.
        scan(R.id.btnOnBoard, "CHECKN")
        awaitDetail("CHECKN", "OnBoard")
        message()
        click(R.id.bt_cancel)
        waitUntil { home.currentFragment() is ReservationCancelFragment }
        // The service refuses to cancel an OnBoard reservation, so the cancel screen stays open.
        click(R.id.btnReservationCancel)
        assertEquals("Reservation status is OnBoard 400", message())
        assertTrue(home.currentFragment() is ReservationCancelFragment)
    }
}
