/*
 * One suspending POST to mobile/login: LoginRequest goes as the body, and the reply is read as
 * LoginResponse.
 */
package com.ixritor.booking.fly_national.api

import com.ixritor.booking.fly_national.ui.auth.LoginRequest
import com.ixritor.booking.fly_national.ui.auth.LoginResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface RestService {
    @POST("mobile/login")
    suspend fun login(@Body loginRequest: LoginRequest): LoginResponse
}
