/*
 * Runs a one-shot scan through another app and returns its result. onViewCreated launches the scan
 * intent on first creation only. The registered callback hands any scanned text back to the screen
 * that opened this one, then pops this fragment. The launcher is registered in a property
 * initializer, before the fragment is created, as the activity result API requires.
 */
package com.ixritor.booking.fly_national.ui.home.qr_scan

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.ixritor.booking.fly_national.R
import com.ixritor.booking.fly_national.ui.snack

/**
 * Asks a scanner app for the ticket's QR code, hands the scanned record back with the ACTION it
 * was opened for as the fragment result "QR_SCAN_ACTION_REQUEST", and goes back.
 */
class QrScanFragment : Fragment() {

    private val scan = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val record = result.data?.getStringExtra("SCAN_RESULT")
        // A cancelled scan, or one with no text, sends no fragment result, but the fragment still
        // pops.
        if (result.resultCode == Activity.RESULT_OK && record != null) {
            setFragmentResult(
                "QR_SCAN_ACTION_REQUEST",
                bundleOf("ACTION" to arguments?.getString("ACTION"), "QR_SCAN_ACTION_RESULT" to record)
            )
        }
        findNavController().popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = TextView(requireContext()).apply { setText(R.string.qr_scan) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Skipped after recreation, so a rotation does not launch a second scanner while the first
        // result is pending.
        if (savedInstanceState == null) {
            try {
                scan.launch(Intent("com.google.zxing.client.android.SCAN").putExtra("SCAN_MODE", "QR_CODE_MODE"))
            } catch (e: ActivityNotFoundException) {
                view.snack("No QR code scanner app is installed")
            }
        }
    }
}
