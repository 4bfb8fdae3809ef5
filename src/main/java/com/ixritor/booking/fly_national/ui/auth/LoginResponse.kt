/*
 * The sign-in answer from the server, carrying the signed-in user.
 */
package com.ixritor.booking.fly_national.ui.auth

data class LoginResponse(
    val user: User
)
