/*
 * Profile menu that shows the driver's name, car model with plate, and email with a verified or
 * unverified icon. It also opens the car data, bank details, documents and email editing screens.
 * Driver data comes from the DriverManager singleton: onResume reads it and registers on the
 * default EventBus, each DriverUpdateEvent reads it again and redraws, and onPause unregisters. A
 * fresh creation asks DriverManager to load the driver. If the driver or its name is null when
 * drawing, an error with the area code and location is reported and the screen closes.
 */
package me.com.mitario.profile;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.events.driver.DriverUpdateEvent;
import me.com.mitario.location.LocationTrackingService;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.models.Area;
import me.com.mitario.models.Driver;
import me.com.mitario.ui.activities.BaseActivity;
import me.com.mitario.ui.activities.ProfileActivity;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.string.StringUtils;

public class ProfileHubActivity extends BaseActivity {
    @BindView(R.id.bt_car_data)   Button mBtCarData;
    @BindView(R.id.bt_bank_details) Button mBtBankDetails;

    @BindView(R.id.driver_name)   TextView mDriverName;
    @BindView(R.id.driver_car_and_plate) TextView mDriverCarAndPlate;
    @BindView(R.id.driver_email)  TextView mDriverEmail;

    /**
     * Snapshot read from DriverManager on resume and on each update. The bind and visibility
     * methods read it without null checks and rely on refreshProfile having checked it first.
     */
    private Driver driver;

    /**
     * Atualiza a visibilidade do botao de alteracao de dados bancarios
     */
    private void updateBankDetailsVisibility() {
        // GONE removes the bank details button from the layout instead of leaving an empty gap.
        if (driver.isEditBankDetailsEnabled) {
            mBtBankDetails.setVisibility(View.VISIBLE);
        }else {
            mBtBankDetails.setVisibility(View.GONE);
        }
    }

    /**
     * Atualiza a visibilidade do botao de alteracao dados do carro
     */
    private void updateCarDataVisibility() {
        // The car data button follows isEditProfileEnabled, the profile flag, not a separate car
        // flag.
        if (driver.isEditProfileEnabled) {
            mBtCarData.setVisibility(View.VISIBLE);
        }else {
            mBtCarData.setVisibility(View.GONE);
        }
    }

    /**
     * Faz o binding das informacoes do carro
     */
    private void bindCarInfo() {
        // Both model and plate are needed. If either is empty the label is left as it was, not
        // hidden; model X with plate Y shows "X / Y".
        if (StringUtils.isEmpty(driver.carModel) || StringUtils.isEmpty(driver.licensePlate))   return;

        mDriverCarAndPlate.setText(driver.carModel + " / " + driver.licensePlate);
        mDriverCarAndPlate.setVisibility(View.VISIBLE);
    }

    /**
     * Faz o binding das informacoes relativas ao email
     */
    private void bindEmail() {
        // With no email the label is hidden and no icon is set.
        if (StringUtils.isEmpty(driver.email)) {
            mDriverEmail.setVisibility(View.GONE);
            return;
        }

        mDriverEmail.setText(driver.email);
        mDriverEmail.setVisibility(View.VISIBLE);

        // A verified email gets the green check and any other gets the red close icon, placed to
        // the right of the text at its own size.
        Drawable icon = ContextCompat.getDrawable(this,
                driver.emailVerified ? R.drawable.ic_check_green_24dp : R.drawable.ic_close_red_24dp);
        mDriverEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    /**
     * Atualiza todas informacoes da tela
     */
    private void refreshProfile() {
        // A null driver or name is reported together with the area code and the last location. The
        // location is formatted to two decimals in the default locale, so latitude -23.5505
        // becomes -23.55, and a missing area or location leaves its part empty.
        if (driver == null || driver.name == null) {
            Location currentLocation = LocationTrackingService.getLastLocation();
            Area area = AppConfig.getServiceLocator().getCurrentArea();
            String areaCode = area != null ? area.areaCode : "";
            String locationInfo = currentLocation != null ? String.format(Locale.getDefault(), "%.2f %.2f", currentLocation.getLatitude(), currentLocation.getLongitude()) : "";
            ErrorReporter.report(new RuntimeException("Area = " + areaCode + ", Location = " + locationInfo));

            // Returning after finish keeps the bind methods from reading a null driver.
            finish();
            return;
        }

        mDriverName.setText(driver.name);
        bindCarInfo();
        bindEmail();

        // Config visibilidades dos botoes
        updateCarDataVisibility();
        updateBankDetailsVisibility();
    }

    @OnClick(R.id.bt_bank_details) public void onClickBankDetails(View v) {
        Intent screen = new Intent(this, BankDetailsActivity.class);
        startActivity(screen);
    }

    @OnClick(R.id.bt_car_data) public void onClickCarData(View v) {
        Intent screen = new Intent(this, EditCarDataActivity.class);
        startActivity(screen);
    }

    @OnClick(R.id.bt_documents) public void onClickDocuments(View v) {
        Intent screen = new Intent(this, ProfileActivity.class);
        startActivity(screen);
    }

    @OnClick(R.id.bt_edit_email) public void onClickEditEmail(View v) {
        Intent screen = new Intent(this, EditEmailActivity.class);
        // Passes the current email so the edit screen starts filled in; EditEmailActivity reads it
        // only on a fresh creation.
        screen.putExtra(EditEmailActivity.EXTRA_EMAIL, driver.email);
        startActivity(screen);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_hub);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ButterKnife.bind(this);

        if (savedInstanceState == null) {
            // Only a fresh creation starts a load, while onResume and the update events read
            // whatever DriverManager holds at that moment.
            DriverManager.getInstance().loadDriver();
        }
    }

    /**
     * EventBus calls onEventMainThread on the main thread, so view updates are allowed here, and
     * only while the activity is registered between onResume and onPause.
     */
    public void onEventMainThread(DriverUpdateEvent event) {
        driver = DriverManager.getInstance().getDriver();

        refreshProfile();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override protected void onPause() {
        // Unregistering mirrors the register in onResume, so no updates reach a paused screen and
        // the bus drops its reference to the activity.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();

        // Register first and then draw from the current driver, so the screen is filled even if no
        // update event arrives.
        EventBus.getDefault().register(this);

        driver = DriverManager.getInstance().getDriver();
        refreshProfile();
    }
}
