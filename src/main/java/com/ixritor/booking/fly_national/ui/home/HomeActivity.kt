/*
 * Hosts the signed-in home shell: a navigation drawer and an action bar wired to one navigation
 * host, so drawer taps and the up button both go through the same NavController. onCreate must
 * look up the controller before it binds the app bar configuration and the drawer to it, and
 * onSupportNavigateUp later reuses both saved fields. The drawer header follows the stored user
 * preferences as live data, so it changes whenever the stored company or email changes. Signing
 * out clears the stored preferences, then starts the sign-in activity.
 */
package com.ixritor.booking.fly_national.ui.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import com.ixritor.booking.fly_national.Application
import com.ixritor.booking.fly_national.R
import com.ixritor.booking.fly_national.databinding.NavHeaderMainBinding
import com.ixritor.booking.fly_national.ui.auth.AuthActivity
import com.ixritor.booking.fly_national.ui.startNewActivity
import kotlinx.coroutines.launch

class HomeActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navView: NavigationView = findViewById(R.id.nav_view)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        // The drawer's screens are top level: the action bar shows the drawer button on them.
        appBarConfiguration = AppBarConfiguration(
            setOf(R.id.nav_dashboard, R.id.nav_flight_search, R.id.nav_reservation, R.id.nav_reservation_search, R.id.nav_reservation_confirm),
            drawerLayout
        )
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        // getInstance() is asserted non-null with !!; the same preference store feeds both the
        // header and sign-out.
        val appPreference = Application.getInstance()!!.getAppPreference()
        val header = NavHeaderMainBinding.bind(navView.getHeaderView(0))
        appPreference.userPreferencesFlow.asLiveData().observe(this) {
            header.tvCompany.text = it.company
            header.tvEmail.text = it.email
        }

        navView.menu.findItem(R.id.nav_sign_out).setOnMenuItemClickListener {
            // clear is a suspend call, so it runs in the activity's lifecycle scope, and the
            // sign-in activity starts only after it returns.
            lifecycleScope.launch {
                appPreference.clear()
                startNewActivity(this@HomeActivity, AuthActivity::class.java)
            }
            // Returning true marks the click as handled.
            true
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // On a top-level destination navigateUp opens the drawer; the default handling runs only
        // when the controller has nothing to do.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }
}
