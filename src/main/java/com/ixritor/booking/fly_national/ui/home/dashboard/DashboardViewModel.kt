/*
 * Loads dashboard data for the fragment. Each request first posts Loading, then posts either the
 * repository result or a Failure built from any thrown exception, into a LiveData the fragment
 * observes. Stored user preferences are exposed as LiveData, so the caller can pass their token
 * and identity into the request.
 */
package com.ixritor.booking.fly_national.ui.home.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.ixritor.booking.fly_national.Application
import com.ixritor.booking.fly_national.api.Resource
import com.ixritor.booking.fly_national.data.UserPreferences
import com.ixritor.booking.fly_national.repository.GraphQlRepository

import java.io.PrintWriter
import java.io.StringWriter

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

class DashboardViewModel(private val graphQlRepository: GraphQlRepository) : ViewModel() {

    /**
     * The only writer of the response state, which the read-only dashboardResponse exposes to
     * observers.
     */
    private val _dashboardResponse = MutableLiveData<Resource<DataResponse>>()
    /**
     * Read through Application.getInstance() when the view model is built, which fails if that instance
     * is still null.
     */
    val userPreferences: LiveData<UserPreferences> = Application.getInstance()!!.getAppPreference().userPreferencesFlow.asLiveData()

    val dashboardResponse : LiveData<Resource<DataResponse>>
        get() = _dashboardResponse

    /**
     * Runs in viewModelScope, so the request is cancelled when the view model is cleared. Each
     * call starts a separate request, and whichever finishes last sets the final value.
     */
    fun getDashboardData(token:String,identity:String): Job = viewModelScope.launch {
        val paramObject= JSONObject()
        // A GraphQL body is sent as a JSON object with a single "query" field. It asks for the
        // dashboard key and value pairs and for the schedule fields, including the nested origin
        // and destination cities.
        paramObject.put("query","{dashboard{key,value},schedule{id,arrival,departure,fromCity,fromCityId,toCity,toCityId,day,flightDay,fromCountry,toCountry,flightDate,flightNumber,departureTime,arrivalTime,bookingEndTime,flightDate,childFare,infantFare,adultFare,capacity,waiting,reserved,reservedWaiting,infantCapacity,reservedInfant,reservedChild,reservedAdult,originCity{id,cityName,cityCode,country{name}},destinationCity{id,cityName,cityCode,country{name}}}}")
        // Posted before the request, so the fragment shows its spinner while the repository call
        // suspends.
        _dashboardResponse.value = Resource.Loading
        try {
        val response = graphQlRepository.dashboard(token,identity,paramObject.toString())
        _dashboardResponse.value = response
        }
        catch (e: Exception) {
            // Turns the exception's stack trace into text, which is passed as the Failure's third
            // argument.
            val sw = StringWriter()
            e.printStackTrace(PrintWriter(sw))
            _dashboardResponse.value = Resource.Failure(true, null, sw.toString())
        }
    }
}
