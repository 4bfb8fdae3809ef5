package com.ixritor.booking.fly_national.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.ixritor.booking.fly_national.api.Resource

/**
 * Opens the given activity as the only one on a new task, so Back does not return to the caller.
 */
fun startNewActivity(activity: Activity, newActivity: Class<out Activity>) {
    Intent(activity, newActivity).also {
        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(it)
    }
}

/**
 * Shows message in a snackbar; with an action, the snackbar carries a Retry button that runs it.
 */
fun View.snack(message: String, action: (() -> Unit)? = null) {
    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
    action?.let { snackbar.setAction("Retry") { it() } }
    snackbar.show()
}

/**
 * A network failure offers retry; an HTTP failure shows the message the server sent.
 */
fun handleApiError(fragment: Fragment, failure: Resource.Failure, retry: (() -> Unit)? = null) {
    if (failure.isNetworkError) {
        fragment.requireView().snack("Please check your internet connection", retry)
    } else {
        fragment.requireView().snack(failure.message.toString())
    }
}

/**
 * Hands the next value to onValue once, then stops observing, so a request sent from it goes out
 * once per call and is not sent again when the value changes later.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, onValue: (T) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            onValue(value)
        }
    })
}
