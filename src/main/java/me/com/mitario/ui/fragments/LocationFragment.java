package me.com.mitario.ui.fragments;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import me.com.mitario.location.LocationHelper;

/**
 * Gets the sign-up forms a location fix: built for an activity, it asks the location service for
 * one at once when the form wants the current location (or needs one), and again when a screen the
 * form opened comes back done.
 */
public class LocationFragment extends Fragment {

    /** The forms that ask for the driver's location. */
    public interface LocationFragmentListener {
    }

    private Activity activity;
    private boolean locationWanted;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && locationWanted && activity != null) {
            LocationHelper.startLocationUpdates(activity);
        }
    }

    public static class LocationFragmentBuilder {

        private Activity activity;
        private boolean locationWanted;
        private boolean required;

        public LocationFragmentBuilder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** The listener is the form's activity. */
        public LocationFragmentBuilder setListener(LocationFragmentListener listener) {
            if (listener instanceof Activity) {
                this.activity = (Activity) listener;
            }
            return this;
        }

        public LocationFragmentBuilder withCurrentLocation(boolean currentLocation) {
            this.locationWanted = currentLocation;
            return this;
        }

        public LocationFragmentBuilder setRequired(boolean required) {
            this.required = required;
            return this;
        }

        public LocationFragment build() {
            LocationFragment fragment = new LocationFragment();
            fragment.activity = activity;
            fragment.locationWanted = locationWanted || required;
            if (fragment.locationWanted && activity != null) {
                LocationHelper.requestLocation(activity);
            }
            return fragment;
        }
    }
}
