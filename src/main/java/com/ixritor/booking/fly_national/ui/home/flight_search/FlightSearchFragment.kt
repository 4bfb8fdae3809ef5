/*
 * Screen where the user picks an origin city, a destination city and a date, then opens the flight
 * list. On view creation it gets the view model through the repository factory and starts the city
 * query from the stored preferences. It then attaches a fresh adapter to both fields each time the
 * city list arrives. Chosen ids live in fragment fields, with "0" meaning nothing chosen, and the
 * search button goes on only when both are set. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.ixritor.booking.fly_national.ui.home.flight_search

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.ixritor.booking.fly_national.R
import com.ixritor.booking.fly_national.databinding.FlightSearchFragmentBinding
import com.ixritor.booking.fly_national.repository.GraphQlRepository
import com.ixritor.booking.fly_national.repository.RepositoryViewModelFactory
import com.ixritor.booking.fly_national.ui.home.reservation.City
import com.ixritor.booking.fly_national.ui.snack
import com.ixritor.booking.fly_national.utils.Constants
import java.util.Calendar

class FlightSearchFragment : Fragment() {
    private var _binding: FlightSearchFragmentBinding? = null
    private lateinit var viewModel: FlightSearchViewModel
    /**
     * "0" marks "no city chosen". These fields belong to the fragment, not the view, so a choice
     * made earlier survives a view rebuild, and the fields are cleared only when no choice exists.
     */
    private var _fromCityId: String? = "0"
    private var _toCityId: String? = "0"
    private var _fromCity: String? = ""
    private var _toCity: String? = ""

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        val repository = GraphQlRepository()
        val viewModelFactory = RepositoryViewModelFactory(repository)
        // ViewModelProvider returns the existing view model for this fragment if there is one, so
        // the new repository and factory are used only the first time.
        viewModel = ViewModelProvider(this, viewModelFactory)[FlightSearchViewModel::class.java]

        _binding = FlightSearchFragmentBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel

        // Must run after viewModel is assigned, since refresh observes its preferences.
        refresh()

        // Each field gets its own adapter because each adapter keeps its own filtered list. A
        // shared one would let typing in one field narrow the other's choices.
        viewModel.dataList.observe(viewLifecycleOwner) { cityList ->
            binding.txtFromCity.setAdapter(
                CityArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_list_item_1,
                    cityList
                )
            )
            binding.txtToCity.setAdapter(
                CityArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_list_item_1,
                    cityList
                )
            )
        }

        binding.txtFromCity.setOnItemClickListener { parent, _, position, _ ->
            val selectedCity = parent!!.getItemAtPosition(position) as City
            _fromCityId = selectedCity.id
            _fromCity = selectedCity.cityName
        }
        if (_fromCityId == "0")
            // Passing false clears the text without running the filter or opening the dropdown.
            binding.txtFromCity.setText("", false)

        binding.txtToCity.setOnItemClickListener { parent, _, position, _ ->
            val selectedCity = parent!!.getItemAtPosition(position) as City
            _toCityId = selectedCity.id
            _toCity = selectedCity.cityName
        }
        if (_toCityId == "0")
            binding.txtToCity.setText("", false)

        // Today's date is read once per view creation, so the dialog always opens on that date,
        // not on the last one picked.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val datePickerListener =
            DatePickerDialog.OnDateSetListener { view, selectedYear, selectedMonth, selectedDay ->
                binding.dateField.setText(Constants.getStringDate(selectedMonth, selectedDay, selectedYear))
            }


        binding.dateField.setOnClickListener {

            val datePickerDialog = DatePickerDialog(
                requireContext(),
                datePickerListener,
                year,
                month,
                day
            )
            datePickerDialog.show()
        }

        binding.btnFlightSearch.setOnClickListener {
            if ((_fromCityId != "0") && (_toCityId != "0")) {
                // Passenger counts are fixed at one adult, and the date is sent as the field's
                // text, which is empty if no date was picked.
                val bundle = bundleOf(
                    "fromCityId" to _fromCityId,
                    "fromCity" to _fromCity,
                    "toCityId" to _toCityId,
                    "toCity" to _toCity,
                    "AdultCount" to 1,
                    "InfantCount" to 0,
                    "ChildCount" to 0,
                    "FlightDate" to binding.dateField.text.toString()
                )
                binding.root.findNavController().navigate(R.id.nav_flight, bundle)
            } else {
                requireView().snack("Please Select Source and Destination Cities Fields")
            }
        }

        return binding.root
    }

    private fun refresh() {
        // Every preferences emission sends the city query again with the current token and
        // identity.
        viewModel.userPreferences.observe(viewLifecycleOwner) { result ->
            viewModel.postDynamicQuery("HI", result.token, result.identity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding on to views after they are
        // destroyed.
        _binding = null
    }
}
