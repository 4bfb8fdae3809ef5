/*
 * Holds the running application object in a static field set during onCreate, and lazily builds
 * one AppPreference bound to it on first request.
 */
package com.ixritor.booking.fly_national

import android.util.Log
import com.ixritor.booking.fly_national.data.AppPreference

class Application : android.app.Application() {

    companion object {
        /**
         * Stays null until onCreate runs, so getInstance called before that returns null.
         */
        private var instance: Application? = null

        @Synchronized
        fun getInstance(): Application? {
            return instance
        }
    }

    private var _appPreference: AppPreference? = null

    override fun onCreate() {
        super.onCreate()
        Log.d("android.app.Application onCreate", "android.app.Application onCreate")
        instance = this
    }

    fun getAppPreference(): AppPreference {
        if (this._appPreference == null) {
            this._appPreference = AppPreference(this)
        }
        return this._appPreference!!
    }
}
