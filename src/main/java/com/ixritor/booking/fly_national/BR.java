package com.ixritor.booking.fly_national;

/**
 * Ids of the bindable variables, as FlightSearchFragmentBindingImpl.setVariable reads them.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
