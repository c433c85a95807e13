/*
 * Shows the fare plus any extra fare and asks for a three-character PIN. The PIN is returned to
 * the caller as the "pin" extra with RESULT_OK. The done key and the finish button both go through
 * confirmPin. Any other length shows a single reused toast and keeps the screen open.
 */
package me.com.mitario.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import me.com.mitario.R;
import me.com.mitario.location.LocationHelper;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.ServiceLocator;

public class PaymentPinInputActivity extends AppCompatActivity {
  public static final String EXTRA_FARE = "me.com.mitario.extra.FARE";
  public static final String EXTRA_EXTRA_FARE = "me.com.mitario.extra.EXTRA_FARE";
  private static final int PIN_LENGTH = 3;
  public static final String PIN_EXTRA = "pin";

  private Toolbar toolbar;
  private EditText pinInput;
  private Toast invalidPinToast;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pin_input);
    // Depends on the setContentView override having installed the layout's toolbar as the support
    // action bar.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    Intent intent = getIntent();
    double fare = intent.getDoubleExtra(EXTRA_FARE, 0d);
    double fareWithSurcharge = intent.getDoubleExtra(EXTRA_EXTRA_FARE, 0d);
    // The displayed amount is the sum of both extras; for example, 10.0 plus 2.5 shows 12.5. A
    // missing extra counts as 0.
    fare += fareWithSurcharge;
    CurrencyFormatter currencyFormatter = ServiceLocator.getInstance().getCurrencyFormatter();

    ((TextView) findViewById(R.id.fare)).setText(currencyFormatter.format(fare, true));
    ((Button) findViewById(R.id.finish_button)).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        PaymentPinInputActivity.this.confirmPin();
      }
    });

    pinInput = (EditText)findViewById(R.id.pin_input);
    pinInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          PaymentPinInputActivity.this.confirmPin();
          return true;
        }
        return false;
      }
    });

    LocationHelper.attach(this);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Makes the toolbar's up arrow behave like the back key.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Overridden so that every layout set here gets its toolbar installed right away.
   */
  @Override public void setContentView(int layoutResId) {
    super.setContentView(layoutResId);
    initToolbar();

  }

  /**
   * The toolbar is cached, so the view is looked up only until it has been found. A layout without
   * the toolbar leaves the action bar unset.
   */
  private Toolbar initToolbar() {
    if (toolbar == null) {
      toolbar = (Toolbar)findViewById(R.id.toolbar_actionbar);
      if (toolbar != null) {
        setSupportActionBar(toolbar);
      }
    }
    return toolbar;
  }

  private void confirmPin() {
    // Only the number of characters is checked, and it must equal PIN_LENGTH exactly.
    if (pinInput.length() == PIN_LENGTH) {
      submitPin();
    } else {
      showInvalidPinToast();
    }
  }

  private void submitPin() {
    String pin = pinInput.getText().toString();
    Intent data = new Intent();
    data.putExtra(PIN_EXTRA, pin);
    setResult(Activity.RESULT_OK, data);
    finish();
  }

  /**
   * The toast is created once and reused, so repeated failed attempts show the same toast again
   * instead of creating new ones.
   */
  private void showInvalidPinToast() {
    if (invalidPinToast == null) {
      invalidPinToast = Toast.makeText(getApplicationContext(), R.string.pin_invalid_length, Toast.LENGTH_SHORT);
    }
    invalidPinToast.show();
  }
}
