/*
 * Loads the signed-in user's reservations for flights from today onward, through a GraphQL query,
 * and publishes the outcome as LiveData. A call to getReservation first publishes Loading, then
 * either the repository's result or a Failure carrying the exception's stack trace as text. The
 * user preferences flow is exposed the same way, as LiveData, for observers.
 */
package com.ixritor.booking.fly_national.ui.home.reservation_history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixritor.booking.fly_national.Application
import com.ixritor.booking.fly_national.api.Resource
import com.ixritor.booking.fly_national.data.UserPreferences
import com.ixritor.booking.fly_national.repository.GraphQlRepository
import com.ixritor.booking.fly_national.ui.home.reservation.GraphReservationData
import com.ixritor.booking.fly_national.utils.Constants
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Calendar
import kotlinx.coroutines.launch
import org.json.JSONObject

class ReservationViewModel(private val graphQlRepository: GraphQlRepository) : ViewModel() {

    /**
     * Needs Application.getInstance() set before this view model is created, or the !! throws.
     */
    val userPreferences: LiveData<UserPreferences> = Application.getInstance()!!.getAppPreference().userPreferencesFlow.asLiveData()

    private val _reservationDataList = MutableLiveData<Resource<GraphReservationData>>()
    val reservationDataList: LiveData<Resource<GraphReservationData>>
        get() = _reservationDataList

    fun getReservation(
        token: String,
        identity: String
    ) {
        viewModelScope.launch {

            // Reads the current device date in the default time zone; Calendar.MONTH is
            // zero-based.
            val calendar = Calendar.getInstance()
            var flightDateFrom = Constants.getStringDate(
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.YEAR)
            )
            // Appends a midnight time, so the lower bound takes in every flight that falls on
            // today.
            flightDateFrom += "T00:00:00"
            val paramObject = JSONObject()
            // byUser limits results to the caller's reservations, and the field list matches
            // exactly what ReservationAdapter.bind displays.
            paramObject.put("query", "{list:allReservation(filters:{byUser:true,flightDateGte: \"${flightDateFrom}\"}){edges{node{url,passengerNameRecord,reservationStatus,originCity{cityName,cityCode},destinationCity{cityName,cityCode},timetable{flightNumber,departureTime,arrivalTime,flightDate,flightDay}}}}}")


            // Set before the request so observers can show progress; viewModelScope runs on the
            // main thread, so setting value directly is allowed here.
            _reservationDataList.value = Resource.Loading
            try {
                _reservationDataList.value = graphQlRepository.getReservation(token, identity, paramObject.toString())
            } catch (ex: Exception) {
                // Any exception ends as a Failure whose message is the full stack trace, so
                // observers always get a final state after Loading.
                val sw = StringWriter()
                ex.printStackTrace(PrintWriter(sw))
                _reservationDataList.value = Resource.Failure(
                    true,
                    null,
                    sw.toString()
                )
            }
        }

    }

}
