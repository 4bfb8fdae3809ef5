/*
 * Lazily builds two Retrofit clients on one base URL and exposes the REST and GraphQL services
 * created from them on first access.
 */
package com.ixritor.booking.fly_national.api

import com.ixritor.booking.fly_national.utils.Constants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitInstance {

    private val restRetrofit by lazy {
        Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }
    /**
     * Scalars comes before Gson, so String bodies and String replies pass through as raw text,
     * while other types fall through to Gson.
     */
    private val graphRetrofit by lazy {
        Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    val restApi by lazy {
        restRetrofit.create(RestService::class.java)
    }
    val graphApi by lazy {
        graphRetrofit.create(GraphQLService::class.java)
    }
}
