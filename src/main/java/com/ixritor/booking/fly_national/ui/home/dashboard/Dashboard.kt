/*
 * Holds one dashboard entry: a text key paired with a numeric value.
 */
package com.ixritor.booking.fly_national.ui.home.dashboard

data class Dashboard(
    val key: String,
    var value: Float
)
