/*
 * Holds the GraphQL edges and turns them into Timetable objects. It calls calculate with the
 * passenger counts on each node and returns the nodes themselves in edge order.
 */
package com.ixritor.booking.fly_national.ui.home.flight

import com.ixritor.booking.fly_national.ui.home.reservation.Timetable

data class TimetableList(val edges:ArrayList<TimetableNode>){
    fun timetables(adultCount: Int,childCount:Int,infantCount:Int) : ArrayList<Timetable>{
        val list: ArrayList<Timetable> = ArrayList()
            for(item in edges){
                val timetable = item.node
                timetable.calculate(adultCount,childCount,infantCount)
                list.add(timetable)
            }
        return list
    }
}
