/*
 * Mutable holder for an optional ResponseData, null until assigned.
 */
package com.ixritor.booking.fly_national.ui.home.flight

class Data {
    var responseData: ResponseData? = null
}
