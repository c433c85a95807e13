/*
 * Sets an expandable card to light gray when the selected flag is true and to white otherwise,
 * each time it is invoked.
 */
package me.com.mitario.ui.ride.ridecharge

import android.view.View
import me.com.mitario.R
import me.com.mitario.utils.ExpandableCardView

/**
 * Holds the one card this binder recolors on every call.
 */
internal class CardColorBinder1(private val cardView: ExpandableCardView) : (View, Boolean) -> Unit {
    override fun invoke(view: View, selected: Boolean) {
        updateCardColor(view, selected)
    }

    private fun updateCardColor(view: View, selected: Boolean) {
        if (selected) {
            cardView.setCardColor(R.color.light_gray_13)
        } else {
            cardView.setCardColor(R.color.white)
        }
    }
}
