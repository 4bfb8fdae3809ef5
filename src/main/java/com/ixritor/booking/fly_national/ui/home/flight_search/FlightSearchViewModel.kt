/*
 * Loads the list of cities through a GraphQL query and exposes it as LiveData for the search
 * screen. The stored preferences flow is also exposed as LiveData; the fragment reads the token
 * and identity from it and then calls postDynamicQuery. That call launches a coroutine, sends a
 * fixed query through the repository, and parses a successful body into City objects with Gson. On
 * an error status or an exception, the problem is logged and dataList keeps its old value.
 */
package com.ixritor.booking.fly_national.ui.home.flight_search

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixritor.booking.fly_national.Application
import com.ixritor.booking.fly_national.data.UserPreferences
import com.ixritor.booking.fly_national.repository.GraphQlRepository
import com.ixritor.booking.fly_national.ui.home.reservation.City
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response

class FlightSearchViewModel(private val graphQlRepository: GraphQlRepository) :
    ViewModel() {

    /**
     * Application.getInstance() must be set before this view model is built, or the !! throws.
     */
    val userPreferences: LiveData<UserPreferences> =
        Application.getInstance()!!.getAppPreference().userPreferencesFlow.asLiveData()

    private val _text = MutableLiveData<String>().apply {
        value = "This is gallery Fragment"
    }
    val text: LiveData<String> = _text

    /**
     * Starts with no value, so observers receive nothing until the first successful response.
     */
    private val _dataList: MutableLiveData<List<City>> = MutableLiveData()
    val fromCity: MutableLiveData<String> = MutableLiveData("")
    val toCity: MutableLiveData<String> = MutableLiveData("")

    val dataList: LiveData<List<City>> = _dataList


    fun postDynamicQuery(name: String, token: String, identity: String) {
        // viewModelScope runs on the main dispatcher, which is why the result can be set with
        // value rather than postValue.
        viewModelScope.launch {
            try {
                val jo = JSONObject()
                // The query aliases graphId as id so that Gson fills City.id. Each node carries
                // the fields that City is parsed from.
                jo.put("query", "{allCity{edges{node{id:graphId,cityName,cityCode,country{name,code}}}}}")

                val response = graphQlRepository.postDynamicQuery(token, identity, jo.toString())

                if (response.isSuccessful) {
                    _dataList.value = getCityList(response)

                } else {
                    Log.d("TAG", "${response.errorBody()}")
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                Log.d("TAG", "EEEEEEEEEEEEEEEEEEEEROR")
            }
        }
    }

    private fun getCityList(response: Response<String>): List<City> {
        val gson = Gson()
        val cityList = mutableListOf<City>()
        // A null body becomes the text "null", which JSONObject rejects. The exception is caught
        // in postDynamicQuery, as is a missing data, allCity or edges key.
        val jObjectResponse = JSONObject("${response.body()}")
        val dataArr: JSONArray = jObjectResponse.getJSONObject("data")
            .getJSONObject("allCity")
            .getJSONArray("edges")
        // Cities keep the order of the edges, so an edges array of length 3 gives three cities in
        // the same order.
        for (i in 0 until dataArr.length()) {
            val node = dataArr.getJSONObject(i).getJSONObject("node").toString()
            val city: City = gson.fromJson(
                node,
                City::class.java
            )
            Log.d("TAG", "${city.cityName} ${city.cityCode} ${city.country.name}")
            cityList.add(city)
        }
        return cityList
    }
}
