/*
 * Builds view models by hand so that each one receives the GraphQlRepository passed to this
 * factory. ViewModelProvider calls create with the requested class. The when checks the listed
 * classes in order, builds the first match and throws IllegalArgumentException for any other
 * class.
 */
package com.ixritor.booking.fly_national.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixritor.booking.fly_national.ui.home.booking.BookingViewModel
import com.ixritor.booking.fly_national.ui.home.dashboard.DashboardViewModel
import com.ixritor.booking.fly_national.ui.home.flight.FlightViewModel
import com.ixritor.booking.fly_national.ui.home.flight_search.FlightSearchViewModel
import com.ixritor.booking.fly_national.ui.home.reservation_confirm.ReservationConfirmViewModel
import com.ixritor.booking.fly_national.ui.home.reservation_detail.ReservationDetailViewModel
import com.ixritor.booking.fly_national.ui.home.reservation_history.ReservationViewModel

class RepositoryViewModelFactory(private val graphQlRepository: GraphQlRepository) : ViewModelProvider.Factory {

    /**
     * T is erased at runtime, so each cast is unchecked; the isAssignableFrom test before it
     * ensures that the built instance really is a T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when the requested class is the listed class or one of its
        // supertypes. A request for ViewModel itself would therefore match the first branch and
        // return a ReservationViewModel, so branch order decides such overlaps.
        return when {
            modelClass.isAssignableFrom(ReservationViewModel::class.java) -> ReservationViewModel(graphQlRepository) as T
            modelClass.isAssignableFrom(FlightSearchViewModel::class.java) -> FlightSearchViewModel(graphQlRepository) as T
            modelClass.isAssignableFrom(FlightViewModel::class.java) -> FlightViewModel(graphQlRepository) as T
            modelClass.isAssignableFrom(BookingViewModel::class.java) -> BookingViewModel(graphQlRepository) as T
            modelClass.isAssignableFrom(ReservationDetailViewModel::class.java) -> ReservationDetailViewModel(graphQlRepository) as T
            modelClass.isAssignableFrom(DashboardViewModel::class.java) -> DashboardViewModel(graphQlRepository) as T
            // A new view model needs its own branch here, because an unlisted class falls through
            // to the exception below.
            modelClass.isAssignableFrom(ReservationConfirmViewModel::class.java) -> ReservationConfirmViewModel(graphQlRepository) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
