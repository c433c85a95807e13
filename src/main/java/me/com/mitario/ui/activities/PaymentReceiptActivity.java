/*
 * Shows the receipt after a payment: the driver's earning and, when positive, the commission
 * percentage. It plays a success sound once per receipt, and the flag that controls it survives
 * recreation through the saved state. A loader queries the ride URI from the intent; when the
 * query returns a row, the values are displayed and the passenger cash is saved. The back key and
 * the OK button both return to MainActivity.
 */
package me.com.mitario.ui.activities;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.location.LocationHelper;
import me.com.mitario.managers.TaximeterManager;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.DeviceUtils;
import me.com.mitario.utils.ServiceLocator;

public class PaymentReceiptActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
  public static final String EXTRA_DRIVER_EARNING = "driver_earning";
  public static final String EXTRA_COMMISSION = "jeeny_commission";
  public static final String EXTRA_PASSENGER_CASH = "passenger_cash";
  @BindView(R.id.ivBack)
  ImageView ivBack;
  @BindView(R.id.txtTitle)
  TextView mTitle;
  @BindView(R.id.textViewEarningValue)
  TextView tvDriverEarning;
  @BindView(R.id.textViewCommissionValue)
  TextView tvCommission;
  @BindView(R.id.group)
  Group group;
  @BindView(R.id.btnOk)
  Button btnOk;
  private Uri rideUri;
  private MediaPlayer mediaPlayer;
  private CurrencyFormatter fareRules;
  private double driverEarning = 0.0;
  private double commission = 0.0;
  private double passengerCash = 0.0;
  private static final String EXTRA_SHOULD_PLAY_CASH_SOUND = "should_play_cash_sound";
  /**
   * Cleared before the sound starts and saved in onSaveInstanceState, so a recreated activity does
   * not play it again.
   */
  private boolean shouldPlayCashSound = true;

  private void setupViews() {
    ivBack.setVisibility(View.GONE);
    mTitle.setText(R.string.payment_step_2_description);
    // OK leads to the same exit as the back key.
    btnOk.setOnClickListener(this::startMainActivity);
  }

  private void returnToMain() {
    Intent intent = new Intent(this, MainActivity.class);
    intent.putExtra("me.com.mitario.extra.RIDE_FINISHED", true);
    // With CLEAR_TOP, activities above an existing MainActivity are removed; finish() also removes
    // this receipt.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
    // Queries the ride URI taken from the intent data, with no selection or sort order.
    return new CursorLoader(this, rideUri, ReceiptColumns.PROJECTION, null, null, null);
  }

  public void onBackPressed() {
    returnToMain();

  }

  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_payment_receipt_v2);
    ButterKnife.bind(this);
    setupViews();
    AnalyticsTracker.getInstance().trackPaymentReceipt();
    Intent intent = getIntent();
    rideUri = intent.getData();
    driverEarning = intent.getDoubleExtra(EXTRA_DRIVER_EARNING, 0.0);
    commission = intent.getDoubleExtra(EXTRA_COMMISSION, 0.0);
    passengerCash = intent.getDoubleExtra(EXTRA_PASSENGER_CASH, 0.0);
    fareRules = ServiceLocator.getInstance().getCurrencyFormatter();
    // The player releases itself when playback completes.
    mediaPlayer = MediaPlayer.create(this, R.raw.successful_payment);
    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
      }
    });
    // The saved flag is read here, before the check below, so the sound is not replayed after
    // recreation.
    if (bundle != null) {
      shouldPlayCashSound = bundle.getBoolean(EXTRA_SHOULD_PLAY_CASH_SOUND, true);
    }
    if (shouldPlayCashSound) {
      shouldPlayCashSound = false;
      mediaPlayer.start();
    }
    LocationHelper.attach(this);
    getSupportLoaderManager().initLoader(ReceiptColumns.LOADER_ID, null, this);
  }

  protected void onRestoreInstanceState(Bundle bundle) {
    super.onRestoreInstanceState(bundle);
    shouldPlayCashSound = bundle.getBoolean(EXTRA_SHOULD_PLAY_CASH_SOUND, true);
  }

  protected void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    bundle.putBoolean(EXTRA_SHOULD_PLAY_CASH_SOUND, shouldPlayCashSound);
  }

  /**
   * Releases the player even if playback has not finished, and nulls it so it is not released
   * again here.
   */
  protected void onStop() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    super.onStop();
  }

  public void startMainActivity(View view) {
    returnToMain();
  }

  public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
    // The row's columns are not read; an empty result leaves the receipt blank and keeps the
    // loader alive.
    if (!cursor.moveToFirst()) {
      return;
    }
    // A negative earning is shown as zero; for example, -3.5 is displayed as 0.
    if (driverEarning < 0) {
      driverEarning = 0;
    }
    tvDriverEarning.setText(fareRules.formatAmount(driverEarning,false));
    if (commission > 0) {
      group.setVisibility(View.VISIBLE);
      // Formats the raw double followed by a percent sign, so 15.0 is shown as "15.0 %".
      tvCommission.setText(String.format("%s %s", commission, "%"));
    }

    String deviceId = DeviceUtils.getDeviceId(this);
    // Saves the passenger cash under this device's id each time a row is loaded.
    TaximeterManager.getInstance().savePassengerCash(deviceId, this.passengerCash);
    // Destroying the loader stops later data changes from saving the cash again.
    getSupportLoaderManager().destroyLoader(ReceiptColumns.LOADER_ID);
  }

  public void onLoaderReset(Loader<Cursor> loader) {
  }

  /**
   * The index constants follow the order of PROJECTION.
   */
  private interface ReceiptColumns {
    public static final String[] PROJECTION = {
        "payment_method",
        "payment_value",
        "payment_extra_value"
    };

    public static final int LOADER_ID = 1;
    public static final int METHOD_COLUMN = 0;
    public static final int VALUE_COLUMN = 1;
    public static final int EXTRA_VALUE_COLUMN = 2;
  }
}
