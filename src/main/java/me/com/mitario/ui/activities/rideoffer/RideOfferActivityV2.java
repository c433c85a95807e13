package me.com.mitario.ui.activities.rideoffer;

import me.com.mitario.ui.activities.RideOfferActivity;

/**
 * The single ride offer screen that the ride offer service opens: the offer on the map with its
 * accept button, as {@link RideOfferActivity} shows it.
 */
public class RideOfferActivityV2 extends RideOfferActivity {
}
