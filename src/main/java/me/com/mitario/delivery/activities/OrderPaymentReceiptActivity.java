/*
 * Shows the receipt for a finished delivery payment and plays a success sound once. onCreate reads
 * the OrderPaymentRules parcelable from the launching intent and fills the discount, extra-cash
 * and final-amount views from it. The sound flag is stored in the instance-state bundle, so a
 * recreated activity does not replay the sound. The player is released in onStop. Both the back
 * press and the button handler start the main activity with a delivery-finished extra and close
 * this screen.
 */
package me.com.mitario.delivery.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.delivery.rules.OrderPaymentRules;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.ui.activities.MainActivity;
import me.com.mitario.utils.ServiceLocator;

public class OrderPaymentReceiptActivity extends AppCompatActivity {

    /**
     * Bundle key that keeps shouldPlayCashSound across activity recreation.
     */
    private static final String KEY_SHOULD_PLAY_CASH_SOUND = "should_play_cash_sound";
    /**
     * Intent extra key for the parcelable rules. updateViews dereferences the result without a
     * null check, so whatever launches this activity must set it.
     */
    public static final String EXTRA_ORDER_PAYMENT_RULES = "me.com.mitario.extra.ORDER_PAYMENT_RULES";
    private OrderPaymentRules paymentRules;
    private TextView finalValueView;
    private TextView discountView;
    private TextView extraCashView;
    private View discountInfoView;
    private View extraCashInfoView;
    private CurrencyFormatter moneyFormatter;
    private MediaPlayer cashSound;
    /**
     * Starts true so a first launch plays the sound. It becomes false after the first start and is
     * restored from the bundle after recreation.
     */
    private boolean shouldPlayCashSound = true;

    /**
     * Each section is shown only for positive values and hidden otherwise. The discount line shows
     * credit plus balance combined: credit 3 and balance 2 give a formatted discount of 5, and
     * zero for both hides the section.
     */
    private void updateViews() {
        if (paymentRules.getCredit() > 0 || paymentRules.getBalance() > 0) {
            discountView.setText(moneyFormatter.formatDiscount(paymentRules.getCredit() + paymentRules.getBalance(), true));
            discountInfoView.setVisibility(View.VISIBLE);
        } else {
            discountInfoView.setVisibility(View.GONE);
        }

        // A zero or negative pending difference hides the extra-cash section entirely.
        if (paymentRules.getPendingDifference() > 0) {
            extraCashView.setText(paymentRules.formatPendingDifference(true));
            extraCashInfoView.setVisibility(View.VISIBLE);
        } else {
            extraCashInfoView.setVisibility(View.GONE);
        }
        finalValueView.setText(paymentRules.formatPendingAmount(true));

        // Play the sound only once, also across configuration changes
        if (shouldPlayCashSound) {
            cashSound.start();
            shouldPlayCashSound = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is restored before updateViews runs at the end of onCreate, so a recreated
        // activity whose sound already played stays silent.
        if (savedInstanceState != null) {
            shouldPlayCashSound = savedInstanceState.getBoolean(KEY_SHOULD_PLAY_CASH_SOUND, true);
        }
        setContentView(R.layout.activity_order_payment_receipt);
        AnalyticsTracker.getInstance().trackPaymentReceipt();

        moneyFormatter = ServiceLocator.getInstance().getCurrencyFormatter();

        Intent intent = getIntent();
        paymentRules = intent.getParcelableExtra(EXTRA_ORDER_PAYMENT_RULES);

        finalValueView = (TextView)findViewById(R.id.txtFinalValue);
        discountView = (TextView)findViewById(R.id.actual_discount);
        extraCashView = (TextView)findViewById(R.id.extra_cash);
        discountInfoView = findViewById(R.id.discount_info);
        extraCashInfoView = findViewById(R.id.extra_cash_info);

        // The player is created here and started by updateViews. The completion listener frees it
        // once playback ends.
        cashSound = MediaPlayer.create(this, R.raw.successful_payment);
        cashSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });

        updateViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_SHOULD_PLAY_CASH_SOUND, shouldPlayCashSound);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate has already read the same key, so it repeats the restore with
        // the same value.
        shouldPlayCashSound = savedInstanceState.getBoolean(KEY_SHOULD_PLAY_CASH_SOUND, true);
    }

    @Override
    protected void onStop() {
        // The field is nulled after release so a later onStop skips the release.
        if (cashSound != null) {
            cashSound.release();
            cashSound = null;
        }

        super.onStop();
    }

    private void returnToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("me.com.mitario.extra.ORDER_DELIVERY_FINISHED", true);
        // CLEAR_TOP removes any activities above an existing MainActivity in the task. finish then
        // closes this receipt as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        returnToMain();
    }

    /**
     * The single View parameter matches the signature of a layout onClick handler; the view itself
     * is unused.
     */
    public void startMainActivity(View v) {
        returnToMain();
    }

}
