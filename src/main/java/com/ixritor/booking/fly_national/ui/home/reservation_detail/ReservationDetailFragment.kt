/*
 * Shows one booking's detail screen. A passenger name record comes in as an argument, and the view
 * model is asked for that booking's reservations using the token and identity from the user
 * preferences. A success rebuilds the passenger list and header, and a failure shows the empty
 * page. The ticket download takes the ticketUrl stored by the last success and adds the same
 * credentials as headers. A receiver opens the file when its own download finishes. The permission
 * launcher is created in onCreate, and viewModel is assigned in onCreateView before any refresh,
 * copy or download can run.
 */
package com.ixritor.booking.fly_national.ui.home.reservation_detail

import android.Manifest
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController

import com.ixritor.booking.fly_national.R
import com.ixritor.booking.fly_national.api.Resource
import com.ixritor.booking.fly_national.databinding.FragmentReservationDetailBinding
import com.ixritor.booking.fly_national.repository.GraphQlRepository
import com.ixritor.booking.fly_national.repository.RepositoryViewModelFactory
import com.ixritor.booking.fly_national.ui.handleApiError
import com.ixritor.booking.fly_national.ui.observeOnce
import com.ixritor.booking.fly_national.ui.home.reservation.Reservation
import com.ixritor.booking.fly_national.utils.Constants
import com.ixritor.booking.fly_national.utils.Tools
import com.ixritor.booking.fly_national.utils.ViewAnimation

