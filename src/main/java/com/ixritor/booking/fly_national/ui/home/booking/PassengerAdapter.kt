package com.ixritor.booking.fly_national.ui.home.booking

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixritor.booking.fly_national.databinding.FlightBookItemBinding
import com.ixritor.booking.fly_national.databinding.PassengerItemBinding
import com.ixritor.booking.fly_national.ui.home.reservation.Country
import com.ixritor.booking.fly_national.utils.Constants

class PassengerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var dataSet: List<Passenger> = ArrayList()
        private set
    /**
     * Set when attached to a RecyclerView and used by bind() for the dropdown adapters.
     */
    private lateinit var context: Context
    private var countryDataSet: List<Country> = emptyList()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    // Each position gets its own view type so holders are never shared between passengers.
    override fun getItemViewType(position: Int): Int {
        // The view type is the position, and every row uses the same layout.
        return position
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mView =   PassengerItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return PassengerViewHolder(mView)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as PassengerViewHolder).bind(dataSet[position])
    }

    fun setData(newDataSet: List<Passenger>) {
        this.dataSet = newDataSet
        // The list reference is kept, not copied. The watchers write edits straight into the
        // caller's Passenger objects.
        notifyDataSetChanged()
    }
    fun setCountryData(newDataSet: List<Country>) {
        // No notify call is made here, so rows already bound keep their old country adapter until
        // they are bound again.
        this.countryDataSet = newDataSet
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }
    inner class FlightViewHolder(view: FlightBookItemBinding) : RecyclerView.ViewHolder(view.root) {
        var mView: FlightBookItemBinding = view

        init {
            view.contactNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    dataSet[bindingAdapterPosition].contactNumber = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            view.etContactEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    dataSet[bindingAdapterPosition].contactEmail = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }


        fun bind(passenger: Passenger) {
            mView.contactNumber.setText(passenger.contactNumber)
            mView.etContactEmail.setText(passenger.contactEmail)
            mView.tvFlightDay.text = passenger.flightDay
            mView.tvFlightDay.text = passenger.flightDay
            mView.departureCity.text = passenger.origin
            mView.arrivalCity.text = passenger.destination
            mView.departureDatetime.text = passenger.departure
            mView.arrivalDatetime.text = passenger.arrival
            mView.tvFlightNumber.text = passenger.flightNumber
            mView.tvStatus.text = passenger.reservationType
            mView.tvAmount.text = "$ ${passenger.fare}"
        }
    }

    inner class PassengerViewHolder (view: PassengerItemBinding) : RecyclerView.ViewHolder(view.root) {
        var mView: PassengerItemBinding = view

        init {

            view.btToggleInfo.setOnClickListener {
                val passenger = dataSet[bindingAdapterPosition]
                passenger.expanded = !passenger.expanded
                // The rebind runs bind(), which shows or hides lytExpandInfo and rotates the
                // toggle to match the flag.
                notifyItemChanged(bindingAdapterPosition)
            }
            view.firstName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                   // Only the stored value is trimmed. The field keeps the typed spaces.
                   dataSet[bindingAdapterPosition].firstName = s.toString().trim()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            view.lastName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    dataSet[bindingAdapterPosition].lastName = s.toString().trim()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            view.passengerMobile.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    dataSet[bindingAdapterPosition].passengerMobile = s.toString().trim()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            view.passport.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    dataSet[bindingAdapterPosition].passport = s.toString().trim()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            view.passengerTitle.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    dataSet[bindingAdapterPosition].passengerTitle = s.toString().trim()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            view.country.setOnItemClickListener { parent, _, position, _ ->
                val passenger = dataSet[bindingAdapterPosition]
                val country = parent.getItemAtPosition(position) as Country
                passenger.countryId = country.id
                // The chosen country's id is copied into the visible countryId field as well as
                // the passenger.
                mView.countryId.setText(country.id)
            }

            // The date is read once when the holder is created, so the picker always opens on that
            // day, not on any birth date already chosen.
            val calendar = java.util.Calendar.getInstance()
            val origYear = calendar.get(java.util.Calendar.YEAR)
            val origMonth = calendar.get(java.util.Calendar.MONTH)
            val origDay = calendar.get(java.util.Calendar.DAY_OF_MONTH)
            mView.birthDate.setOnClickListener {
                // context is only set in onAttachedToRecyclerView, so binding before attach fails
                // on the lateinit.
                android.app.DatePickerDialog(context, { _, year, month, day ->
                    val newDate = Constants.getStringDate(month, day, year).trim()
                    mView.birthDate.setText(newDate)
                    dataSet[bindingAdapterPosition].birthDate = newDate
                }, origYear, origMonth, origDay).show()
            }
        }

        fun bind(passenger: Passenger) {
            // The doubled dollar sign prints a literal "$" before the fare, e.g. "Adult    $120".
            mView.tvPassengerType.text = "${passenger.passengerType}    $${passenger.fare}"
            mView.passengerTitle.setAdapter(
                ArrayAdapter(
                    context, android.R.layout.select_dialog_item, passenger.titleList
                )
            )
            // setText here triggers the title TextWatcher: the first bind sets passengerTitle to
            // titleList[0], a rebind keeps the title chosen. titleList must not be empty.
            mView.passengerTitle.setText(passenger.passengerTitle.ifEmpty { passenger.titleList[0] }, false)
            mView.country.setAdapter(ArrayAdapter(context, android.R.layout.select_dialog_item, countryDataSet))


            val infoExp = passenger.expanded
            mView.lytExpandInfo.visibility = if (infoExp) View.VISIBLE else View.GONE

            // Checking the exact resting angles (0 or 180) means a rebind with unchanged state
            // starts no new animation. A rotation caught mid-animation matches neither angle, so
            // it is left alone.
            if (infoExp && mView.btToggleInfo.rotation == 0f) {
                mView.btToggleInfo.animate().setDuration(200).rotation(180f)
            }
            if (!infoExp && mView.btToggleInfo.rotation == 180f) {
                mView.btToggleInfo.animate().setDuration(200).rotation(0f)
            }
        }


    }
}
