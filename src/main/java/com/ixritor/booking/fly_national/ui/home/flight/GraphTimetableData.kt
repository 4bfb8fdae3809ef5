/*
 * Top-level wrapper matching the GraphQL response's data field, holding TimetableData.
 */
package com.ixritor.booking.fly_national.ui.home.flight

data class GraphTimetableData(val data: TimetableData)
