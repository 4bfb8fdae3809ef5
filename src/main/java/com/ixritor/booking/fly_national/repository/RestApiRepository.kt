/*
 * Logs in against the REST API and stores a user's details in AppPreference. login wraps the
 * network call in safeApiCall and returns a Resource, while loginCheck makes the same call
 * directly. saveUser writes each field of a User to preferences, one after another.
 */
package com.ixritor.booking.fly_national.repository

import com.ixritor.booking.fly_national.api.Resource
import com.ixritor.booking.fly_national.api.RetrofitInstance
import com.ixritor.booking.fly_national.api.SafeApiCall
import com.ixritor.booking.fly_national.data.AppPreference
import com.ixritor.booking.fly_national.ui.auth.LoginRequest
import com.ixritor.booking.fly_national.ui.auth.LoginResponse
import com.ixritor.booking.fly_national.ui.auth.User

class RestApiRepository(private val preferences: AppPreference): SafeApiCall {

    suspend fun login(loginRequest: LoginRequest): Resource<LoginResponse> =
        safeApiCall { RetrofitInstance.restApi.login(loginRequest) }

    suspend fun saveUser(user: User){
        // The token is saved with a "Bearer " prefix, so token abc is stored as "Bearer abc". Each
        // !! throws NullPointerException on a null field, and fields saved before that point stay
        // saved.
        preferences.saveToken("Bearer ${user.token!!}")
        preferences.saveIdentity(user.identity!!)
        preferences.saveUserType(user.userType!!)
        preferences.saveProfilePhoto(user.profilePhoto!!)
        preferences.saveEmail(user.email!!)
        preferences.saveCompanyMobile(user.companyMobile!!)
        preferences.saveUsername(user.username!!)
        preferences.saveCompany(user.company!!)
        preferences.saveAddress(user.address!!)
        preferences.saveMobile(user.mobile!!)
        preferences.saveName(user.name!!)
        preferences.saveAllowTicketConfirm(user.allowTicketConfirm!!)

    }

    /**
     * Unlike login, this call is not wrapped in safeApiCall, so any exception from the request
     * reaches the caller.
     */
    suspend fun loginCheck(loginRequest: LoginRequest): LoginResponse = RetrofitInstance.restApi.login(loginRequest)

}
