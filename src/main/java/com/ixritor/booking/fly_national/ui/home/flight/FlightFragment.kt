/*
 * Shows the flights found between two cities on one date and lets the user set passenger counts
 * before going on to booking. The cities and the date come from the fragment arguments.
 * onCreateView reads them, asks for the timetable through refresh, and observes the view model's
 * timetable and user preference streams. The first load, each count button, a swipe to refresh and
 * a retry after failure all call refresh, which waits for the next user preferences value before
 * it queries. The passenger counts live only in the three count TextViews, which are read both
 * when a timetable arrives and when the booking bundle is built.
 */
package com.ixritor.booking.fly_national.ui.home.flight

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixritor.booking.fly_national.R
import com.ixritor.booking.fly_national.api.Resource
import com.ixritor.booking.fly_national.databinding.FragmentFlightBinding
import com.ixritor.booking.fly_national.repository.GraphQlRepository
import com.ixritor.booking.fly_national.repository.RepositoryViewModelFactory
import com.ixritor.booking.fly_national.ui.handleApiError
import com.ixritor.booking.fly_national.ui.observeOnce
import com.ixritor.booking.fly_national.ui.home.reservation.Timetable
import com.ixritor.booking.fly_national.ui.snack

class FlightFragment: Fragment() {

    private var _binding: FragmentFlightBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, so use it only while a view exists.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: FlightViewModel
    private val TAG = "DEBUG-TAG " + this::class.java.simpleName
    /**
     * Created on first use and kept for the fragment's whole life, across view recreations;
     * onDestroyView detaches it from the RecyclerView.
     */
    private val flightAdapter: FlightAdapter by lazy { FlightAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new repository and factory are built on every view creation, but ViewModelProvider
        // returns the fragment's existing FlightViewModel if there is one, so the factory is only
        // used the first time.
        val repository = GraphQlRepository()
        val viewModelFactory = RepositoryViewModelFactory(repository)
        _binding = FragmentFlightBinding.inflate(inflater,container,false)

        val fromCityId = arguments?.getString("fromCityId")
        val fromCity = arguments?.getString("fromCity")

        val toCityId  = arguments?.getString("toCityId")
        val toCity = arguments?.getString("toCity")

        // The argument is a bare date that gets a midnight time appended for the query, while the
        // label shows only the part before "T".
        val flightDate = arguments?.getString("FlightDate")+"T00:00:00"
        binding.tvFlightDate.text = flightDate.substringBefore("T")

        binding.tvFromCity.text = fromCity
        binding.tvToCity.text = toCity

        viewModel = ViewModelProvider(this,viewModelFactory).get(FlightViewModel::class.java)
        setUpRecyclerView(rv=binding.recyclerView)
        // Both city id arguments must be present and numeric, because !! and toInt() throw
        // otherwise, here and in every later refresh.
        refresh(flightDate,fromCityId!!.toInt(),toCityId!!.toInt())

        viewModel.timetableDataList.observe(viewLifecycleOwner) { resourceFlights ->
            when (resourceFlights) {
                is Resource.Success -> {
                    // The counts are read when the result arrives, not when the request was sent.
                    val flights = resourceFlights.value.data.list.timetables(binding.tvAdult.text.toString().toInt(),
                        binding.tvChild.text.toString().toInt(),binding.tvInfant.text.toString().toInt())

                    Log.d(TAG, flights.toString())

                    // Every branch stops the refresh spinner. An empty result shows the empty page
                    // and leaves the adapter's previous list in place behind the hidden data page.
                    if (flights.size > 0){
                        binding.srlRefresh.isRefreshing = false
                        binding.llEmptyPage.visibility = View.GONE
                        binding.llDataPage.visibility = View.VISIBLE
                        flightAdapter.setData(flights)
                    }else{
                        binding.llEmptyPage.visibility = View.VISIBLE
                        binding.llDataPage.visibility = View.GONE
                        binding.srlRefresh.isRefreshing = false
                    }
                }

                is Resource.Loading -> {
                    // Loading only starts the spinner; page visibility stays as it was.
                    binding.srlRefresh.isRefreshing = true
                }

                is Resource.Failure -> {
                    binding.llEmptyPage.visibility = View.VISIBLE
                    binding.llDataPage.visibility = View.GONE
                    binding.srlRefresh.isRefreshing = false

                    // The retry action reruns the same query with the original date and cities.
                    handleApiError(this, resourceFlights) {
                        refresh(flightDate,fromCityId!!.toInt(),toCityId!!.toInt())
                    }
                }
            }
        }

        // These labels are copied into the booking bundle, so they carry the user's contact
        // details only once this has fired.
        viewModel.userPreferences.observe(viewLifecycleOwner){ userPreferences ->
            binding.tvEmail.text = userPreferences.email
            binding.tvMobile.text = userPreferences.mobile
        }

        flightAdapter.setOnItemClickListener(object: FlightAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val selectedFlight: Timetable = flightAdapter.getData(position)

                // Only flights whose reservationType is "Reservation" or "Waiting" go on to
                // booking; any other type is shown to the user in a snackbar.
                if (arrayOf("Reservation","Waiting").contains(selectedFlight.reservationType)){

                    // navigate
                    Bundle().apply {
                        putInt("timetableId",selectedFlight.id.toInt())
                        putString("flightNumber",selectedFlight.flightNumber)
                        putString("flightDay",selectedFlight.flightDay)
                        putString("origin",selectedFlight.originCity.cityName)
                        putString("destination",selectedFlight.destinationCity.cityName)
                        // Departure and arrival each join the date part of flightDate with a time,
                        // so "dateT00:00:00" and the time "hh:mm" give "date hh:mm".
                        putString("departure",selectedFlight.flightDate.substringBefore("T")+" "+selectedFlight.departureTime)
                        putString("arrival", selectedFlight.flightDate.substringBefore("T")+" "+selectedFlight.arrivalTime)



                        putDouble("totalFare",selectedFlight.totalFare)
                        putDouble("childFare",selectedFlight.childFare)
                        putDouble("infantFare",selectedFlight.infantFare)
                        putDouble("adultFare",selectedFlight.adultFare)
                        putString("reservationType",selectedFlight.reservationType)
                        // The counts passed on are the current TextView values, which are the ones
                        // the booking screen works with.
                        putInt("adultCount",binding.tvAdult.text.toString().toInt())
                        putInt("infantCount",binding.tvInfant.text.toString().toInt())
                        putInt("childCount",binding.tvChild.text.toString().toInt())
                        putString("email",binding.tvEmail.text.toString())
                        putString("mobile",binding.tvMobile.text.toString())

                    }.let {
                        binding.root.findNavController().navigate(R.id.nav_booking,it)
                    }
                }else{
                    requireView().snack("Sorry This Flight is "+selectedFlight.reservationType)
                }
            }
        })


        binding.srlRefresh.setOnRefreshListener {
            refresh(flightDate,fromCityId!!.toInt(),toCityId!!.toInt())
        }

        binding.mbIncrementAdult.setOnClickListener {
            // Each count button changes its count and then reloads, because the timetable result
            // depends on all three counts.
            binding.tvAdult.text=increment(value=binding.tvAdult.text.toString())
            refresh(flightDate,fromCityId!!.toInt(),toCityId!!.toInt())
        }

        binding.mbIncrementChild.setOnClickListener {
            binding.tvChild.text=increment(value=binding.tvChild.text.toString())
            refresh(flightDate,fromCityId!!.toInt(),toCityId!!.toInt())
        }

        binding.mbIncrementInfant.setOnClickListener {
            binding.tvInfant.text=increment(value=binding.tvInfant.text.toString())
            refresh(flightDate,fromCityId!!.toInt(),toCityId!!.toInt())
        }

        binding.mbDecrementAdult.setOnClickListener {
            binding.tvAdult.text=decrement(value=binding.tvAdult.text.toString())
            refresh(flightDate,fromCityId!!.toInt(),toCityId!!.toInt())
        }

        binding.mbDecrementChild.setOnClickListener {
            binding.tvChild.text=decrement(value=binding.tvChild.text.toString())
            refresh(flightDate,fromCityId!!.toInt(),toCityId!!.toInt())
        }

        binding.mbDecrementInfant.setOnClickListener {
            binding.tvInfant.text=decrement(value=binding.tvInfant.text.toString())
            refresh(flightDate,fromCityId!!.toInt(),toCityId!!.toInt())
        }

        return binding.root
    }

    /**
     * Every caller passes the date with its time suffix and the city ids already parsed.
     */
    fun refresh(flightDate: String,fromCityId: Int,toCityId: Int) {
        // The query needs the token and identity from the user preferences, so it runs once, with
        // their next value.
        viewModel.userPreferences.observeOnce(viewLifecycleOwner) { userPreferences ->
            viewModel.getTimetable(
                flightDate,
                fromCityId,
                toCityId,
                userPreferences.token,
                userPreferences.identity
            )
        }
    }

    private fun setUpRecyclerView(rv: RecyclerView) {
        rv.adapter = flightAdapter
        rv.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Caps a count at 9: "8" becomes "9" and "9" stays "9". The text must parse as an Int.
     */
    private fun increment(value: String): String {
        return if (value.toInt() < 9) {
            (value.toInt() + 1).toString()
        } else {
            value
        }
    }

    /**
     * Floors a count at 0: "1" becomes "0" and "0" stays "0".
     */
    private fun decrement(value: String): String {
        return if (value.toInt() > 0) {
            (value.toInt() - 1).toString()
        } else {
            value
        }
    }

    override fun onDestroyView() {
        // The adapter is detached while binding is still set; the binding is cleared only after
        // that.
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not kept alive by the
        // fragment, nor by the adapter it keeps.
        binding.recyclerView.adapter = null
        _binding = null
    }
}
