/*
 * Shows a list of Timetable entries as flight rows in a RecyclerView and reports taps by adapter
 * position. The caller registers a click listener, supplies rows through setData, and turns a
 * tapped position back into its Timetable with getData.
 */
package com.ixritor.booking.fly_national.ui.home.flight

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixritor.booking.fly_national.databinding.FlightItemBinding
import com.ixritor.booking.fly_national.ui.home.reservation.Timetable

class FlightAdapter : RecyclerView.Adapter<FlightAdapter.ViewHolder>() {
    /**
     * Must be set through setOnItemClickListener before the RecyclerView creates any holder,
     * because onCreateViewHolder reads it and an unset lateinit throws there.
     */
    private lateinit var mOnItemClickListener: OnItemClickListener
    private var dataSet = mutableListOf<Timetable>()


    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder {

        val binding: FlightItemBinding = FlightItemBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )

        return ViewHolder(binding, mOnItemClickListener)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(dataSet[position])
    }

    override fun getItemCount() = dataSet.size

    inner class ViewHolder(
        view: FlightItemBinding,
        onItemClickListener: OnItemClickListener

    ) : RecyclerView.ViewHolder(view.root) {
        var mView: FlightItemBinding

        init {
            mView = view

            view.root.setOnClickListener {
                // Is RecyclerView.NO_POSITION (-1) while the data is being replaced, and such a
                // tap is passed over.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(bindingAdapterPosition)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(timetable: Timetable) {

            // Shows the day, then the date part of flightDate: everything before the first "T", or
            // the whole string when it has no "T".
            mView.tvDepartureDate.text = timetable.flightDay + " " + timetable.flightDate.substringBefore("T")

            mView.tvDepartureArrivalTime.text =
                timetable.departureTime + " " + timetable.arrivalTime
            mView.tvFlightNumber.text = timetable.flightNumber
            // The raw reservationType is the default text, and only "Not Available" replaces it
            // below.
            mView.tvStatus.text = timetable.reservationType

            // Every branch sets a color, so a recycled holder never keeps the color of the row it
            // showed before.
            when (timetable.reservationType) {
                "Not Available" -> {
                    mView.tvStatus.text = "No Seat!"
                    mView.tvStatus.setTextColor(Color.parseColor("#B53B3B"))
                }
                "Flight Departed", "Waiting" -> {
                    mView.tvStatus.setTextColor(Color.parseColor("#B53B3B"))
                }
                else -> {
                    mView.tvStatus.setTextColor(Color.parseColor("#454444"))
                }
            }

            mView.tvAmount.text = "$ "+timetable.totalFare


        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(newDataSet: ArrayList<Timetable>) {
        dataSet = newDataSet
        notifyDataSetChanged()

    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * Maps a position from onItemClick back to its Timetable; an index outside 0 until
     * getItemCount throws.
     */
    fun getData(position: Int): Timetable {
        return dataSet[position]
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
