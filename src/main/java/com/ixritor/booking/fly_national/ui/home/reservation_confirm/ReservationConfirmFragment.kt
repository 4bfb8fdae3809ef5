/*
 * Drives check-in and boarding of a reservation through QR scans. Each button opens the scan
 * destination with an ACTION value, and the result that comes back under QR_SCAN_ACTION_REQUEST is
 * turned into a reservation mutation by refresh. Response handling matches the cancel screen: a
 * snackbar with message and status, then, on status 200, two back-stack pops and navigation to the
 * reservation detail screen with the returned record. The token and identity for each mutation
 * come from stored preferences at send time.
 */
package com.ixritor.booking.fly_national.ui.home.reservation_confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.ixritor.booking.fly_national.R
import com.ixritor.booking.fly_national.api.Resource
import com.ixritor.booking.fly_national.databinding.ReservationConfirmFragmentBinding
import com.ixritor.booking.fly_national.repository.GraphQlRepository
import com.ixritor.booking.fly_national.repository.RepositoryViewModelFactory
import com.ixritor.booking.fly_national.ui.handleApiError
import com.ixritor.booking.fly_national.ui.observeOnce
import com.ixritor.booking.fly_national.ui.snack

class ReservationConfirmFragment : Fragment() {
    private var _binding: ReservationConfirmFragmentBinding? = null
    /**
     * Throws unless called between inflation in onCreateView and onDestroyView, so the button
     * listeners and the response observer rely on the view still existing.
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
        // The model is scoped to this fragment and built over a fresh repository each time the
        // view is created, so its mutationResponse is separate from the cancel screen's.
        viewModel =
            ViewModelProvider(this, factory).get(ReservationConfirmViewModel::class.java)

        // Tied to viewLifecycleOwner so the observer is removed with the view and not duplicated
        // when the view is recreated.
        viewModel.mutationResponse.observe(viewLifecycleOwner, {
            when (it) {
                is Resource.Success -> {
                    requireView().snack(
                        "${it.value.data!!.responseData!!.response!!.message} ${it.value.data!!.responseData!!.response!!.status}"
                    )
                    // Only a 200 status moves on; any other status leaves the user here after the
                    // snackbar.
                    if (it.value.data!!.responseData!!.response!!.status == 200) {
                        // Redirect
                        val record = it.value.data!!.responseData!!.response!!.data!!
                        val args =
                            bundleOf("passengerNumberRecord" to record)

                        // Two pops drop this screen and the entry beneath it before the detail
                        // screen is pushed, so Back from the detail screen skips both.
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

        // Use the Kotlin extension in the fragment-ktx artifact
        setFragmentResultListener("QR_SCAN_ACTION_REQUEST") { _, bundle ->
            val action = bundle.getString("ACTION")
            val pnr = bundle.getString("QR_SCAN_ACTION_RESULT")
            // The result's ACTION, the same key the buttons pass to the scan destination, picks
            // the status to send: CHECK_IN sends "Confirmed", ONBOARD sends "CheckIn", and any
            // other value sends nothing.
            if (action == "CHECK_IN") {
                refresh(pnr.toString(), "Confirmed")
            } else if (action == "ONBOARD") {
                refresh(pnr.toString(), "CheckIn")
            }
        }

        _binding = ReservationConfirmFragmentBinding.inflate(inflater, container, false)

        // Both buttons open the same scan destination and differ only in the ACTION value they
        // pass.
        binding.btnCheckIn.setOnClickListener {
            val action = bundleOf("ACTION" to "CHECK_IN")
            binding.root.findNavController().navigate(
                R.id.nav_qr_scan,
                action
            )
        }
        binding.btnOnBoard.setOnClickListener {
            val action = bundleOf("ACTION" to "ONBOARD")
            binding.root.findNavController().navigate(
                R.id.nav_qr_scan,
                action
            )
        }

        return binding.root
    }

    /**
     * Sets the reservation identified by pnr to the given status, taking the token and identity
     * from stored preferences rather than from the caller.
     */
    private fun refresh(pnr: String, status: String) {
        // The mutation goes out once, when preferences deliver a value carrying the token and
        // identity; a later value does not send it again.
        viewModel.userPreferences.observeOnce(viewLifecycleOwner) {
            viewModel.reservationMutation(pnr, status, it.token, it.identity)
        }
    }
}
