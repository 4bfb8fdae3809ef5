/*
 * Shows the sign-in screen and, on each button press, sends the typed credentials through
 * RestApiRepository in a coroutine tied to this activity's lifecycle. A successful reply saves the
 * returned user and replaces the whole task with HomeActivity, while a failure is reported in a
 * snackbar on the pressed button.
 */
package com.ixritor.booking.fly_national.ui.auth

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixritor.booking.fly_national.Application
import com.ixritor.booking.fly_national.R
import com.ixritor.booking.fly_national.api.Resource
import com.ixritor.booking.fly_national.repository.RestApiRepository
import com.ixritor.booking.fly_national.ui.home.HomeActivity
import com.ixritor.booking.fly_national.ui.snack
import com.ixritor.booking.fly_national.ui.startNewActivity
import kotlinx.coroutines.launch

class AuthActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        // Application.getInstance() must be non-null by now, or the !! throws NullPointerException
        // before any view is looked up.
        val repository = RestApiRepository(Application.getInstance()!!.getAppPreference())
        val username = findViewById<EditText>(R.id.etUsername)
        val password = findViewById<EditText>(R.id.etPassword)

        findViewById<Button>(R.id.btnLogin).setOnClickListener { button ->
            lifecycleScope.launch {
                // The username is trimmed but the password is sent as typed; the call suspends,
                // and lifecycleScope cancels it if the activity is destroyed.
                val response = repository.login(LoginRequest(username.text.toString().trim(), password.text.toString()))
                if (response is Resource.Success) {
                    // The user is saved before HomeActivity starts, and CLEAR_TASK then removes
                    // this activity from the back stack.
                    repository.saveUser(response.value.user)
                    startNewActivity(this@AuthActivity, HomeActivity::class.java)
                } else if (response is Resource.Failure) {
                    // A refused sign-in shows the server's message and stays on this screen.
                    button.snack(if (response.isNetworkError) "Please check your internet connection" else response.message.toString())
                }
            }
        }
    }
}
