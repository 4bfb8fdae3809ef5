/*
 * Holds the user name and password sent in a sign-in request.
 */
package com.ixritor.booking.fly_national.ui.auth

data class LoginRequest(
    val username: String,
    val password: String
)
