/*
 * Adapter for city autocomplete fields: it shows each city's name and narrows the list by a
 * case-insensitive substring match on name or code. It keeps the full list it was built with and a
 * separate visible list, mCity. The filter builds a new list in performFiltering, which Android
 * runs on a worker thread. publishResults then swaps mCity and notifies on the UI thread, so
 * getCount, getItem, getItemId and getView all read the current filtered rows.
 */
package com.ixritor.booking.fly_national.ui.home.flight_search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.ixritor.booking.fly_national.ui.home.reservation.City
import java.util.Locale

internal class CityArrayAdapter(
    context: Context, private val layoutResource: Int,
    private val allCity: List<City>
) : ArrayAdapter<City>(context, layoutResource, allCity), Filterable {
    /**
     * Holds the rows now shown. It starts as allCity and is replaced by each published filter
     * result. Every position-based override indexes into this list, not into the superclass's own
     * storage.
     */
    private var mCity: List<City>
    override fun getCount(): Int {
        return mCity.size
    }

    override fun getItem(position: Int): City? {
        return mCity[position]
    }

    override fun getItemId(position: Int): Long {
        // Parses the city's id text as a Long, so an id that is not a whole number throws here.
        return mCity[position].id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as it is. The layout's root must be a TextView, as
        // android.R.layout.simple_list_item_1 is, or the casts fail.
        var cityView: TextView? = convertView as TextView?
        if (cityView == null) {
            val inflater: LayoutInflater = LayoutInflater.from(context)
            cityView = inflater.inflate(layoutResource, parent, false) as TextView
        }
        cityView!!.text = mCity[position].cityName
        return cityView
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun publishResults(
                constraint: CharSequence?,
                filterResults: FilterResults
            ) {
                // performFiltering always stores a List<City> in values, which is what makes this
                // cast hold.
                mCity = filterResults.values as List<City>
                notifyDataSetChanged()
            }

            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                // A null or empty query yields the full list. For example, query "B" lowercases to
                // "b" and keeps a city whose code is "ABC" even if its name has no "b".
                val queryString: String? = charSequence?.toString()?.toLowerCase(Locale.getDefault())
                val filterResults = FilterResults()
                filterResults.values =
                    if (queryString == null || queryString.isEmpty()) allCity else allCity.filter {
                        it.cityName.lowercase(Locale.getDefault()).contains(queryString) ||
                                it.cityCode.lowercase(Locale.getDefault()).contains(queryString)
                    }
                return filterResults
            }
        }
    }

    init {
        mCity = allCity
    }
}
