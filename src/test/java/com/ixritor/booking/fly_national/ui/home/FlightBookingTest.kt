/*
 * Exercises the home screens end to end under Robolectric against the local booking service. It
 * covers the dashboard's counters and schedule, flight search with its city filter and date
 * picker, the flight list with its statuses, fares and passenger counters, and the booking form
 * through to the reservation detail. Each test signs in a user, builds HomeActivity, and navigates
 * through the drawer or with the same argument keys the app's screens pass. The activities built
 * here are kept in homes and destroyed in tearDown. Material's snackbar singleton is reset before
 * each test and before each awaited snackbar. Two plain unit tests check CityArrayAdapter
 * filtering and Timetable.calculate directly.
 */
package com.ixritor.booking.fly_national.ui.home

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ListAdapter
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import bookingservice.BookingService
import com.google.android.material.navigation.NavigationView
import com.ixritor.booking.fly_national.*
import com.ixritor.booking.fly_national.api.Resource
import com.ixritor.booking.fly_national.repository.GraphQlRepository
import com.ixritor.booking.fly_national.ui.home.booking.BookingFragment
import com.ixritor.booking.fly_national.ui.home.booking.PassengerAdapter
import com.ixritor.booking.fly_national.ui.home.flight.FlightAdapter
import com.ixritor.booking.fly_national.ui.home.flight.FlightFragment
import com.ixritor.booking.fly_national.ui.home.flight_search.CityArrayAdapter
import com.ixritor.booking.fly_national.ui.home.flight_search.FlightSearchFragment
import com.ixritor.booking.fly_national.ui.home.reservation.City
import com.ixritor.booking.fly_national.ui.home.reservation.Country
import com.ixritor.booking.fly_national.ui.home.reservation.FlightSchedule
import com.ixritor.booking.fly_national.ui.home.reservation.Timetable
import com.ixritor.booking.fly_national.ui.home.reservation_detail.ReservationDetailFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.LocalDate

