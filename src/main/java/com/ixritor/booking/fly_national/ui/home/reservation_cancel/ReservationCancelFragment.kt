/*
 * Lets the user cancel a reservation by its passenger number record. The text field is prefilled
 * from the navigation argument. The button sends a "Cancel" mutation through a
 * ReservationConfirmViewModel built over a new GraphQlRepository. The observed mutation response
 * always shows a snackbar. On status 200 the fragment pops two back-stack entries and opens the
 * reservation detail screen with the record the server returned.
 */
package com.ixritor.booking.fly_national.ui.home.reservation_cancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.ixritor.booking.fly_national.R
import com.ixritor.booking.fly_national.api.Resource
import com.ixritor.booking.fly_national.databinding.ReservationCancelFragmentBinding
import com.ixritor.booking.fly_national.repository.GraphQlRepository
import com.ixritor.booking.fly_national.repository.RepositoryViewModelFactory
import com.ixritor.booking.fly_national.ui.handleApiError
import com.ixritor.booking.fly_national.ui.observeOnce
import com.ixritor.booking.fly_national.ui.home.reservation_confirm.ReservationConfirmViewModel
import com.ixritor.booking.fly_national.ui.snack

class ReservationCancelFragment : Fragment() {
    private var _binding: ReservationCancelFragmentBinding? = null
    /**
     * Non-null view of _binding that throws unless called between inflation in onCreateView and
     * onDestroyView, so listeners and the response observer may use it only while the view exists.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: ReservationConfirmViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val repository = GraphQlRepository()
        val factory = RepositoryViewModelFactory(repository)
        // Scoped to this fragment, so the model and its mutationResponse outlive configuration
        // changes but are not shared with the confirm screen, even though that screen uses the
        // same view model class.
        viewModel =
            ViewModelProvider(this, factory).get(ReservationConfirmViewModel::class.java)


        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and a
        // recreated view registers its own rather than stacking a second one.
        viewModel.mutationResponse.observe(viewLifecycleOwner, {
            when (it) {
                is Resource.Success -> {
                    // For a server message m and status 200 the text reads "m 200"; every !! in
                    // the chain throws if that level of the response is null.
                    requireView().snack(
                        "${it.value.data!!.responseData!!.response!!.message} ${it.value.data!!.responseData!!.response!!.status}"
                    )
                    // Only status 200 navigates; any other status leaves the user on this screen
                    // with just the snackbar.
                    if (it.value.data!!.responseData!!.response!!.status == 200) {
                        // Redirect
                        val record = it.value.data!!.responseData!!.response!!.data!!
                        val args =
                            bundleOf("passengerNumberRecord" to record)

                        // Two pops remove this screen and the entry beneath it before the detail
                        // destination is pushed, so Back from the detail screen skips both.
                        binding.root.findNavController().popBackStack()
                        binding.root.findNavController().popBackStack()
                        binding.root.findNavController().navigate(
                            R.id.nav_reservation_detail,
                            args
                        )
                    }
                }
                is Resource.Failure -> handleApiError(this, it) {

                }
                is Resource.Loading -> {
                }
            }
        })

        _binding = ReservationCancelFragmentBinding.inflate(inflater, container, false)
        binding.btnReservationCancel.setOnClickListener {
            val pnr = binding.etPassengerNumberRecord.text.toString()
            // The pnr is read at click time; the mutation is sent once, when stored preferences
            // supply the token and identity.
            viewModel.userPreferences.observeOnce(viewLifecycleOwner) {
                viewModel.reservationMutation(pnr, "Cancel", it.token, it.identity)
            }
        }

        // A missing arguments bundle or missing key leaves the field empty rather than null.
        val passengerNumberRecord = arguments?.getString("passengerNumberRecord", "")
        binding.etPassengerNumberRecord.setText(passengerNumberRecord.orEmpty())

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
