/*
 * Wraps a single DashboardResponse under a data field.
 */
package com.ixritor.booking.fly_national.ui.home.dashboard

data class DataResponse(
    val data: DashboardResponse
)
