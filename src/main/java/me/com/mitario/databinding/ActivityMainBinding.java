package me.com.mitario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;

import me.com.mitario.R;
import me.com.mitario.ui.models.DriverViewModel;

/**
 * Binding of the older main screen (activity_main_legacy: the drawer with the driver's header,
 * the app bar and the fragment container). The header shows the view model's driver and follows
 * its changes.
 */
public final class ActivityMainBinding {

    private final View root;
    private final TextView driverName;
    private final TextView driverCar;
    private final TextView driverRating;
    private DriverViewModel viewModel;

    private final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            bindDriver();
        }
    };

    private ActivityMainBinding(View root) {
        this.root = root;
        driverName = root.findViewById(R.id.driver_name);
        driverCar = root.findViewById(R.id.driver_car);
        driverRating = root.findViewById(R.id.driver_rating);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main_legacy, null, false));
    }

    public View getRoot() {
        return root;
    }

    public void setViewModel(DriverViewModel viewModel) {
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(callback);
        }
        this.viewModel = viewModel;
        viewModel.addOnPropertyChangedCallback(callback);
        bindDriver();
    }

    private void bindDriver() {
        if (viewModel.getDriver() == null) return;
        driverName.setText(viewModel.getName());
        driverCar.setText(viewModel.getCarModel() + " " + viewModel.getLicensePlate());
        driverRating.setText(viewModel.getFormattedRating());
    }
}
