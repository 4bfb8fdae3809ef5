/*
 * Sends GraphQL requests through the repository and publishes the results as LiveData for the
 * booking screen. The booking call builds a mutation from caller-supplied text and moves its
 * LiveData from Loading to the repository's result, or to a Failure if an exception is thrown. The
 * country call posts a fixed query and parses the edges and nodes of the response into Country
 * objects. Stored user preferences are also exposed by turning the app preference flow into
 * LiveData.
 */
package com.ixritor.booking.fly_national.ui.home.booking

import android.util.Log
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
import com.ixritor.booking.fly_national.ui.home.reservation.Country
import com.google.gson.Gson
import java.io.PrintWriter
import java.io.StringWriter
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response

class BookingViewModel(private val graphQlRepository: GraphQlRepository) : ViewModel() {

    private val TAG = "DEBUG-TAG " + BookingViewModel::class.java.simpleName

    /**
     * Application.getInstance() is forced non-null, so building this ViewModel before the
     * application instance exists throws.
     */
    val userPreferences: LiveData<UserPreferences> =
        Application.getInstance()!!.getAppPreference().userPreferencesFlow.asLiveData()

    private val _mutationResponse = MutableLiveData<Resource<MutationResponse>>()
    val mutationResponse: LiveData<Resource<MutationResponse>> = _mutationResponse

    /**
     * info and items are pasted verbatim into the query text: info must already be a GraphQL
     * object literal, and items a comma-separated list that goes inside the brackets. Nothing is
     * escaped.
     */
    fun bookingMutation(info: String, items: String, token: String, identity: String) {

        viewModelScope.launch {
            val paramObject = JSONObject()

            paramObject.put(
                "query",
                "mutation {responseData:addReservation(bookingData: {info: ${info}, items: [${items}]})" +
                        " {response:data{message,data:pnr,status}}}"
            )

            // Loading is published before the network call, so observers can show progress until
            // the result or the Failure replaces it.
            _mutationResponse.value = Resource.Loading

            try {
                val data = graphQlRepository.mutation(token, identity, paramObject.toString())
                _mutationResponse.value = data
            } catch (e: Exception) {
                val sw = StringWriter()
                val pw = PrintWriter(sw)
                e.printStackTrace(pw)
                Log.d(TAG, sw.toString())
                // Any exception becomes a Failure carrying the printed stack trace, so observers
                // are not left at Loading.
                _mutationResponse.value = Resource.Failure(true, null, sw.toString())
            }
        }
    }

    private val _dataList = MutableLiveData<List<Country>>()
    val dataList: LiveData<List<Country>>
        get() = _dataList

    fun getCountryList(token: String, identity: String) {
        viewModelScope.launch {
            try {
                val paramObject = JSONObject()
                paramObject.put(
                    "query",
                    "{allCountry{edges{node{id:graphId,name,code}}}}"
                )

                val response =
                    graphQlRepository.postDynamicQuery(token, identity, paramObject.toString())

                if (response.isSuccessful) {

                    // This call resolves to the private overload by its Response argument.
                    _dataList.value = getCountryList(response)

                } else {
                    // On an unsuccessful response, dataList keeps its previous value and observers
                    // receive nothing new.
                    Log.d("TAG", "${response.errorBody()}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                Log.d("TAG", "EEEEEEEEEEEEEEEEEEEEROR")
            }
        }
    }

    private fun getCountryList(response: Response<String>): List<Country> {
        val gson = Gson()
        val countryList: MutableList<Country> = ArrayList()
        // A null body becomes the text "null", and JSONObject rejects it; the caller's catch
        // absorbs that exception.
        val allCountries =
            JSONObject("${response.body()}").getJSONObject("data")
                .getJSONObject("allCountry")

        val nodeArray = allCountries.getJSONArray("edges")

        // Entries keep response order. For example, two edges give a list of two countries.
        for (index in 0 until nodeArray.length()) {

            val edge = nodeArray.getJSONObject(index)
            val node = edge.getJSONObject("node")

            val data: Country =
                gson.fromJson(
                    node.toString(),
                    Country::class.java
                )
            countryList.add(data)
        }
        return countryList
    }


}
