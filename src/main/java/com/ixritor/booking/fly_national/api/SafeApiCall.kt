package com.ixritor.booking.fly_national.api

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

interface SafeApiCall {

    suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T> {
        // The call runs on the IO dispatcher, so callers may start it from the main thread.
        return withContext(Dispatchers.IO) {

            try {
                Resource.Success(apiCall.invoke())
            } catch (throwable: Throwable) {
                when (throwable) {
                    // A cancelled caller is not a failed call: cancellation goes on up.
                    is CancellationException -> throw throwable
                    is HttpException -> {
                        val code = throwable.code()
                        val errorResponse = throwable.response()?.errorBody()?.string()
                        // A missing error body becomes the text "null"; double quotes are removed
                        // from the message.
                        Resource.Failure(false, code, errorResponse.toString().replace("\"",""))
                    }
                    else -> {
                        // Any other non-HTTP throwable is reported as a network error without code
                        // or message.
                        Resource.Failure(true, null, null)
                    }
                }
            }
        }
    }

}
