/*
 * Fetches the reservations matching one passenger name record through a GraphQL query and exposes
 * loading, result or failure through LiveData. getReservationDetail builds a JSON body whose
 * "query" field holds the query text and posts Loading. It then awaits the repository on
 * viewModelScope and replaces Loading with the returned Resource or, if the call throws, with a
 * Failure carrying the stack trace text. Observers therefore see Loading before each outcome of a
 * request.
 */
package com.ixritor.booking.fly_national.ui.home.reservation_detail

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

import kotlinx.coroutines.launch

import org.json.JSONObject

import java.io.PrintWriter
import java.io.StringWriter

class ReservationDetailViewModel(private val graphQlRepository: GraphQlRepository) :
    ViewModel() {

    /**
     * Throws when the view model is created if Application.getInstance() is still null; the preference
     * flow is collected only while this LiveData has active observers.
     */
    val userPreferences: LiveData<UserPreferences> =
        Application.getInstance()!!.getAppPreference().userPreferencesFlow.asLiveData()

    private val _reservationDataList = MutableLiveData<Resource<GraphReservationData>>()
    val reservationDataList: LiveData<Resource<GraphReservationData>>
        get() = _reservationDataList

    /**
     * The record fills the passengerNameRecord filter; for ABC123 the filter text becomes
     * passengerNameRecord: "ABC123" inside the query string that is sent as the body's "query"
     * value.
     */
    fun getReservationDetail(passengerNumberRecord: String, token: String, identity: String) {
        viewModelScope.launch {
            val paramObject = JSONObject()
            // The record is quoted and escaped so it cannot break out of the query string
            paramObject.put(
                "query",
                "{list:allReservation(filters: {passengerNameRecord: " + JSONObject.quote(passengerNumberRecord) + "}){edges{node {url,passengerNameRecord,reservationStatus,firstName,lastName,birthDate,passengerTitle,passengerType,fare,passport,originCity {cityName,cityCode,country{name}},destinationCity {cityName, cityCode,country{name}},timetable {flightNumber,departureTime,arrivalTime,flightDate,flightDay}}}}}"
            )
            // Set before the suspend call, so a result or failure from an earlier request is
            // replaced while this request runs.
            _reservationDataList.value = Resource.Loading
            try {
                val response = graphQlRepository.getReservation(
                    token,
                    identity,
                    paramObject.toString()
                )
                // Whatever Resource the repository returns, success or failure, is passed on
                // unchanged.
                _reservationDataList.value = response
            } catch (e: Exception) {
                val sw = StringWriter()
                e.printStackTrace(PrintWriter(sw))
                // The full stack trace text is kept, so observers get more than the exception
                // message.
                _reservationDataList.value = Resource.Failure(true, null, sw.toString())
            }
        }
    }
}
