/*
 * Shows a ride fare that can't be edited, next to an extra-fee input handled by an ApiClient bound
 * to the layout. On first creation it loads the newest payment row for the ride and copies that
 * row's value and extra value into the ApiClient. When the row is not applicable to the ride, it
 * opens the charge screen with those amounts. After recreation it restores the typed fee text
 * instead of loading again, and the back key is ignored.
 */
package me.com.mitario.ui.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import me.com.mitario.R;
import me.com.mitario.utils.ServiceLocator;
import me.com.mitario.models.Area;
import me.com.mitario.models.Ride;
import me.com.mitario.location.LocationHelper;
import me.com.mitario.databinding.PaymentUneditableFareBinding;
import me.com.mitario.provider.payment.PaymentContract;
import me.com.mitario.provider.payment.PaymentRow;
import me.com.mitario.rules.CurrencyFormatter;

public class PaymentUneditableFareActivity extends AppCompatActivity
        implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Parcelable ride extra; onCreate throws IllegalStateException when it is missing.
     */
    public static final String EXTRA_RIDE= "me.com.mitario.extra.RIDE";
    /**
     * Fare passed in by the caller; it defaults to 0.0 and is replaced when a payment row is
     * found.
     */
    public static final String EXTRA_FARE_VALUE=
            "me.com.mitario.extra.FARE_VALUE";
    /**
     * Bundle key that carries the extra-fee input text across recreation.
     */
    private static final String KEY_FEE_INPUT_TEXT = "extra_fee_input_text";
    private static final int REQUEST_CODE_CHARGE = 101;
    private Ride ride;
    // Projection and column indexes of the payment query
    private interface UneditableColumns {
        /**
         * Seven columns; the indexes below must follow this order.
         */
        String[] PROJECTION={
                "payment_method",
                "payment_value",
                "payment_extra_value",
                "payment_status",
                "payment_pin",
                "payment_request_status",
                "has_internet_connection",
        };
        int paymentMethodIndex=0;
        int valueIndexAlt=1;
        int valueIndex=1;
        int extraValueIndex=2;
        int statusIndex=3;
        int pinIndex=4;
        int requestStatusIndex=5;
        int internetConnectionIndex=6;
    }
    /**
     * Holds the fare and extra values, is bound to the layout, and is read again in
     * startChargeActivity.
     */
    private ApiClient fareCalculator;
    /**
     * Reads the row at the cursor's current position, so the caller must position the cursor
     * first.
     */
    private PaymentRow readPaymentRow(Cursor cursor) {
        PaymentRow row = new PaymentRow();
        row.method=cursor.getString(UneditableColumns.paymentMethodIndex);
        row.value=cursor.getDouble(UneditableColumns.valueIndex);
        row.extraValue=cursor.getDouble(UneditableColumns.extraValueIndex);
        row.status=cursor.getString(UneditableColumns.statusIndex);
        row.pinNumber=cursor.getString(UneditableColumns.pinIndex);
        row.requestStatus=cursor.getString(UneditableColumns.requestStatusIndex);
        // The connection flag is stored as an integer; only 1 counts as true, and 0 or any other
        // value is false.
        row.hasInternetConnection=(cursor.getInt(UneditableColumns.internetConnectionIndex)==1);
        return row;
    }
    @Override
    public Loader<Cursor> onCreateLoader(int id,Bundle args){
        Uri uri= PaymentContract.PaymentUris.CONTENT_URI;
        // Matches payments by the ride's name, newest first, so moveToFirst picks the most recent
        // payment.
        String selection= "payment_ride_id = ?";
        String[] selectionArgs =new String[] { ride.name };
        String sortOrder= "created_timestamp DESC";
        return new CursorLoader(this, uri, UneditableColumns.PROJECTION,
                selection, selectionArgs, sortOrder);
    }
    @Override
    public void onLoadFinished(Loader<Cursor> loader,Cursor data){
        // With no rows, the ApiClient keeps the intent's fare and the charge screen is not opened.
        if(data.moveToFirst()){
            PaymentRow row=readPaymentRow(data);
            fareCalculator.setFareValue(row.value);
            fareCalculator.setExtraValue(row.extraValue);
            if(!row.isApplicableTo(ride)){
                startChargeActivity();
            }
        }
        // The load runs once. Destroying the loader keeps later provider changes from rewriting
        // the values or opening the charge screen again.
        getSupportLoaderManager().destroyLoader(1);
    }
    @Override
    public void onLoaderReset(Loader<Cursor> loader){
    }
    @Override
    public void onBackPressed(){
        /*Can't go back from here*/
    }
    public void startChargeActivity(){
        // A waiting fee of 0 sets no limit. With a waiting fee of 5 and an extra value of 7, a
        // toast is shown and the charge screen is not opened; an extra value of 5 passes.
        if(ride.waitingFee>0 && fareCalculator.getExtraValue()>ride.waitingFee){
            Toast.makeText(this,R.string.extra_value_limit_exceeded,Toast.LENGTH_LONG).show();
            return;
        }
        Intent pay=new Intent(this,PaymentChargeActivity.class);
        pay.putExtra(PaymentChargeActivity.EXTRA_RIDE,ride);
        pay.putExtra(PaymentChargeActivity.EXTRA_VALUE,fareCalculator.getFareValue());
        pay.putExtra(PaymentChargeActivity.EXTRA_EXTRA_VALUE,fareCalculator.getExtraValue());
        startActivityForResult(pay,REQUEST_CODE_CHARGE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        PaymentUneditableFareBinding binding= DataBindingUtil.setContentView(this,R.layout.activity_payment_uneditable_fare);
        Intent intent=getIntent();
        ride=intent.getParcelableExtra(EXTRA_RIDE);
        Area area= ServiceLocator.getInstance().getCurrentArea();
        CurrencyFormatter currencyFormatter= ServiceLocator.getInstance().getCurrencyFormatter();
        double fareValue=intent.getDoubleExtra(EXTRA_FARE_VALUE,0.0);
        // Takes the extra-fee input view from the binding and starts from the fare given in the
        // intent.
        fareCalculator=new ApiClient(this,area,currencyFormatter,
                binding.extraFeeInput,fareValue);
        binding.setFareCalculator(fareCalculator);
        if(ride==null||area==null){
            throw new IllegalStateException("Unable to create PaymentFareActivity, for ride "+ride+
                    ", for area "+area);
        }
        LocationHelper.checkLocationSettings(this);
        // On recreation the saved text is restored and the loader is not started; otherwise the
        // payment row is loaded.
        if (savedInstanceState != null) {
            fareCalculator.setFeeInputText(savedInstanceState.getString(KEY_FEE_INPUT_TEXT));
        }
        else{
            getSupportLoaderManager().initLoader(1, null, this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        // Saves the typed fee text so it survives recreation without being reloaded from the
        // provider.
        outState.putString(KEY_FEE_INPUT_TEXT,fareCalculator.getFeeInputText());
        super.onSaveInstanceState(outState);
    }
}
