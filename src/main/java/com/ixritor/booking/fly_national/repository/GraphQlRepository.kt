/*
 * Passes a string request body, together with token and identity values, to the shared
 * RetrofitInstance.graphApi client. postDynamicQuery hands back the raw Response<String>, while
 * the other four calls run inside safeApiCall from SafeApiCall and return a Resource of their
 * parsed type. The class keeps no state of its own, so one instance can serve every view model
 * built with it.
 */
package com.ixritor.booking.fly_national.repository

import com.ixritor.booking.fly_national.api.Resource
import com.ixritor.booking.fly_national.api.RetrofitInstance
import com.ixritor.booking.fly_national.api.SafeApiCall
import com.ixritor.booking.fly_national.ui.home.dashboard.DataResponse
import com.ixritor.booking.fly_national.ui.home.flight.GraphTimetableData
import com.ixritor.booking.fly_national.ui.home.flight.MutationResponse
import com.ixritor.booking.fly_national.ui.home.reservation.GraphReservationData
import retrofit2.Response
import retrofit2.http.Body

class GraphQlRepository : SafeApiCall {

    /**
     * This call is not wrapped in safeApiCall, so a failed HTTP status stays in the returned
     * Response and any thrown error reaches the caller.
     */
    suspend fun postDynamicQuery(
        token: String,
        identity: String,
        @Body body: String,
    ): Response<String> = RetrofitInstance.graphApi.postDynamicQuery(token = token, identity = identity, body = body)

    suspend fun dashboard(
        token: String,
        identity: String,
        @Body body: String,
    ): Resource<DataResponse> = safeApiCall { RetrofitInstance.graphApi.dashboard(token = token, identity = identity, body = body) }

    suspend fun getReservation(
        token: String,
        identity: String,
        @Body body: String,
    ): Resource<GraphReservationData> = safeApiCall { RetrofitInstance.graphApi.getReservation(token = token, identity = identity, body = body) }

    suspend fun getTimetable(
        token: String,
        identity: String,
        @Body body: String,
    ): Resource<GraphTimetableData> = safeApiCall { RetrofitInstance.graphApi.getTimetable(token = token, identity = identity, body = body) }

    /**
     * This call is wrapped the same way as dashboard, getReservation and getTimetable; only the
     * endpoint and the parsed result type differ.
     */
    suspend fun mutation(
        token: String,
        identity: String,
        @Body body: String,
    ): Resource<MutationResponse> = safeApiCall { RetrofitInstance.graphApi.mutation(token = token, identity = identity, body = body) }

}
