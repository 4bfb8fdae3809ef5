/*
 * Loads a flight timetable over GraphQL and exposes it as LiveData for the flight screen.
 * getTimetable builds a query string for one date or, when no date is given, a seven-day window.
 * It wraps that query in a JSON body under "query" and sends it through the repository with the
 * token and identity. Observers of timetableDataList see Loading first, then the repository's
 * result or a Failure. User preferences are exposed separately, from the application-wide
 * preferences flow.
 */
package com.ixritor.booking.fly_national.ui.home.flight

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.ixritor.booking.fly_national.Application
import com.ixritor.booking.fly_national.api.Resource
import com.ixritor.booking.fly_national.data.UserPreferences
import com.ixritor.booking.fly_national.repository.GraphQlRepository
import com.ixritor.booking.fly_national.utils.Constants

import java.io.PrintWriter
import java.io.StringWriter
import java.util.Calendar

import kotlinx.coroutines.launch

import org.json.JSONObject

class FlightViewModel(private val graphQlRepository: GraphQlRepository) : ViewModel(){
    /**
     * Application.getInstance() must be non-null when this ViewModel is created, or the !! throws.
     */
    val userPreferences: LiveData<UserPreferences> = Application.getInstance()!!.getAppPreference().userPreferencesFlow.asLiveData()
    private val _timetableDataList: MutableLiveData<Resource<GraphTimetableData>> =
        MutableLiveData()
    val timetableDataList: LiveData<Resource<GraphTimetableData>>
        get() = _timetableDataList

    /**
     * flightDate is inserted verbatim into the query, and an empty or time-only value switches to
     * the range query below.
     */
    fun getTimetable(flightDate: String, originCityId: Int, destinationCityId: Int, token: String,identity:String) {
        var query: String =
            "{list:allTimetable(filters:{flightDate: \"" + flightDate + "\",active: true,originCityId:" + originCityId + ",destinationCityId:" + destinationCityId + "})" +
                    "{edges{node{id:graphId,flightNumber,departureTime,arrivalTime,bookingEndTime,flightDate,flightDay,childFare,infantFare,adultFare,flightSchedule{active},capacity,waiting," +
                    "reserved,reservedWaiting,infantCapacity,reservedInfant,reservedChild,reservedAdult,originCity{cityName,country{name}cityCode},destinationCity{cityName,cityCode,country{name}}}}}}"
        // Without a concrete date, search the range from today to one week ahead
        if (flightDate.trim().isEmpty() || flightDate.trim() == "T00:00:00") {
            val calendar = Calendar.getInstance()
            val dateFrom = Constants.getStringDate(
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH],
                calendar[Calendar.YEAR]
            ) + "T00:00:00"
            // Adding to Calendar.DATE rolls over months and years, so day 28 of a 30-day month
            // becomes day 5 of the next month.
            calendar.add(Calendar.DATE, 7)
            val dateTo = Constants.getStringDate(
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH],
                calendar[Calendar.YEAR]
            ) + "T00:00:00"
            // Replaces the single-date filter with inclusive flightDateGte and flightDateLte
            // bounds and requests the same node fields.
            query = "{list:allTimetable(filters:{flightDateGte: \"" + dateFrom + "\"," +
                    "flightDateLte: \"" + dateTo + "\"," +
                    "active: true,originCityId:" + originCityId + ",destinationCityId:" + destinationCityId + "})" +
                                "{edges{node{id:graphId,flightNumber,departureTime,arrivalTime,bookingEndTime,flightDate," +
                        "flightDay,childFare,infantFare,adultFare,flightSchedule{active},capacity,waiting,reserved," +
                        "reservedWaiting,infantCapacity,reservedInfant,reservedChild,reservedAdult,originCity{cityName,country{name}cityCode}," +
                        "destinationCity{cityName,cityCode,country{name}}}}}}"
        }
        viewModelScope.launch {
            val jsonParam = JSONObject()
            jsonParam.put("query", query)
            // Loading is set before the request so observers can show progress, and each
            // assignment on the main dispatcher reaches them in order.
            _timetableDataList.value = Resource.Loading
            try {
                val response =
                    graphQlRepository.getTimetable(token,identity,jsonParam.toString())
                _timetableDataList.value = response
            } catch (e: Exception) {
                // Any exception from the repository call becomes a Failure carrying the printed
                // stack trace as text, instead of escaping the coroutine.
                val sw = StringWriter()
                e.printStackTrace(PrintWriter(sw))
                _timetableDataList.value = Resource.Failure(
                    true,
                    null,
                    sw.toString()
                )
            }
        }
    }

}
