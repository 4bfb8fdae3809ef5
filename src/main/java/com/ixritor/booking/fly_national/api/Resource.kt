package com.ixritor.booking.fly_national.api

/**
 * Result of an API call: Success, Failure or Loading and nothing else.
 */

sealed class Resource<out T> {
    data class Success<out T>(val value: T):Resource<T>()
    /**
     * isNetworkError is true when no HTTP response arrived; errorCode and message are then null.
     */
    data class Failure(
        val isNetworkError:Boolean,
        val errorCode:Int?,
        val message:String?
    ):Resource<Nothing>()

    object Loading: Resource<Nothing>()
}
