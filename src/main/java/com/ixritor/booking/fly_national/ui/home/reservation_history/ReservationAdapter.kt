/*
 * Shows reservations as a clickable list: setData swaps in the whole list and triggers a full
 * redraw, onBindViewHolder hands each row's Reservation to ViewHolder.bind, and a tap reports the
 * row position back through the registered OnItemClickListener. The caller is expected to turn
 * that position back into a Reservation with getItem. The listener must be registered before the
 * first row is created, because each holder captures it at creation time.
 */
package com.ixritor.booking.fly_national.ui.home.reservation_history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixritor.booking.fly_national.databinding.ReservationItemBinding
import com.ixritor.booking.fly_national.ui.home.reservation.Reservation

class ReservationAdapter : RecyclerView.Adapter<ReservationAdapter.ViewHolder>() {

    /**
     * lateinit, so onCreateViewHolder throws if setOnItemClickListener has not been called first.
     */
    private lateinit var mOnItemClickListener: OnItemClickListener
    /**
     * Starts empty, so getItemCount is 0 until setData is called.
     */
    private var dataSet: List<Reservation> = ArrayList()

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    inner class ViewHolder(view: ReservationItemBinding, onItemClickListener:OnItemClickListener) :
        RecyclerView.ViewHolder(view.root) {

        var  mView = view

        init {
            // Define click listener for the ViewHolder's View
            view.root.setOnClickListener {
                // bindingAdapterPosition is read at click time, so it reflects moves since
                // binding; it is RecyclerView.NO_POSITION while the data is being replaced, and
                // such a tap is passed over.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(bindingAdapterPosition)
                }
            }
        }

        /**
         * Dates are cut at the first "T", so a date-time string shows only its date part, and a
         * string with no "T" is shown whole.
         */
        fun bind(reservation: Reservation){
            mView.departureCity.text = "${ reservation.originCity.cityName } ${ reservation.originCity.cityCode }"
            mView.arrivalCity.text = "${ reservation.destinationCity.cityName } ${  reservation.destinationCity.cityCode }"
            mView.departureDatetime.text = "${ reservation.timetable.flightDay }, ${ reservation.timetable.flightDate.substringBefore("T") } ${ reservation.timetable.departureTime }"
            mView.arrivalDatetime.text = "${  reservation.timetable.flightDate.substringBefore("T") } ${ reservation.timetable.arrivalTime }"
            mView.tvFlightNumber.text = reservation.timetable.flightNumber
            mView.tvPnr.text = "${reservation.passengerNameRecord}, ${ reservation.reservationStatus }"
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val cell = ReservationItemBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )

        // Holders keep the listener passed here, so a later setOnItemClickListener reaches only
        // holders created after it.
        return ViewHolder(cell, mOnItemClickListener)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val reservation = dataSet[position]
        viewHolder.bind(reservation)
    }

    /**
     * Keeps the given list itself rather than a copy, and redraws every row because no finer
     * change is reported.
     */
    fun setData(newDataSet: ArrayList<Reservation>) {
        dataSet = newDataSet
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        mOnItemClickListener = onItemClickListener
    }

    override fun getItemCount() = dataSet.size

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    fun getItem(position: Int): Reservation {
        return dataSet[position]
    }

}
