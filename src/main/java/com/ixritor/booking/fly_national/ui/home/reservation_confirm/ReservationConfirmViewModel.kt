/*
 * Sends a reservation status change as a GraphQL mutation and publishes its progress and result
 * through LiveData. reservationMutation wraps the mutation text in a JSON object under "query" and
 * posts Loading. It then awaits the repository call on viewModelScope and replaces Loading with
 * the returned Resource or, if the call throws, with a Failure holding the stack trace text. The
 * preference LiveData is independent of the mutation.
 */
package com.ixritor.booking.fly_national.ui.home.reservation_confirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.ixritor.booking.fly_national.Application
import com.ixritor.booking.fly_national.api.Resource
import com.ixritor.booking.fly_national.data.UserPreferences
import com.ixritor.booking.fly_national.repository.GraphQlRepository
import com.ixritor.booking.fly_national.ui.home.flight.MutationResponse

import kotlinx.coroutines.launch

import org.json.JSONObject

import java.io.PrintWriter
import java.io.StringWriter

class ReservationConfirmViewModel(private val graphQlRepository: GraphQlRepository) :
    ViewModel() {

    /**
     * Throws a NullPointerException when the view model is built if Application.getInstance()
     * returns null.
     */
    val userPreferences: LiveData<UserPreferences> =
        Application.getInstance()!!.getAppPreference().userPreferencesFlow.asLiveData()

    private val _mutationResponse = MutableLiveData<Resource<MutationResponse>>()
    val mutationResponse: LiveData<Resource<MutationResponse>>
        get() = _mutationResponse

    /**
     * Each call starts its own coroutine, so overlapping calls can finish in any order and the
     * last one to finish sets mutationResponse.
     */
    fun reservationMutation(pnr: String, status: String, token: String, identity: String) {
        viewModelScope.launch {
            val paramObject = JSONObject()
            // Values are quoted and escaped so they cannot break out of the query string
            paramObject.put(
                "query",
                "mutation{responseData:reservationStatus(statusData: {pnr:" + JSONObject.quote(pnr) + ",status:" + JSONObject.quote(status) + "}){response:data{message,data:pnr,status}}}"
            )
            _mutationResponse.value = Resource.Loading
            try {
                val response = graphQlRepository.mutation(
                    token,
                    identity,
                    paramObject.toString()
                )
                _mutationResponse.value = response
            } catch (e: Exception) {
                val sw = StringWriter()
                e.printStackTrace(PrintWriter(sw))
                // The whole stack trace, not only the exception message, becomes the failure text.
                _mutationResponse.value = Resource.Failure(true, null, sw.toString())
            }
        }
    }
}
