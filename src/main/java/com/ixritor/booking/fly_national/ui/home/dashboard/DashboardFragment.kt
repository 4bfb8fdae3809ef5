/*
 * Shows the dashboard screen, which has a set of counters and a list of scheduled flights, both
 * filled from one request made through the view model. On view creation it builds the view model
 * from a new repository, inflates the binding, attaches the flight adapter to the list and starts
 * a first refresh. Each refresh reads the stored preferences once and asks the view model for
 * data. The response observer then drives the pull-to-refresh spinner, the counter labels and the
 * adapter. Tapping a list item opens the flight screen with that item's route and date.
 */
package com.ixritor.booking.fly_national.ui.home.dashboard

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixritor.booking.fly_national.R
import com.ixritor.booking.fly_national.api.Resource
import com.ixritor.booking.fly_national.databinding.FragmentDashboardBinding
import com.ixritor.booking.fly_national.repository.GraphQlRepository
import com.ixritor.booking.fly_national.repository.RepositoryViewModelFactory
import com.ixritor.booking.fly_national.ui.handleApiError
import com.ixritor.booking.fly_national.ui.observeOnce
import com.ixritor.booking.fly_national.ui.home.flight.FlightAdapter

class DashboardFragment : Fragment() {

    private lateinit var viewModel: DashboardViewModel

    /**
     * Log tag made from the runtime class's simple name, so subclasses log under their own name.
     */
    private val TAG = "DEBUG-TAG " + this::class.java.simpleName

    /**
     * Built on first use and kept for the fragment's whole life, so the same adapter and its data
     * survive when the view is recreated.
     */
    private val flightAdapter: FlightAdapter by lazy { FlightAdapter();}

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private var _binding: FragmentDashboardBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new repository and factory are made on every view creation, but ViewModelProvider
        // returns the existing view model for this fragment if one is already stored, so the
        // factory is only used the first time.
        val repository = GraphQlRepository()
        val viewModelFactory = RepositoryViewModelFactory(repository)

        viewModel =
            ViewModelProvider(this, viewModelFactory).get(DashboardViewModel::class.java)

        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // The adapter must be attached before refresh so results delivered by the observer land in
        // a list that is already shown.
        setUpRecyclerView(binding.recyclerView)
        // Needs viewModel to be assigned first, because refresh reads its preferences and starts
        // the request.
        refresh()