class ReservationDetailFragment : Fragment() {
    private var _binding: FragmentReservationDetailBinding? = null
    /**
     * Throws if read before onCreateView sets _binding, so every binding access belongs to the
     * view's lifetime.
     */
    val binding get() = _binding!!
    private lateinit var permissionRequest: ActivityResultLauncher<String>
    private lateinit var viewModel: ReservationDetailViewModel
    var ticketUrl: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is registered in onCreate because registerForActivityResult must be called before
        // the fragment is started. The callback gets the user's answer to the launch in the
        // download button's listener.
        permissionRequest =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    downloadTicket()
                } else {
                    // On denial the dialog only informs the user. Its single button closes it, and
                    // nothing here opens the settings or asks again.
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setMessage("To work the Aerolark App Properly  and get your Ticket Document  file you need to accept the WRITE_EXTERNAL_STORAGE To do So you can go to application settings")
                        .setCancelable(false)
                        .setPositiveButton("Ok") { dialog, _ ->
                            dialog.cancel()
                        }
                    val alert = builder.create()
                    alert.setTitle("Permission Requirement Alert")
                    alert.show()
                }
            }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReservationDetailBinding.inflate(inflater, container, false)
        val root: View = binding.root
        binding.btToggleInfo.setOnClickListener {
            toggleSectionInfo(binding.btToggleInfo)
        }
        binding.btTogglePassenger.setOnClickListener {
            toggleSectionPassenger(binding.btTogglePassenger)

        }
        binding.btHideInfo.setOnClickListener {
            toggleSectionInfo(binding.btToggleInfo)
        }
        // With no argument, no request is sent at start, and both pull-to-refresh and the failure
        // retry do nothing.
        val arg = arguments?.getString("passengerNumberRecord")
        val repository = GraphQlRepository()
        val viewModelProviderFactory = RepositoryViewModelFactory(repository)
        // Scoped to this fragment, so when the view is recreated the provider returns the existing
        // view model, and the factory is used only when none exists yet.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(
            ReservationDetailViewModel::class.java
        )
        // This call must follow the viewModel assignment, because refresh reads viewModel.
        if (arg != null) {
            refresh(arg)
        }

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and a new
        // view gets its own observer.
        viewModel.reservationDataList.observe(viewLifecycleOwner, { response ->
            when (response) {
                is Resource.Success -> {
                    binding.srlRefresh.isRefreshing = false
                    // The list is cleared first so that a refresh replaces the passenger rows
                    // instead of appending a second copy.
                    binding.lytExpandPassenger.removeAllViews()
                    // The counters tally passenger types for the summary line. A type other than
                    // the three exact strings still gets a row but is not counted, so Adult,
                    // Adult, Infant gives "2 Adult 0 Child 1 Infant ".
                    var adult = 0
                    var infant = 0
                    var child = 0
                    var reservation: Reservation? = null
                    // After the loop, reservation holds the last one, and the shared booking
                    // fields below are read from it.
                    for ((index, item) in response.value.data.list.reservations().withIndex()) {
                        reservation = item
                        // Inflating with a null parent drops the item root's layout attributes.
                        // addView then gives the row the container's default layout params.
                        val inflater = LayoutInflater.from(context)
                        val newView =
                            inflater.inflate(R.layout.passenger_detail_item, null)
                        val passengerCount =
                            newView.findViewById<TextView>(R.id.tvPassengerCount)
                        val passengerName =
                            newView.findViewById<TextView>(R.id.tvPassengerName)
                        val passengerType =
                            newView.findViewById<TextView>(R.id.tvPassengerType)
                        passengerName.text =
                            reservation.passengerTitle + " " + reservation.firstName + " " + reservation.lastName
                        passengerType.text =
                            reservation.passengerType
                        // Rows are numbered from 1 in list order.
                        passengerCount.text =
                            (index + 1).toString()
                        when (reservation.passengerType) {
                            "Adult" -> {
                                adult += 1
                            }
                            "Infant" -> {
                                infant += 1
                            }
                            "Child" -> {
                                child += 1
                            }
                        }
                        binding.lytExpandPassenger.addView(newView)
                    }
                    binding.tvPassengerDetail.text =
                        "$adult Adult $child Child $infant Infant "
                    // A null reservation means the list was empty. The empty and data pages then
                    // keep whatever visibility they already had.
                    if (reservation != null) {
                        binding.llEmptyPage.visibility = View.GONE
                        binding.llDataPage.visibility = View.VISIBLE
                        binding.nestedScrollView.setFillViewport(false)
                        binding.tvPassengerNumberRecord.text = reservation.passengerNameRecord
                        binding.tvFlightNumber.text = reservation.timetable.flightNumber
                        // substringBefore keeps the text before the first "T", so a date-time
                        // value shows only its date part. With no "T" the whole string is kept.
                        // Arrival and departure both show this same flight date.
                        binding.tvArrivalDate.text = reservation.timetable.flightDate.substringBefore("T")
                        binding.tvDepartureDate.text = reservation.timetable.flightDate.substringBefore("T")
                        binding.tvArrivalTime.text = reservation.timetable.arrivalTime
                        binding.tvDepartureTime.text = reservation.timetable.departureTime
                        binding.tvDepartureCity.text = reservation.originCity.cityName
                        binding.tvArrivalCity.text = reservation.destinationCity.cityName
                        binding.tvReservationStatus.text = reservation.reservationStatus
                        binding.tvDepartureCountry.text = reservation.originCity.country.name
                        binding.tvArrivalCountry.text = reservation.destinationCity.country.name
                        // The ticket URL takes its last path segment from this value. It stays empty
                        // until a successful response has at least one reservation.
                        ticketUrl = reservation.url
                    }

                }
                is Resource.Loading -> {
                    // Loading only shows the refresh spinner and leaves the current page as it is.
                    binding.srlRefresh.isRefreshing = true

                }
                is Resource.Failure -> {
                    // A failure hides any data already shown and fills the viewport with the empty
                    // page.
                    binding.llEmptyPage.visibility = View.VISIBLE
                    binding.llDataPage.visibility = View.GONE
                    binding.nestedScrollView.setFillViewport(true)
                    binding.srlRefresh.isRefreshing = false
                    // The lambda clears the spinner and repeats the request for the same record
                    // whenever handleApiError invokes it.
                    handleApiError(this, response) {
                        binding.srlRefresh.isRefreshing = false
                        arg?.let { refresh(it) }
                    }
                }
            }
        })
        binding.btCopyCode.setOnClickListener {
            // This copies the record as displayed, which is the value from the last success or
            // else the layout's initial text.
            copyToClipboard(
                requireContext(),
                binding.tvPassengerNumberRecord.text.toString()
            )
        }
        binding.btDownloadTicket.setOnClickListener {
            // With the permission already held the download starts at once. Otherwise the launcher
            // asks for it, and the callback set up in onCreate continues.
            if (isWriteExternalStoragePermissionGranted()) {
                downloadTicket()
            } else {
                permissionRequest.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

        }
        binding.btCancel.setOnClickListener {
            // The displayed record is passed on under the same key this screen reads its own
            // argument from.
            val passNumber = binding.tvPassengerNumberRecord.text
            val args = bundleOf("passengerNumberRecord" to passNumber.toString())
            root.findNavController().navigate(R.id.nav_reservation_cancel, args)
        }
        // A pull-to-refresh repeats the request for the argument this screen was opened with.
        binding.srlRefresh.setOnRefreshListener {
            arg?.let { refresh(it) }
        }
        return root
    }

    private fun downloadTicket() {
        // The next value of the preferences LiveData builds and enqueues one download request
        // with a fresh receiver. The identity and token go out as request headers.
        viewModel.userPreferences.observeOnce(viewLifecycleOwner) { user ->
            val request =
                DownloadManager.Request(Uri.parse("${Constants.BASE_URL}mobile/ticket-voucher/$ticketUrl"))
                    .setTitle("Ticket .." + binding.tvPassengerNumberRecord.text) // Title of the Download Notification
                    .setDescription("Ticket .." + binding.tvPassengerNumberRecord.text + " Downloading ..") // Description of the Download Notification
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .addRequestHeader(
                        "Identity",
                        user.identity
                    )
                    .addRequestHeader(
                        "Authorization",
                        user.token
                    )
                    .setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        "Ticket-" + binding.tvPassengerNumberRecord.text + ".pdf"
                    )
            // This local is shared with the receiver below. It stays 0 until enqueue returns and
            // holds the download id after that.
            var downloadID: Long = 0
            val downloadManager =
                ContextCompat.getSystemService(requireContext(), DownloadManager::class.java)
            val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(ctxt: Context, intent: Intent) {
                    // Zero means enqueue has not returned yet and -1 means this receiver has
                    // already handled its download, so in either state the broadcast is ignored,
                    // as is the completion of any other download.
                    if (downloadID != -1L && downloadID != 0L &&
                        intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) == downloadID
                    ) {
                        val openFile = Intent(Intent.ACTION_VIEW)
                        // With no DownloadManager service there is nothing to query, so only a
                        // toast is shown.
                        downloadManager?.let {
                            // These two lookups use the matched id to give the viewer the file's
                            // content URI and MIME type.
                            val uri = it.getUriForDownloadedFile(downloadID)
                            val mimeType = it.getMimeTypeForDownloadedFile(downloadID)
                            openFile.setDataAndType(uri, mimeType)
                            // The new-task flag lets the viewer start without depending on ctxt
                            // being an activity.
                            openFile.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            try {
                                // If no installed app handles the MIME type, startActivity throws,
                                // and the catch below turns that into a toast.
                                ctxt.startActivity(openFile)
                                Toast.makeText(
                                    ctxt,
                                    "Download Completed ...",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            } catch (e: ActivityNotFoundException) {
                                Toast.makeText(
                                    ctxt,
                                    "No handler for this type of file.",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }

                        } ?: run {
                            Toast.makeText(
                                ctxt,
                                "downloadManager Issue ...",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        // Marks the download as handled and lets the receiver go: it reads only
                        // ctxt, so it holds no fragment, whether or not the screen is still shown.
                        downloadID = -1
                        ctxt.unregisterReceiver(this)
                    }
                }
            }
            // The receiver is registered before enqueue so that a fast completion is not missed. A
            // broadcast arriving before the id is stored is dropped by the zero check.
            requireContext().registerReceiver(
                onComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
            // enqueue returns the id that the receiver compares with each completion broadcast.
            downloadID = downloadManager!!.enqueue(request) // enqueue puts the download request in the queue.

        }
    }

    /**
     * This is a runtime check against the hosting activity. The result decides whether the button
     * downloads at once or launches the permission request first.
     */
    private fun isWriteExternalStoragePermissionGranted() =
        ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED


    /**
     * The method must run while the view exists, because it observes with viewLifecycleOwner. The
     * result reaches the reservationDataList observer set up in onCreateView.
     */
    fun refresh(arg: String) {
        // The next value of the preferences LiveData sends one reservation request with the
        // current token and identity.
        viewModel.userPreferences.observeOnce(viewLifecycleOwner) { userPreferences ->
            viewModel.getReservationDetail(arg, userPreferences.token, userPreferences.identity)

        }
    }

    /**
     * The hide button passes btToggleInfo as well, so the same arrow flips and its state keeps
     * matching the section.
     */
    private fun toggleSectionInfo(view: View) {
        // The section expands or collapses according to the Boolean returned by Tools.toggleArrow.
        val show = Tools.toggleArrow(view)
        if (show) {
            ViewAnimation.expand(binding.lytExpandInfo, object :
                ViewAnimation.AnimListener {
                override fun onFinish() {
                    // The scroll waits until the expand animation finishes, when the section has
                    // its full height.
                    nestedScrollTo(binding.nestedScrollView, binding.lytExpandInfo)
                }
            })
        } else {
            ViewAnimation.collapse(binding.lytExpandInfo)
        }
    }

    /**
     * The passenger section follows the same pattern as the info section, using its own button and
     * container.
     */
    private fun toggleSectionPassenger(view: View) {
        val show = Tools.toggleArrow(view)
        if (show) {
            ViewAnimation.expand(binding.lytExpandPassenger, object :
                ViewAnimation.AnimListener {
                override fun onFinish() {
                    nestedScrollTo(binding.nestedScrollView, binding.lytExpandPassenger)

                }
            })
        } else {
            ViewAnimation.collapse(binding.lytExpandPassenger)
        }
    }

    fun nestedScrollTo(nested: NestedScrollView, targetView: View) {
        // post defers the scroll until after pending layout passes.
        nested.post {
            // targetView.bottom is measured in its parent's coordinates, so the scroll aims at the
            // section's lower edge within that parent.
            nested.scrollTo(500, targetView.bottom)
        }
    }

    private fun copyToClipboard(context: Context, data: String) {
        // The label "clipboard" is only the ClipData description. The text itself is the data
        // argument.
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("clipboard", data)
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(context, "Text copied to clipboard", Toast.LENGTH_SHORT).show()
    }

}
