/*
 * Carries the parsed dashboard counters and flight schedule, and prepares the schedule for display
 * with given passenger counts.
 */
package com.ixritor.booking.fly_national.ui.home.dashboard

import com.ixritor.booking.fly_national.ui.home.reservation.Timetable
import com.google.gson.annotations.SerializedName

data class DashboardResponse (
    @SerializedName("dashboard")
    val dashboard: List<Dashboard>,
    @SerializedName("schedule")
    var schedule: List<Timetable>
    ) {



        /**
         * Calls calculate on each timetable with the counts and collects those same objects, in
         * order, into a new list. An empty schedule gives an empty list.
         */
        fun timetables(adultCount:Int,childCount:Int,infantCount:Int):ArrayList<Timetable>{
            val timetables:ArrayList<Timetable> = arrayListOf()
            for(timetable in schedule){
                timetable.calculate(  adultCount, childCount, infantCount)
                timetables.add(timetable)
            }
            return timetables
        }


}
