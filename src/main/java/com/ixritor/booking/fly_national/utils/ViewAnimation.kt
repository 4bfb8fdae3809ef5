/*
 * Both directions go through animateHeight, which sets layoutParams.height on each frame for 200
 * ms and then runs an end action.
 */
package com.ixritor.booking.fly_national.utils

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd

/**
 * Grows a view from nothing to its full height, or shrinks it away, over a short animation.
 */
object ViewAnimation {

    interface AnimListener {
        fun onFinish()
    }

    fun expand(v: View, animListener: AnimListener) {
        // Measures at the parent's exact width with an unbounded height to learn the full content
        // height before the view is shown; the parent must be a View or the cast throws.
        v.measure(
            View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        v.layoutParams.height = 0
        v.visibility = View.VISIBLE
        animateHeight(v, 0, v.measuredHeight) {
            // WRAP_CONTENT after the animation lets later content changes resize the view.
            v.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            v.requestLayout()
            animListener.onFinish()
        }
    }

    fun collapse(v: View) {
        // Starts from the last measured height, so a view that was never measured collapses from
        // zero.
        animateHeight(v, v.measuredHeight, 0) {
            v.visibility = View.GONE
            // The height is reset so that a later expand measures the view freely.
            v.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun animateHeight(v: View, from: Int, to: Int, onEnd: () -> Unit) {
        ValueAnimator.ofInt(from, to).apply {
            duration = 200
            addUpdateListener {
                v.layoutParams.height = it.animatedValue as Int
                v.requestLayout()
            }
            doOnEnd { onEnd() }
            start()
        }
    }
}
