/*
 * Bundles a user's token, identity, contact and company details and a ticket-confirm flag into one
 * immutable value with generated equality and copy.
 */
package com.ixritor.booking.fly_national.data

data class UserPreferences(
    val token: String,
    val identity: String,
    val userType: String,
    val email: String,
    val company: String,
    val profilePhoto: String,
    val mobile: String,
    val allowTicketConfirm: Boolean,
    val name: String,
    val username: String,
    val address: String,
    val companyMobile: String
)