            // Observes with the view's lifecycle, so updates stop when the view is destroyed and
            // the binding is never read after it has been cleared.
            viewModel.dashboardResponse.observe(viewLifecycleOwner) { response ->
                if (response is Resource.Success) {
                    Log.d(TAG, response.value.data.toString())
                    binding.srlRefresh.isRefreshing = false
                    // Each entry updates the label matching its key, and keys not listed below are
                    // ignored. The Float value is shown through toString, so a "Waiting" entry
                    // with value 3 shows "3.0".
                    for (data in response.value.data.dashboard) {
                        Log.d(TAG, data.key)
                        when (data.key) {
                            "CheckIn" ->
                                binding.tvCheckIn.text = data.value.toString()
                            "Waiting" ->
                                binding.tvWaiting.text = data.value.toString()
                            "OnBoard" ->
                                binding.tvOnBoard.text = data.value.toString()
                            "Confirmed" ->
                                binding.tvConfirmed.text = data.value.toString()
                            "Balance" ->
                                binding.tvBalance.text = data.value.toString()
                            "Cancel" ->
                                binding.tvCancel.text = data.value.toString()
                        }



                    }
                    Log.d(TAG,response.value.data.dashboard.toString())
                    // Passenger counts are fixed at one adult and no children or infants, both for
                    // the timetable calculation and for the bundle passed on a tap.
                    val adultCount=1
                    val childCount=0
                    val infantCount=0
                    val scheduleFlightItems = response.value.data.timetables(adultCount,childCount,infantCount)
                    Log.d(TAG,scheduleFlightItems.toString())
                    // An empty schedule leaves the adapter unchanged, so the previously shown
                    // flights stay visible.
                    if(scheduleFlightItems.size>0) {
                        flightAdapter.setData(scheduleFlightItems)
                    }
                }
                else if (response is Resource.Loading) {
                    binding.srlRefresh.isRefreshing = true
                } else if (response is Resource.Failure) {
                    binding.srlRefresh.isRefreshing = false
                    // Passes refresh as the retry action, so a retry repeats the whole preference
                    // read and request.
                    handleApiError(this, response) { refresh() }
                }

            }
        flightAdapter.setOnItemClickListener(object : FlightAdapter.OnItemClickListener {
            override fun onItemClick(position:Int) {
                    // Reads the item at the tapped adapter position, so the position must be
                    // inside the adapter's current data.
                    val scheduleFlightItem = flightAdapter.getData(position)
                    Log.d(TAG,scheduleFlightItem.toString())
                Log.d(TAG,position.toString())
                    // substringBefore keeps the text before the first "T", so a date-time string
                    // passes only its date part. A string without "T" passes unchanged.
                    val bundle = bundleOf("fromCityId" to scheduleFlightItem.originCity.id, "fromCity" to scheduleFlightItem.originCity.cityName,"toCityId" to scheduleFlightItem.destinationCity.id,"toCity" to scheduleFlightItem.destinationCity.cityName,"AdultCount" to 1,"InfantCount" to 0,"ChildCount" to 0,"FlightDate" to scheduleFlightItem.flightDate.substringBefore("T"))
                    binding.root.findNavController().navigate(R.id.nav_flight,bundle)

            }
        })
        // Pull-to-refresh runs the same path as the first load, and the observer's Loading and
        // result branches turn the spinner on and off.
        binding.srlRefresh.setOnRefreshListener {
            refresh()
        }
        return root
    }
    private fun setUpRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = flightAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Requests data once with the token and identity of the next value of the stored preferences.
     * Call only while the view exists.
     */
    fun refresh(){
        viewModel.userPreferences.observeOnce(viewLifecycleOwner)
        {userPreferences->
            viewModel.getDashboardData(userPreferences.token,userPreferences.identity)

        }
    }

    /**
     * Inflates one schedule card, fills its four time and city labels and adds it to the given
     * layout. Tapping the card navigates to the flight screen with fixed passenger counts. Unlike
     * the list click, the card passes flightDate unchanged.
     */
    private fun fillFlightItem(scheduleFlightItem: Schedule, linearLayoutScheduleFlightList: LinearLayout) {
        // Inflated with a null parent, so the card takes its layout parameters from the
        // LinearLayout when addView runs.
        val flightCardView: View = LayoutInflater.from(context).inflate(R.layout.schedule_flight_item, null)
        val tvArrivalTime: TextView = flightCardView.findViewById(R.id.tvArrivalTime)
        val tvDepartureTime: TextView = flightCardView.findViewById(R.id.tvDepartureTime)
        val tvDepartureCity: TextView = flightCardView.findViewById(R.id.tvDepartureCity)
        val tvArrivalCity: TextView = flightCardView.findViewById(R.id.tvArrivalCity)

        tvArrivalTime.text = scheduleFlightItem.arrival
        tvDepartureTime.text = scheduleFlightItem.departure
        tvDepartureCity.text = scheduleFlightItem.fromCity
        tvArrivalCity.text = scheduleFlightItem.toCity

        flightCardView.setOnClickListener {
            val bundle = bundleOf("fromCityId" to scheduleFlightItem.fromCityId, "fromCity" to scheduleFlightItem.fromCity,"toCityId" to scheduleFlightItem.toCityId,"toCity" to scheduleFlightItem.toCity,"AdultCount" to 1,"InfantCount" to 0,"ChildCount" to 0,"FlightDate" to scheduleFlightItem.flightDate)
            flightCardView.findNavController().navigate(R.id.nav_flight, bundle)
        }
        linearLayoutScheduleFlightList.addView(flightCardView)
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the long-lived adapter makes RecyclerView unregister from it, so the adapter
        // holds no reference to the destroyed view.
        binding.recyclerView.adapter = null
        // After this, any use of binding throws until the next onCreateView.
        _binding = null
    }

}
