/*
 * Collects a passenger name record typed by the user and opens the reservation detail screen with
 * it. The view binding exists only between onCreateView and onDestroyView.
 */
package com.ixritor.booking.fly_national.ui.home.reservation_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.ixritor.booking.fly_national.R
import com.ixritor.booking.fly_national.databinding.ReservationSearchFragmentBinding

class ReservationSearchFragment : Fragment() {

    private var _binding: ReservationSearchFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ReservationSearchFragmentBinding.inflate(inflater, container, false)

        binding.btnReservationSearch.setOnClickListener {

            // The detail destination must read this same key; an empty field still navigates, with
            // an empty string.
            val args = bundleOf("passengerNumberRecord" to binding.etPassengerNumberRecord.text.toString())
            binding.root.findNavController().navigate(R.id.nav_reservation_detail, args)
        }

        return binding.root

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views, which are destroyed while the fragment may live on; binding then
        // throws until recreated.
        _binding = null
    }
}
