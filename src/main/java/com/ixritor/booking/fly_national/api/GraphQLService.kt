/*
 * Declares Retrofit calls that all POST a caller-built body to the same /graphql endpoint with
 * JSON content type, an Authorization header and an optional Identity header, differing only in
 * how the reply is read.
 */
package com.ixritor.booking.fly_national.api

import com.ixritor.booking.fly_national.ui.home.dashboard.DataResponse
import com.ixritor.booking.fly_national.ui.home.flight.GraphTimetableData
import com.ixritor.booking.fly_national.ui.home.flight.MutationResponse
import com.ixritor.booking.fly_national.ui.home.reservation.GraphReservationData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface GraphQLService {
    /**
     * The body string is sent as is, the reply is parsed into DataResponse, and a non-2xx status
     * throws HttpException instead of returning.
     */
    @Headers("Content-Type: application/json")
    @POST("/graphql")
   suspend fun dashboard(
        @Header("Authorization") token: String,
        @Header("Identity") identity: String?,
        @Body body: String?): DataResponse

    @Headers("Content-Type: application/json")
    @POST("/graphql")
    suspend fun getReservation(
        @Header("Authorization") token: String,
        @Header("Identity") identity: String?,
             @Body body: String?): GraphReservationData

    @Headers("Content-Type: application/json")
    @POST("/graphql")
    suspend fun getTimetable(
        @Header("Authorization") token: String,
        @Header("Identity") identity: String?,
             @Body body: String?): GraphTimetableData

    @Headers("Content-Type: application/json")
    @POST("/graphql")
    suspend fun mutation(
        @Header("Authorization") token: String,
        @Header("Identity") identity: String?,
        @Body body: String?): MutationResponse

    /**
     * Returning Response keeps non-2xx statuses from throwing, and the reply body comes back as
     * raw text for the caller to parse.
     */
    @Headers("Content-Type: application/json")
    @POST("/graphql")
    suspend fun postDynamicQuery(
        @Header("Authorization") token: String,
        @Header("Identity") identity: String?,
        @Body body: String?): Response<String>
}
