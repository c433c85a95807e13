/*
 * Shows or hides a view by switching between VISIBLE and GONE. The shimmer version starts its
 * animation before showing and stops it after hiding.
 */
package me.com.mitario.utils

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

fun setShimmerVisibility(view: ShimmerFrameLayout, isVisible: Boolean) {
    if (isVisible) {
        view.startShimmer()
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
        view.stopShimmer()
    }
}

fun setViewVisibility(view: View, isVisible: Boolean) {
    if (isVisible) {
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}
