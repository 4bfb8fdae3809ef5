package com.ixritor.booking.fly_national.ui.auth

/**
 * The signed-in user as the server sends it; RestApiRepository.saveUser stores every field.
 */
data class User(
    val token: String?,
    val identity: String?,
    val userType: String?,
    val profilePhoto: String?,
    val email: String?,
    val companyMobile: String?,
    val username: String?,
    val company: String?,
    val address: String?,
    val mobile: String?,
    val name: String?,
    val allowTicketConfirm: Boolean?
)
