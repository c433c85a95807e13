/*
 * Turns vertical flings on a view into swipe callbacks: onTouch passes each touch event to a
 * GestureDetector, whose inner listener measures the fling and calls onSwipeTop or onSwipeBottom
 * for subclasses to override.
 */
package me.com.mitario.utils

import android.content.Context
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

open class SwipeTouchListener(context : Context) : View.OnTouchListener{

    private val gestureDetector = GestureDetector(context, SwipeGestureListener())

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    inner class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Claiming the down event makes onTouch return true for it, so the view keeps delivering
         * the gesture and a fling can be seen.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                val diffY = e2.y - e1.y
                // A 150 px downward fling at 300 px/s calls onSwipeBottom; the same fling at 50
                // px/s is ignored.
                if (abs(diffY) > SWIPE_MIN_DISTANCE && abs(velocityY) > SWIPE_MIN_VELOCITY) {
                    if (diffY > 0) {
                        onSwipeBottom()
                    } else {
                        onSwipeTop()
                    }
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }
    }

    open fun onSwipeBottom() {
        Log.d("OnSwipe", "Bottom")
    }

    open fun onSwipeTop() {
        Log.d("OnSwipe", "Top")
    }

    companion object{
        private const val SWIPE_MIN_DISTANCE = 100
        private const val SWIPE_MIN_VELOCITY = 100
    }

}
