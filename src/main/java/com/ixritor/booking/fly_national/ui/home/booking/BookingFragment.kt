/*
 * Shows a flight summary from the fragment arguments, builds one form row per passenger, checks
 * the entered data and sends a booking mutation, then opens the reservation detail screen when the
 * server answers with status 200. onCreateView reads the arguments, fills the summary views and
 * starts the country fetch through refresh(). When the country list arrives, its observer fills
 * the adapter with blank passengers. A button click runs book(), which copies the visible form
 * fields into those passengers through doubleCheckFormData, checks them, and hands the joined
 * passenger text to refresh(items, ...), which sends the mutation with the preference token and
 * identity. The email and mobile fields are filled in onCreateView and read later when the
 * mutation parameters are built, and binding is valid only between onCreateView and onDestroyView.
 */
package com.ixritor.booking.fly_national.ui.home.booking

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixritor.booking.fly_national.R
import com.ixritor.booking.fly_national.api.Resource
import com.ixritor.booking.fly_national.databinding.BookingFragmentBinding
import com.ixritor.booking.fly_national.repository.GraphQlRepository
import com.ixritor.booking.fly_national.repository.RepositoryViewModelFactory
import com.ixritor.booking.fly_national.ui.handleApiError
import com.ixritor.booking.fly_national.ui.observeOnce
import com.ixritor.booking.fly_national.ui.snack

class BookingFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter's !! throws a
     * NullPointerException if it is used outside that window.
     */
    private var _binding: BookingFragmentBinding? = null
    private val binding get() = _binding!!
    private lateinit var viewModel: BookingViewModel
    private val TAG = "DEBUG-TAG BookingFragment"
    /**
     * One adapter instance serves both the RecyclerView and book(), which reads its dataSet as the
     * list of passengers to send.
     */
    private val passengerAdapter by lazy { PassengerAdapter() }
    /**
     * Contact values taken from the arguments in onCreateView and read only when refresh(items,
     * ...) builds the mutation parameters.
     */
    private var email = ""
    private var mobile = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        /*** initialize the view model */
        val repository = GraphQlRepository()
        val viewModelProviderFactory = RepositoryViewModelFactory(repository)
        // The provider keyed to this fragment returns the existing BookingViewModel if there is
        // one, so the factory and its new repository are used only when no view model exists yet.
        viewModel = ViewModelProvider(this, viewModelProviderFactory)[BookingViewModel::class.java]

        // Inflate the layout for this fragment
        _binding = BookingFragmentBinding.inflate(inflater, container, false)
        val root: View = binding.root

        /*** Get arguments data*/
        val totalFare = arguments?.getDouble("totalFare", 0.0)
        val adultFare = arguments?.getDouble("adultFare", 0.0)
        val childFare = arguments?.getDouble("childFare", 0.0)
        val infantFare = arguments?.getDouble("infantFare", 0.0)
        // Bundle.getInt returns 0 for a missing key, so these counts are null only when arguments
        // is null.
        val adultCount = arguments?.getInt("adultCount")
        val infantCount = arguments?.getInt("infantCount")
        val childCount = arguments?.getInt("childCount")
        val timetableId = arguments?.getInt("timetableId", 0)
        val flightNumber = arguments?.getString("flightNumber", "")
        val flightDay = arguments?.getString("flightDay", "")
        val origin = arguments?.getString("origin", "")
        val destination = arguments?.getString("destination", "")
        val departure = arguments?.getString("departure", "")
        val arrival = arguments?.getString("arrival", "")
        val reservationType = arguments?.getString("reservationType", "")
        // If arguments is null, toString on the null result gives the text "null", not an empty
        // string.
        email = arguments?.getString("email", "").toString()
        mobile = arguments?.getString("mobile", "").toString()

        /*** binding data to view objects */
        binding.tvFlightDate.text = departure.toString()
        binding.tvFlightDay.text = flightDay
        // A Double prints with its decimal part, for example 250 shows as "250.0".
        binding.tvAmount.text = totalFare.toString()
        binding.tvAdult.text = adultCount.toString()
        binding.tvChild.text = childCount.toString()
        binding.tvInfant.text = infantCount.toString()
        binding.tvFromCity.text = origin
        binding.tvToCity.text = destination

        /*** load data to the viewModel */
        refresh()

        /*** set the passenger data */
        viewModel.dataList.observe(viewLifecycleOwner) {
            // Passenger rows are built only after the country list arrives, from the next value of
            // userPreferences alone, so a later change of preferences keeps the form as filled.
            passengerAdapter.setCountryData(it)
            viewModel.userPreferences.observeOnce(viewLifecycleOwner) { userPreferences ->
                if(userPreferences.allowTicketConfirm){
                    binding.btnGetDataConfirm.visibility = View.VISIBLE
                    binding.view.visibility = View.VISIBLE
                }
                // For example, adultCount 2, childCount 1 and infantCount 0 give three rows:
                // Adult, Adult, Child.
                passengerAdapter.setData(
                    getPassengerDataSet(
                        adult = adultCount!!,
                        child = childCount!!,
                        infant = infantCount!!,
                        adultFare = adultFare!!,
                        childFare = childFare!!,
                        infantFare = infantFare!!,
                        timetableId = timetableId!!,
                        flightNumber = flightNumber!!,
                        flightDay = flightDay!!,
                        origin = origin!!,
                        destination = destination!!,
                        departure = departure!!,
                        arrival = arrival!!,
                        reservationType = reservationType!!
                    )
                )
            }
        }

        /*** set up recycler view*/
        val recyclerView = binding.recyclerView
        setUpRecyclerView(recyclerView)

        /*** listen for mutation response */
        viewModel.mutationResponse.observe(viewLifecycleOwner, { response ->
            when (response) {
                is Resource.Success -> {
                    // The server message is shown for every success response, whatever its status.
                    requireView().snack(response.value.data!!.responseData!!.response!!.message.toString())
                    // Any other status leaves the form in place so the user can change it and book
                    // again.
                    if (response.value.data!!.responseData!!.response!!.status == 200) {
                        val bundle = bundleOf(
                            "passengerNumberRecord" to response.value.data!!.responseData!!.response!!.data!!
                        )
                        // The two pops remove this screen and the destination before it, so the
                        // detail screen lands on the entry below them and Back from it skips both.
                        binding.root.findNavController().popBackStack()
                        binding.root.findNavController().popBackStack()
                        binding.root.findNavController().navigate(R.id.nav_reservation_detail, bundle)
                    }
                }
                is Resource.Failure -> handleApiError(this, response) { }
                is Resource.Loading -> {
                }
            }
        })

        /*** on button (Get Data) click*/
        binding.btnGetData.setOnClickListener {
            // timetableId is null only when arguments is missing, and then the click does nothing.
            timetableId?.let { book("Book", it) }
        }

        binding.btnGetDataConfirm.setOnClickListener {
            // Same path as the Book button; only the ticket status text sent to the server
            // differs.
            timetableId?.let { book("Confirmed", it) }
        }

        return root
    }

    private fun book(ticketStatus: String, timetableId: Int) {
        // Stays as-is only when every passenger passes; the first failed check replaces it and
        // stops the loop.
        var message = "Success Full"
        var status = true
        var passengerString = ""
        val passengers = passengerAdapter.dataSet
        // Goes through every passenger in the adapter, not only the rows on screen; rows not laid
        // out have no view holder and keep their stored values.
        loop@ for (i in 0 until passengers.size) {
            /** copy the visible form fields into the passenger before validating */
            val holder =
                binding.recyclerView.findViewHolderForAdapterPosition(i) as PassengerAdapter.PassengerViewHolder?
            val passenger = passengers[i]
            doubleCheckFormData(holder, i, passenger)
            // Text is added before the checks, but it is dropped when a later check fails, because
            // refresh runs only when status stays true.
            passengerString += passenger.getPassenger()
            // The checks run in a fixed order and only the first failure is reported; for example,
            // a second passenger with no last name gives "Fill lastName Passenger 2". Country is
            // not among the checks.
            if (passenger.firstName.trim().isEmpty()) {
                message = "Fill firstName Passenger ${i + 1}"
                status = false
                break@loop
            } else if (passenger.lastName.trim().isEmpty()) {
                message = "Fill lastName Passenger ${i + 1}"
                status = false
                break@loop
            } else if (passenger.birthDate.trim().isEmpty()) {
                message = "Fill The birthDate Passenger ${i + 1}"
                status = false
                break@loop
            } else if (passenger.passengerMobile.trim().isEmpty()) {
                message = "Invalid Mobile Passenger ${i + 1}"
                status = false
                break@loop
            } else if (passenger.passport.trim().isEmpty()) {
                message = "Fill Passport Passenger ${i + 1}"
                status = false
                break@loop
            } else if (passenger.passengerTitle.trim().isEmpty()
                || !passenger.titleList.contains(passenger.passengerTitle.trim())
            ) {
                // The title must exactly match an entry of that passenger's titleList, so an Adult
                // accepts only "MR" or "MRS", and the match is case-sensitive.
                message = "Invalid Passenger Type Passenger  ${i + 1}"
                status = false
                break@loop
            }
        }

        /** send the booking when every passenger is valid */
        if (status) {
            // The mutation goes out only after every passenger has passed, with the text of all
            // passengers in adapter order.
            refresh(passengerString, ticketStatus, timetableId)
        }

        /** show snack bar  */
        requireView().snack(message)
    }

    /**
     * Copies each trimmed form field into the passenger when the field is non-empty and differs,
     * so an emptied field never clears a value that is already stored.
     */
    private fun doubleCheckFormData(
        holder: PassengerAdapter.PassengerViewHolder?,
        i: Int,
        passenger: Passenger
    ) {
        if (holder != null) {
            // Only the position and field lengths are logged, so the form values stay out of the
            // log.
            Log.d(TAG, "bindingAdapterPosition: $i")
            // The fields hold personal data, so only their lengths go to the log.
            val firstName = holder.mView.firstName.text
            Log.d(
                TAG,
                "firstName View: ${firstName.trim().length}    firstName passenger: ${passenger.firstName.trim().length}"
            )
            val lastName = holder.mView.lastName.text
            Log.d(
                TAG,
                "lastName View: ${lastName.trim().length}    lastName passenger: ${passenger.lastName.trim().length}"
            )
            val passengerMobile = holder.mView.passengerMobile.text
            Log.d(
                TAG,
                "passengerMobile View: ${passengerMobile.trim().length}    passengerMobile passenger: ${passenger.passengerMobile.trim().length}"
            )
            val passengerTitle = holder.mView.passengerTitle.text
            Log.d(
                TAG,
                "passengerTitle View: ${passengerTitle.trim().length}    passengerTitle passenger: ${passenger.passengerTitle.trim().length}"
            )
            val country = holder.mView.country.text
            Log.d(
                TAG,
                "country View: ${country.trim().length}    country passenger: ${passenger.countryId.trim().length}"
            )
            val birthDate = holder.mView.birthDate.text
            Log.d(
                TAG,
                "birthDate View: ${birthDate.trim().length}    birthDate passenger: ${passenger.birthDate.trim().length}"
            )
            val passport = holder.mView.passport.text
            Log.d(
                TAG,
                "passport View: ${passport.trim().length}    passport passenger: ${passenger.passport.trim().length}"
            )

            Log.d(
                TAG,
                "country View: ${country.trim().length}    " +
                        "country passenger: ${passenger.countryId.trim().length}    " +
                        "country passenger: ${holder.mView.countryId.text.trim().length}"
            )

            // For example, a view holding "  Ann " while the stored first name is empty sets it to
            // "Ann".
            if (firstName.trim().isNotEmpty() && firstName.trim() != passenger.firstName.trim()) {
                passenger.firstName = holder.mView.firstName.text.toString().trim()
            }
            if (lastName.trim().isNotEmpty() && lastName.trim() != passenger.lastName.trim()) {
                passenger.lastName = holder.mView.lastName.text.toString().trim()
            }

            if (passengerMobile.trim().isNotEmpty() && passengerMobile.trim() != passenger.passengerMobile.trim()) {
                passenger.passengerMobile = holder.mView.passengerMobile.text.toString().trim()
            }

            if (passengerTitle.trim().isNotEmpty() && passengerTitle.trim() != passenger.passengerTitle.trim()) {
                passenger.passengerTitle = holder.mView.passengerTitle.text.toString().trim()
            }

            if (passport.trim().isNotEmpty() && passport.trim() != passenger.passport.trim()) {
                passenger.passport = holder.mView.passport.text.toString().trim()
            }

            // The test compares the country field, but the value stored comes from the countryId
            // view's text.
            if (country.trim().isNotEmpty() && country.trim() != passenger.countryId.trim()) {
                passenger.countryId = holder.mView.countryId.text.toString().trim()
            }

            if (birthDate.trim().isNotEmpty() && birthDate.trim() != passenger.birthDate.trim()) {
                passenger.birthDate = holder.mView.birthDate.text.toString().trim()
            }
        }
    }

    // keeps a value inside its quoted GraphQL string literal
    private fun escapeGraphQlString(value: String): String =
        value.replace("\\", "\\\\").replace("\"", "\\\"")

    /**
     * Builds the argument text by hand; for timetableId 12, status Book, mobile 555 and email e it
     * gives {timetableId:12,ticketStatus:"Book",contactNumber:"555",contactEmail:"e",
     * isGroupBooking: true}. Only the two contact values are escaped, and items goes through
     * unchanged.
     */
    private fun refresh(items: String, ticketStatus: String, timetableId: Int) {
        /** getting user preference data */
        viewModel.userPreferences.observeOnce(viewLifecycleOwner, { userPreferences ->
            val params = "{timetableId:" + timetableId +
                    ",ticketStatus:\"" + ticketStatus +
                    "\",contactNumber:\"" + escapeGraphQlString(mobile) +
                    "\",contactEmail:\"" + escapeGraphQlString(email) +
                    "\", isGroupBooking: true}"

            // The mutation is sent once, when userPreferences has a value; a later change of
            // preferences does not send it again.
            viewModel.bookingMutation(params, items, userPreferences.token, userPreferences.identity)
        })
    }

    /**
     * The token and identity come from the first preferences value, so the country list is
     * requested once for each call.
     */
    private fun refresh() {
        /** getting user preference data */
        viewModel.userPreferences.observeOnce(viewLifecycleOwner, { userPreferences ->
            /*** getting country data from remote */
            viewModel.getCountryList(userPreferences.token, userPreferences.identity)
        })
    }

    //generate passenger data set
    private fun getPassengerDataSet(
        adult: Int, child: Int, infant: Int,
        adultFare: Double, childFare: Double, infantFare: Double, timetableId: Int,
        flightNumber: String, flightDay: String, origin: String, destination: String,
        departure: String, arrival: String, reservationType: String
    ): List<Passenger> {
        // Passengers are added in this order: all adults, then children, then infants. A count of
        // zero or below adds none of that type, because until gives an empty range.
        val passengerData = mutableListOf<Passenger>()
        for (i in 0 until adult) {

            passengerData.add(
                getPassenger(
                    passengerType ="Adult",
                    fare = adultFare,
                    titleList = arrayOf("MR", "MRS"),
                    timetableId = timetableId,
                    flightNumber = flightNumber,
                    flightDay = flightDay,
                    origin = origin,
                    destination = destination,
                    departure = departure,
                    arrival = arrival,
                    reservationType = reservationType
                )
            )
        }
        for (i in 0 until child) {
            passengerData.add(
                getPassenger(
                    passengerType ="Child",
                    fare = childFare,
                    titleList = arrayOf("CHL"),
                    timetableId = timetableId,
                    flightNumber = flightNumber,
                    flightDay = flightDay,
                    origin = origin,
                    destination = destination,
                    departure = departure,
                    arrival = arrival,
                    reservationType = reservationType
                )
            )
        }
        for (i in 0 until infant) {
            passengerData.add(
                getPassenger(
                    passengerType ="Infant",
                    fare = infantFare,
                    titleList = arrayOf("INF"),
                    timetableId = timetableId,
                    flightNumber = flightNumber,
                    flightDay = flightDay,
                    origin = origin,
                    destination = destination,
                    departure = departure,
                    arrival = arrival,
                    reservationType = reservationType
                )
            )
        }
        return passengerData
    }

    private fun getPassenger(
        passengerType: String,
        fare: Double,
        titleList: Array<String>,
        timetableId: Int,
        flightNumber: String,
        flightDay: String,
        origin: String,
        destination: String,
        departure: String,
        arrival: String,
        reservationType: String
    ): Passenger {
        // Every passenger of a type gets that type's fare and titles, and all passengers share the
        // same flight fields.
        return Passenger(
            "0",
            "",
            "",
            "",
            "",
            "",
            passengerType,
            "",
            fare,
            titleList,
            true,
            timetableId = timetableId,
            flightNumber = flightNumber,
            flightDay = flightDay,
            origin = origin,
            destination = destination,
            departure = departure,
            arrival = arrival,
            reservationType = reservationType,
            true,
            "",
            ""
        )
    }

    // set up the recyclerView
    private fun setUpRecyclerView(recyclerView: RecyclerView) {
        // Tells the RecyclerView that changes to the adapter's contents do not change its own
        // size.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = passengerAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive; a new binding is made when
        // onCreateView runs again.
        _binding = null
    }
}
