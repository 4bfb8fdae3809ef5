/*
 * Displays reservations in a RecyclerView with swipe-to-refresh, backed by a ReservationViewModel
 * built over a GraphQlRepository. Each refresh reads the stored user preferences once and asks the
 * view model for reservations. Results come back through reservationDataList as Resource states,
 * which drive the refresh spinner, the adapter contents or error handling. Tapping a row navigates
 * to the reservation detail destination with that row's passenger name record.
 */
package com.ixritor.booking.fly_national.ui.home.reservation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixritor.booking.fly_national.R
import com.ixritor.booking.fly_national.api.Resource
import com.ixritor.booking.fly_national.databinding.FragmentReservationBinding
import com.ixritor.booking.fly_national.repository.GraphQlRepository
import com.ixritor.booking.fly_national.repository.RepositoryViewModelFactory
import com.ixritor.booking.fly_national.ui.handleApiError
import com.ixritor.booking.fly_national.ui.observeOnce
import com.ixritor.booking.fly_national.ui.home.reservation_history.ReservationAdapter
import com.ixritor.booking.fly_national.ui.home.reservation_history.ReservationViewModel

class ReservationFragment : Fragment() {
    private var _binding: FragmentReservationBinding? = null
    /**
     * Valid only between inflation in onCreateView and onDestroyView; reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!
    /**
     * Created once per fragment instance, so it outlives each view and is reattached to every
     * newly inflated RecyclerView.
     */
    private val reservationAdapter by lazy { ReservationAdapter() }
    private lateinit var viewModel: ReservationViewModel

    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,

        savedInstanceState: Bundle?

    ): View? {

        val reservationRepository = GraphQlRepository()

        val viewModelFactory = RepositoryViewModelFactory(reservationRepository)

        _binding = FragmentReservationBinding.inflate(inflater, container, false)

        binding.recyclerView.adapter = reservationAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)

        viewModel = ViewModelProvider(this, viewModelFactory)[ReservationViewModel::class.java]

        // Runs only after the view model is assigned, because refresh reads this lateinit property
        // and would throw before it is set.
        refresh()

        viewModel.reservationDataList.observe(viewLifecycleOwner) { response ->
            when(response) {
                is Resource.Success -> {
                    // The spinner is stopped on both success and failure, so it never stays on
                    // after a request finishes.
                    binding.srlRefresh.isRefreshing = false


                    // The edges are flattened into Reservation items.
                    reservationAdapter.setData(response.value.data.list.reservations())
                }
                is Resource.Loading -> {
                    binding.srlRefresh.isRefreshing = true
                }
                is Resource.Failure -> {
                    binding.srlRefresh.isRefreshing = false
                    // refresh is passed as the action to run again.
                    handleApiError(this, response) { refresh() }
                }
            }
        }

        reservationAdapter.setOnItemClickListener(object : ReservationAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The argument is stored under the key "passengerNumberRecord", not the property
                // name, so whatever reads it must use that exact string.
                val bundle = bundleOf("passengerNumberRecord" to reservationAdapter.getItem(position).passengerNameRecord)
                binding.root.findNavController().navigate(R.id.nav_reservation_detail, bundle)
            }
        })

        // A swipe goes through the same refresh path, and the spinner then follows the Loading
        // state and the final state.
        binding.srlRefresh.setOnRefreshListener { refresh() }

        return binding.root
    }

    fun refresh() {
        // Waits for stored preferences, then requests reservations once with their token and
        // identity.
        viewModel.userPreferences.observeOnce(viewLifecycleOwner) {

            // Each call starts a new request, and its states arrive on reservationDataList.
            viewModel.getReservation(it.token, it.identity)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding and the kept adapter's hold on the list, so the destroyed view
        // hierarchy is not retained.
        binding.recyclerView.adapter = null
        _binding = null
    }
}
