/*
 * Chooses the first screen after launch: it watches the stored user preferences and opens the
 * sign-in or home activity depending on whether a token is saved.
 */
package com.ixritor.booking.fly_national

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asLiveData
import com.ixritor.booking.fly_national.ui.auth.AuthActivity
import com.ixritor.booking.fly_national.ui.home.HomeActivity
import com.ixritor.booking.fly_national.ui.startNewActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : AppCompatActivity() {
    private val TAG: String = "MainActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The observer is tied to this activity's lifecycle, so each preference emission received
        // while it is active re-runs the choice and starts the selected activity.
        Application.getInstance()!!.getAppPreference().userPreferencesFlow.asLiveData().observe(this){
            // No stored token means the user still has to sign in
            val landingActivity = if (it.token == ""){
                AuthActivity::class.java
            }else{
                HomeActivity::class.java
            }
            startNewActivity(this,landingActivity)
        }

    }
}
