/*
 * Swipe handler for the in-ride bottom sheet: swiping down passes the value, hint and title texts
 * to setHiddenOrInvisible(true), swiping up shows them again, and both directions then refresh the
 * map padding.
 */
package me.com.mitario.ui.ride.inride

import android.content.Context
import app.databinding.LayoutInRideBottomSheetBinding
import me.com.mitario.ui.home.HomeFragment
import me.com.mitario.utils.SwipeTouchListener
import me.com.mitario.utils.view.setHiddenOrInvisible
import me.com.mitario.utils.view.show

class NewRideViewCallback(private val binding: LayoutInRideBottomSheetBinding,
                          private val fragment: InRideFragment,
                          context: Context) : SwipeTouchListener(context) {
    // region methods
    override fun onSwipeBottom() {

        // Padding is refreshed only after the visibility changes, and the cast needs the
        // fragment's parent to be a HomeFragment.
        binding.textValue.setHiddenOrInvisible(true)
        binding.textHint.setHiddenOrInvisible(true)
        binding.textTitle.setHiddenOrInvisible(true)

        (fragment.parentFragment as HomeFragment).updateMapPadding()
    }

    override fun onSwipeTop() {

        binding.textValue.show()
        binding.textHint.show()
        binding.textTitle.show()

        (fragment.parentFragment as HomeFragment).updateMapPadding()
    }
    // endregion
}