/** The dashboard, flight search, flight list and booking, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class FlightBookingTest {
    private lateinit var service: BookingService

    @Before
    fun setUp() {
        // Reset before the service starts, so a snackbar left by another test class cannot hold
        // back this test's first one.
        forgetSnackbars()
        service = startService()
    }

    @After
    fun tearDown() {
        // Ends every HomeActivity built in this test, so that none of them goes on reacting to
        // preference changes in later tests.
        homes.forEach { it.pause().stop().destroy() }
        service.stop()
    }

    /** Material's SnackbarManager outlives a test: a snackbar left showing would hold back every new one. */
    private fun forgetSnackbars() = Class.forName("com.google.android.material.snackbar.SnackbarManager")
        .getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)

    /**
     * A fresh list for each test, since JUnit builds a new instance for each test method.
     */
    private val homes = mutableListOf<ActivityController<HomeActivity>>()

    /** openHome, keeping the activity to end it: its screens would answer later preference changes. */
    private fun home(user: String = "agent", password: String = "agent-pass"): HomeActivity {
        signIn(user, password)
        return Robolectric.buildActivity(HomeActivity::class.java).setup().also { homes += it }.get()
    }

    /**
     * A date relative to today; as text it is ISO, and day(1) is tomorrow.
     */
    private fun day(plus: Long) = LocalDate.now().plusDays(plus)

    /** Lays the list out tall enough for every row and returns row i. */
    private fun RecyclerView.row(i: Int): View {
        // Waits until the adapter holds row i before laying out.
        waitUntil { (adapter?.itemCount ?: 0) > i }
        // An exact size 30000 px tall makes the RecyclerView bind its rows at once, so
        // findViewHolderForAdapterPosition finds rows that would be off screen on a device.
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(30000, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 30000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Each row as "number status amount", for example "FN101 Reservation $ 150.0", which is how
     * the tests compare lists.
     */
    private fun flights(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        list.row(it).run { "${text(R.id.tvFlightNumber)} ${text(R.id.tvStatus)} ${text(R.id.tvAmount)}" }
    }

    /** Taps v and returns the message of the snackbar that shows (earlier ones stay in the tree). */
    private fun HomeActivity.snackOn(v: View): String {
        forgetSnackbars() // else the new one waits for the earlier one to go, held by a weak reference only
        v.performClick()
        waitUntil { true }
        // The newest snackbar comes last in the tree; if none showed, lastSnack is null and the !!
        // fails the test.
        return lastSnack()!!
    }

    private fun HomeActivity.lastSnack(): String? {
        // Walks the whole window and keeps only snackbar_text views, so older snackbars still in
        // the tree come first and the newest comes last.
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.takeIf { it.id == com.google.android.material.R.id.snackbar_text }?.text?.toString())
        return texts(window.decorView).lastOrNull()
    }

    /** Sends a mutation as the signed-in user, as another screen would, and returns the PNR it answers. */
    private fun mutate(query: String): String {
        val user = runBlocking { Application.getInstance()!!.getAppPreference().userPreferencesFlow.first() }
        // Sends the query as the JSON body {"query": …} with the stored token and identity.
        val answer = runBlocking { GraphQlRepository().mutation(user.token, user.identity, JSONObject().put("query", query).toString()) }
        // The PNR sits at responseData.response.data, the aliases that the mutation strings below
        // give.
        return (answer as Resource.Success).value.data!!.responseData!!.response!!.data!!
    }

    private fun HomeActivity.fragmentView() = currentFragment().requireView()

    /** The flight list from Dhaka to Chittagong, opened with the keys FlightSearchFragment sends. */
    private fun openFlights(home: HomeActivity, date: String): View {
        // One adult, no child and no infant are the starting counts that the counter buttons then
        // change.
        home.open(R.id.nav_flight, bundleOf("fromCityId" to "1", "fromCity" to "Dhaka", "toCityId" to "2", "toCity" to "Chittagong",
            "AdultCount" to 1, "InfantCount" to 0, "ChildCount" to 0, "FlightDate" to date))
        return home.fragmentView()
    }

    /** The booking form of FN101 (tomorrow) for 1 + adults adults etc., through the flight list. */
    private fun openBooking(home: HomeActivity, adults: Int, children: Int, infants: Int): View {
        // Tomorrow on this route only FN101 is listed, as the wait below checks.
        val view = openFlights(home, day(1).toString())
        for ((button, n) in listOf(R.id.mbIncrementAdult to adults, R.id.mbIncrementChild to children, R.id.mbIncrementInfant to infants))
            repeat(n) { view.findViewById<Button>(button).performClick() }
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the fare shows the clicks: 150 for each adult, 100 for each child and 20 for
        // each infant, so 0 extra adults, 1 child and 1 infant give 150 + 100 + 20 = 270.0.
        waitUntil { flights(list) == listOf("FN101 Reservation $ ${150.0 * (1 + adults) + 100 * children + 20 * infants}") }
        list.row(0).performClick()
        waitUntil { home.currentFragment() is BookingFragment }
        return home.fragmentView()
    }

    /**
     * Each field gets a distinct value built from its id, and birthDate gets a valid date, so the
     * log check can search for the entered values.
     */
    private fun fill(form: View, vararg fields: Int) = fields.forEach { form.findViewById<EditText>(it).setText(if (it == R.id.birthDate) "1990-05-01" else "A$it") }

    /**
     * bookingValidatesEachFieldInOrder zips this order with its list of messages.
     */
    private val allFields = intArrayOf(R.id.firstName, R.id.lastName, R.id.birthDate, R.id.passengerMobile, R.id.passport)

    @Test
    fun dashboardShowsTheUsersCountersAndScheduleAndATapOpensThatFlightList() {
        val home = home()
        val view = home.fragmentView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter!!.itemCount > 0 }
        // The dashboard shows its counters as decimal text.
        assertEquals(listOf("1.0", "0.0", "0.0", "2.0", "170.0", "0.0"),
            listOf(R.id.tvCheckIn, R.id.tvWaiting, R.id.tvOnBoard, R.id.tvConfirmed, R.id.tvBalance, R.id.tvCancel).map { view.text(it) })
        // The schedule lists all ten flights in this order.
        assertEquals(listOf("FN100", "FN101", "FN102", "FN201", "FN199", "FN103", "FN107", "FN301", "FN302", "FN401"),
            flights(list).map { it.substringBefore(" ") })

        // Row 1 is FN101, so the flight list opens with only that flight.
        list.row(1).performClick()
        waitUntil { home.currentFragment() is FlightFragment }
        waitUntil { flights(home.fragmentView().findViewById(R.id.recyclerView)) == listOf("FN101 Reservation $ 150.0") }
    }

    @Test
    fun dashboardFailureOffersRetryThatLoadsOnceTheServiceIsBack() {
        // Signs in while the service is up, then stops it, so the dashboard's first load fails.
        signIn("agent", "agent-pass")
        service.stop()
        waitUntil { true }
        forgetSnackbars() // screens left by other test classes may have failed too
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { homes += it }.get()
        waitUntil { home.snackbarText() != null }
        assertEquals("Please check your internet connection", home.snackbarText())

        service = BookingServiceRunner.start()
        // The restarted stand-in knows the session of the one before, as a server back from an outage would.
        val token = runBlocking { Application.getInstance()!!.getAppPreference().userPreferencesFlow.first().token }
        // Reads BookingService's private maps by reflection; the token is keyed without its Bearer
        // prefix and mapped to the agent user.
        fun field(name: String) = BookingService::class.java.getDeclaredField(name).apply { isAccessible = true }.get(service) as MutableMap<String, Any>
        field("tokens")[token.removePrefix("Bearer ")] = field("users")["agent"]!!
        // The snackbar's action button retries the load.
        home.findViewById<Button>(com.google.android.material.R.id.snackbar_action).performClick()
        // tvConfirmed reaching 2.0 shows that the retried load came through.
        waitUntil { home.fragmentView().text(R.id.tvConfirmed) == "2.0" }
    }

    @Test
    fun flightSearchListsTheCitiesFiltersThemAndSearchOpensTheFlightList() {
        val home = home()
        // Opened through the drawer item, as a user would open it.
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_flight_search, 0)
        waitUntil { home.currentFragment() is FlightSearchFragment }
        val view = home.fragmentView()
        val search = view.findViewById<Button>(R.id.btn_flight_search)
        fun choose(id: Int, typed: String, city: String) = view.findViewById<AutoCompleteTextView>(id).run {
            // All five cities have loaded before any typing.
            waitUntil { adapter?.count == 5 }
            requestFocus()
            setText(typed)
            // Typing narrows the list to one match.
            waitUntil { adapter.count == 1 }
            showDropDown() // by itself only in a window with focus, which the test's has not
            assertEquals(city, adapter.getItem(0).toString())
            shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow.run {
                listView!!.run { measure(0, 0); layout(0, 0, 1080, 1000) } // laid out, as on a device
                // Clicking the popup's first item puts that city into the field.
                performItemClick(0)
            }
            assertEquals(city, text.toString())
        }

        assertEquals("Please Select Source and Destination Cities Fields", home.snackOn(search))
        choose(R.id.txtFromCity, "dha", "Dhaka")
        // With only the source city chosen, the search stays on this screen.
        search.performClick()
        assertTrue(home.currentFragment() is FlightSearchFragment)
        choose(R.id.txtToCity, "Chit", "Chittagong")
        val date = view.findViewById<EditText>(R.id.dateField).apply { performClick() }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // DatePickerDialog months are zero-based, hence monthValue - 1.
            updateDate(day(3).year, day(3).monthValue - 1, day(3).dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitUntil { date.text.toString() == day(3).toString() }
        search.performClick()
        waitUntil { home.currentFragment() is FlightFragment }
        // Three days out on this route, FN103 and FN107 fly.
        waitUntil { flights(home.fragmentView().findViewById(R.id.recyclerView)).map { it.substringBefore(" ") } == listOf("FN103", "FN107") }
    }

    @Test
    fun cityAdapterFiltersByNameOrCodeIgnoringCase() {
        val country = Country("1", "Bangladesh", "BD")
        val cities = listOf("Dhaka" to "DAC", "Chittagong" to "CGP", "Kolkata" to "CCU", "Bangkok" to "BKK")
            .mapIndexed { i, (name, code) -> City("${i + 1}", name, code, country) }
        val adapter = CityArrayAdapter(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, cities)
        fun filter(text: String): List<String> {
            var done = false
            // The filter reports through its listener on the main looper, which waitUntil spins
            // until the listener has run.
            adapter.filter.filter(text) { done = true }
            waitUntil { done }
            return (0 until adapter.count).map { adapter.getItem(it)!!.cityName }
        }
        // Case-insensitive substring of the name: "KA" matches Dhaka and Kolkata.
        assertEquals(listOf("Dhaka", "Kolkata"), filter("KA"))
        assertEquals(listOf("Kolkata", "Bangkok"), filter("ko"))
        // Codes match too: "bkk" finds Bangkok through its code.
        assertEquals(listOf("Bangkok"), filter("bkk"))
        assertEquals(listOf("Dhaka"), filter("Dac"))
        assertEquals(emptyList<String>(), filter("xyz"))
        // Empty text keeps all four cities.
        assertEquals(4, filter("").size)
    }

    @Test
    fun flightListShowsEachStatusAndFareQueriesAgainOnCountsAndOpensBooking() {
        val home = home()
        val view = openFlights(home, "") // no date: the coming week
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        // Five flights in the coming week on this route.
        waitUntil { list.adapter!!.itemCount == 5 }
        assertEquals(listOf("FN100 Flight Departed $ 150.0", "FN101 Reservation $ 150.0", "FN199 No Seat! $ 150.0",
            "FN103 Reservation $ 150.0", "FN107 Reservation $ 150.0"), flights(list))
        // Tapping a departed flight's row only shows a message.
        assertEquals("Sorry This Flight is Flight Departed", home.snackOn(list.row(0)))
        assertEquals("Sorry This Flight is Not Available", home.snackOn(list.row(2)))
        val row = list.row(1)
        (list.adapter as FlightAdapter).setData(arrayListOf((list.adapter as FlightAdapter).getData(0)))
        row.performClick() // before the list is laid out again the row has no position: nothing opens
        assertTrue(home.currentFragment() is FlightFragment)

        view.findViewById<Button>(R.id.mbIncrementChild).performClick()
        view.findViewById<Button>(R.id.mbIncrementInfant).performClick()
        // Adding a child and an infant queries again, and FN103's fare becomes 150 + 100 + 20 =
        // 270.0.
        waitUntil { flights(list).getOrNull(3) == "FN103 Reservation $ 270.0" }
        list.row(3).performClick()
        waitUntil { home.currentFragment() is BookingFragment }
        assertEquals(null, list.adapter) // the list left behind is let go
        val args = home.currentFragment().requireArguments()
        // The booking screen receives timetable 2, the counts 1, 1 and 1, the fare 270.0, and the
        // departure as the date plus 08:00.
        assertEquals(listOf(2, 1, 1, 1, 270.0, "${day(3)} 08:00"), listOf(args.getInt("timetableId"), args.getInt("adultCount"),
            args.getInt("childCount"), args.getInt("infantCount"), args.getDouble("totalFare"), args.getString("departure")))
    }

    @Test
    fun passengerCountersStayBetweenZeroAndNine() {
        val view = openFlights(home(), day(1).toString())
        for ((minus, count, plus) in listOf(Triple(R.id.mbDecrementAdult, R.id.tvAdult, R.id.mbIncrementAdult),
            Triple(R.id.mbDecrementChild, R.id.tvChild, R.id.mbIncrementChild), Triple(R.id.mbDecrementInfant, R.id.tvInfant, R.id.mbIncrementInfant))) {
            // Two decrements bring a start of 0 or 1 down to the floor of 0.
            repeat(2) { view.findViewById<Button>(minus).performClick() }
            assertEquals("0", view.text(count))
            // Ten increments from 0 stop at the ceiling of 9.
            repeat(10) { view.findViewById<Button>(plus).performClick() }
            assertEquals("9", view.text(count))
        }
    }

    @Test
    fun timetableCalculateGivesEachStatusAndTheFare() {
        val city = City("1", "Dhaka", "DAC", Country("1", "Bangladesh", "BD"))
        fun calc(a: Int, c: Int, i: Int, date: LocalDate = day(1), end: String = "23:59", reserved: Float = 0f, reservedWaiting: Int = 0, reservedInfant: Int = 0) =
            Timetable("1", "FN1", "08:00", "09:00", end, "${date}T00:00:00", "Monday", 100.0, 20.0, 150.0, FlightSchedule(true),
                20f, 5f, reserved, reservedWaiting, 4, reservedInfant, 0, 0, city, city, "", 0, 0.0)
                .apply { calculate(a, c, i) }.run { Triple(reservationType, totalFare, availableInfantCapacity) }
        // Fare 2 × 150 + 100 + 20 = 420; infant places 4 − 0 − 1 leave 3.
        assertEquals(Triple("Reservation", 420.0, 3), calc(2, 1, 1, reserved = 17f))
        assertEquals(Triple("Not Available", 300.0, 4), calc(2, 0, 0, reserved = 19f)) // free seats clear the waiting list
        // Seats are full but the waiting list has room; the fare is still 2 × 150 = 300.
        assertEquals(Triple("Waiting", 300.0, 4), calc(2, 0, 0, reserved = 20f, reservedWaiting = 3))
        assertEquals("Not Available", calc(2, 0, 0, reserved = 20f, reservedWaiting = 4).first)
        // Infant places 4 − 4 − 1 = −1 refuse the booking; the fare is 150 + 20 = 170.
        assertEquals(Triple("Not Available infant", 170.0, -1), calc(1, 0, 1, reservedInfant = 4))
        // An infant without an adult is reported ahead of the infant capacity.
        assertEquals(Triple("infant only not allowed", 20.0, -1), calc(0, 0, 1, reservedInfant = 4))
        // Today's date with an end time of 00:00 counts as departed.
        assertEquals(Triple("Flight Departed", 150.0, 4), calc(1, 0, 0, date = day(0), end = "00:00"))
        // Any earlier date counts as departed, whatever the time.
        assertEquals("Flight Departed", calc(1, 0, 0, date = day(-1)).first)
    }

    /** Booking by a user not allowed to confirm. */
    @Test
    fun bookingFormsBookTheSeatsUnderANewPnrAndOpenItsDetail() {
        val home = home("clerk", "clerk-pass")
        // Reads FN101's reserved seat, child and infant counts from the flight list.
        fun seats() = (openFlights(home, day(1).toString()).findViewById<RecyclerView>(R.id.recyclerView).adapter as FlightAdapter)
            .also { waitUntil { it.itemCount == 1 } }.getData(0).run { listOf(reserved, reservedChild, reservedInfant) }
        // Two seats are already booked tomorrow, with no child and no infant.
        assertEquals(listOf(2f, 0, 0), seats())
        // One adult, one child and one infant give three passenger rows.
        val view = openBooking(home, 0, 1, 1)
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter!!.itemCount == 3 }
        fun items(adapter: ListAdapter) = (0 until adapter.count).map { adapter.getItem(it).toString() }
        // Each row's title choices follow its passenger type: adult, child and infant.
        assertEquals(listOf(listOf("MR", "MRS"), listOf("CHL"), listOf("INF")),
            (0..2).map { items(list.row(it).findViewById<AutoCompleteTextView>(R.id.passengerTitle).adapter) })
        assertEquals(listOf("Bangladesh", "India", "Thailand"), items(list.row(2).findViewById<AutoCompleteTextView>(R.id.country).adapter))
        // This user may not confirm, so the confirm button is hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.btnGetDataConfirm).visibility)

        (0..2).forEach { fill(list.row(it), *allFields) }
        view.findViewById<Button>(R.id.btnGetData).performClick()
        waitUntil { home.currentFragment() is ReservationDetailFragment }
        // The detail screen receives the new PNR as an argument.
        val pnr = home.currentFragment().requireArguments().getString("passengerNumberRecord")!!
        val detail = home.fragmentView()
        waitUntil { detail.text(R.id.tv_passengerNumberRecord) == pnr }
        assertEquals(listOf("1 Adult 1 Child 1 Infant ", "Reservation"), listOf(detail.text(R.id.tvPassengerDetail), detail.text(R.id.tvReservationStatus)))

        // Seats rise by two, for the adult and the child, and the child and infant counts each
        // rise by one.
        assertEquals(listOf(4f, 1, 1), seats())
    }

    @Test
    fun bookingValidatesEachFieldInOrder() {
        val home = home("clerk", "clerk-pass")
        val view = openBooking(home, 1, 0, 0)
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter!!.itemCount == 2 }
        // Passenger 1 is filled completely; passenger 2 gains one field on each pass.
        fill(list.row(0), *allFields)
        val book = view.findViewById<Button>(R.id.btnGetData)
        val messages = listOf("Fill firstName", "Fill lastName", "Fill The birthDate", "Invalid Mobile", "Fill Passport")
        for ((field, message) in allFields.zip(messages)) {
            // Each message names passenger 2's first empty field, which the next fill then
            // supplies.
            assertEquals("$message Passenger 2", home.snackOn(book))
            fill(list.row(1), field)
        }
        // An adult row titled INF is refused as the wrong passenger type.
        list.row(1).findViewById<AutoCompleteTextView>(R.id.passengerTitle).setText("INF")
        assertEquals("Invalid Passenger Type Passenger  2", home.snackOn(book))
        // Nothing is sent, so the form stays.
        assertTrue(home.currentFragment() is BookingFragment)
    }

    /** The booking form and its chosen titles outlive a change of preferences, which sends no booking again; no entry is logged. */
    @Test
    fun aChangeOfPreferencesNeitherEmptiesTheFormNorSendsARefusedBookingAgain() {
        val home = home("clerk", "clerk-pass")
        val view = openBooking(home, 0, 0, 1)
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter!!.itemCount == 2 }
        // setText with filtering off, so no dropdown opens.
        list.row(0).findViewById<AutoCompleteTextView>(R.id.passengerTitle).setText("MRS", false)
        list.row(0).findViewById<View>(R.id.bt_toggle_info).performClick()
        (0..1).forEach { fill(list.row(it), *allFields) } // laid out again, the row is bound again
        // Changing the stored company makes the screens that observe the preferences react; the
        // adapter's data must keep the chosen title and the name.
        home.changeCompany("Other Travels")
        assertEquals(listOf("MRS", "A${R.id.firstName}"), (list.adapter as PassengerAdapter).dataSet[0].run { listOf(passengerTitle, firstName) })

        // Another booking takes the infant seats: this one is refused and the form stays.
        val items = listOf("Adult", "Infant").flatMap { type -> List(4) {
            "{passengerTitle:\"MR\",firstName:\"A\",lastName:\"B\",birthDate:\"2020-01-01\",countryId:\"1\",passport:\"P\",passengerType:\"$type\"}" } }
        // Books four adults and four infants on timetable 1, which takes the infant places this
        // form needs.
        val pnr = mutate("mutation{responseData:addReservation(bookingData:{info:{timetableId:1,ticketStatus:\"Book\"},items:[${items.joinToString(",")}]}){response:data{message,data:pnr,status}}}")
        view.findViewById<Button>(R.id.btnGetData).performClick()
        forgetSnackbars() // the answer's snackbar then shows at once, not after "Success Full"
        // The refusal shows as a snackbar while the form stays.
        waitUntil { home.lastSnack() == "Not Available infant" }
        val entries = allFields.map { if (it == R.id.birthDate) "1990-05-01" else "A$it" }
        // No log line contains any of the entered values.
        assertTrue(ShadowLog.getLogs().none { log -> entries.any { it in log.msg } })

        // The seats come free again; a change of preferences does not book them unasked.
        mutate("mutation{responseData:reservationStatus(statusData:{pnr:\"$pnr\",status:\"Cancel\"}){response:data{message,data:pnr,status}}}")
        home.changeCompany("Skyway Travels")
        // Still on the form, so nothing was booked on its own.
        assertTrue(home.currentFragment() is BookingFragment)
    }

    /** Booking by a user allowed to confirm. */
    @Test
    fun confirmButtonBooksAsConfirmed() {
        val home = home()
        val view = openBooking(home, 0, 0, 0)
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        // The confirm button appears once the agent's stored permission has loaded.
        waitUntil { view.findViewById<View>(R.id.btnGetDataConfirm).visibility == View.VISIBLE && list.adapter!!.itemCount == 1 }
        fill(list.row(0), *allFields)
        view.findViewById<Button>(R.id.btnGetDataConfirm).performClick()
        waitUntil { home.currentFragment() is ReservationDetailFragment }
        // The detail shows the booking as Confirmed rather than as a Reservation.
        waitUntil { home.fragmentView().text(R.id.tvReservationStatus) == "Confirmed" }
    }
}
