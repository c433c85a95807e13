/*
 * Shows the driver's wallet balance and earnings statement, and starts the withdraw and
 * credit-conversion flows. onCreate loads the statement, whose result drives both the animated
 * balance label and the list. It also loads the Balance object from the server, unless one was
 * saved in the instance state. That Balance is what gets passed to the withdraw and add-credits
 * screens, and their results, routed by request code in onActivityResult, trigger reloads, dialogs
 * or logout.
 */
package me.com.mitario.ui.activities.ridewallet;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.ridewallet.RideWalletBalanceResult;
import me.com.mitario.endpoints.ridewallet.RideWalletEarningsResult;
import me.com.mitario.endpoints.ridewallet.RideWalletEndpoint;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.models.Area;
import me.com.mitario.models.Balance;
import me.com.mitario.profile.BankDetailsActivity;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.ui.activities.BaseActivity;
import me.com.mitario.ui.activities.LoginActivity;
import me.com.mitario.ui.adapters.RideWalletEarningsAdapter;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.ServiceLocator;

public class RideWalletEarningsActivity extends BaseActivity {
  public static final String EXTRA_BALANCE_VALUE = "me.com.mitario.extra.BALANCE_VALUE";

  private static final String STATE_BALANCE = "DRIVER_WALLET_BALANCE";
  private static final int ANIMATION_DURATION_MS = 1000;
  private static final int REQUEST_CODE_WITHDRAW = 1111;
  private static final int REQUEST_CODE_CONVERT = 1112;

  private ListView listView;
  private MediaPlayer mediaPlayer;
  private CurrencyFormatter formatter;
  private RideWalletEndpoint endpoint = new RideWalletEndpoint();
  /**
   * Stays an empty Balance until loadBalance succeeds, a saved state is restored or a conversion
   * result arrives, so the other screens can receive it empty if opened early.
   */
  private Balance balance = new Balance();

  @BindView(R.id.bt_withdraw) Button mBtWithdraw;
  @BindView(R.id.wallet_balance_value) TextView mBalanceLabel;

  @Override protected void onCreate(Bundle instance) {
    super.onCreate(instance);
    setContentView(R.layout.activity_wallet);
    ButterKnife.bind(this);

    if (getSupportActionBar() != null)
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    mediaPlayer = MediaPlayer.create(this, R.raw.jackpot);
    formatter = ServiceLocator.getInstance().getCurrencyFormatter();
    setupList();
    // The statement is fetched on every create, but the Balance only on a fresh start; after
    // recreation it comes back from onSaveInstanceState.
    loadEarnings();

    if (instance != null) {
      balance = (Balance) instance.getSerializable(STATE_BALANCE);
    } else {
      loadBalance();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    // Any withdraw result code not listed below, including a plain cancel, leaves the screen as it
    // is.
    if (requestCode == REQUEST_CODE_WITHDRAW) {
      // Result codes sent back by RideWalletWithdrawActivity
      switch (resultCode) {
        case RESULT_OK:
          loadEarnings();
          loadBalance();
          // Falls back to -1.0 when no amount is returned, and that value is then shown formatted.
          double withdrawValue = data.getDoubleExtra("me.com.mitario.extra.WITHDRAW_VALUE", -1.0);
          showMessage(getString(R.string.dialog_withdraw_success, formatter.format(withdrawValue, true)));
          break;

        case 2:
          showMessage(getString(R.string.error_conection));
          break;

        case 400:
          logout();
          break;

        case 404:
          showMessage(getString(R.string.withdraw_no_fund));
          break;

        // Reached when bank details are missing; the dialog's OK button opens BankDetailsActivity.
        case 412:
          showDialog(getString(R.string.withdraw_no_bank_detail), true);
          break;
      }
    }

    if (requestCode == REQUEST_CODE_CONVERT) {
      // Results with no extras, such as a back press with no data set, are ignored.
      if (data == null || data.getExtras() == null)
        return;

      loadEarnings();
      // The add-credits screen returns its updated Balance under extra:balance, and its driver
      // wallet amount is passed on to this screen's own caller as EXTRA_BALANCE_VALUE.
      balance = (Balance) data.getSerializableExtra("extra:balance");
      Intent returnIntent = new Intent();
      returnIntent.putExtra(EXTRA_BALANCE_VALUE, balance.balanceDriverWallet);
      setResult(RESULT_OK, returnIntent);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    mediaPlayer.release();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {

    if (item.getItemId() == android.R.id.home)
      finish();

    return super.onOptionsItemSelected(item);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    outState.putSerializable(STATE_BALANCE, balance);
    super.onSaveInstanceState(outState);
  }

  /**
   * Counts the label up from "from" to "to" over one second, formatting each animated value as
   * currency while the jackpot sound plays. Values pass through float, so large balances can lose
   * precision in the label.
   */
  private void animateBalance(double from, double to) {

    ValueAnimator anim = ValueAnimator.ofFloat((float) from, (float) to);
    anim.setDuration(ANIMATION_DURATION_MS);
    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        float value = Float.parseFloat(animation.getAnimatedValue().toString());
        mBalanceLabel.setText(formatter.format(value, true));
      }
    });

    anim.start();
    playJackpotSound();
  }

  private void showMessage(String message) {
    showDialog(message, false);
  }

  private void showDialog(String message, final boolean openBankDetailsOnOk) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(message);
    // Not cancelable, so only OK closes it and, in the bank-details case, leads on to that screen.
    builder.setCancelable(false);
    builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (openBankDetailsOnOk)
          openBankDetails();
      }
    });
    builder.show();
  }

  private void showBalance(double value) {

    Area selectedArea = AppConfig.getInstance().getSelectedArea();
    // The withdraw button is only ever made visible here, when the selected area allows transfers;
    // this code never hides it again.
    if (selectedArea != null && selectedArea.rideWallet.transferEnabled)
      mBtWithdraw.setVisibility(View.VISIBLE);

    // Always starts from 0, so each reload replays the full count-up.
    animateBalance(0, value);
  }

  private void logout() {
    DriverManager.getInstance().logout();
    Intent intent = new Intent(this, LoginActivity.class);
    // Opens the login screen in a new task and removes any activities above an existing copy of
    // it; finish then closes this screen.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
    finish();
  }

  /**
   * Only refreshes the Balance object handed to the other screens; the visible label comes from
   * the statement in loadEarnings. Results that arrive after the screen starts finishing are
   * dropped.
   */
  private void loadBalance() {
    String driverId = DriverManager.getInstance().getDriver().id;
    endpoint.retrieveBalance(driverId, new EndpointCallback<RideWalletBalanceResult>() {
      @Override public void onResult(RideWalletBalanceResult result) {
        if (isFinishing())
          return;

        if (result.isSuccess()) {
          balance = result.balance;
          return;
        }

        // Status 0 is shown as a connection failure and 403 logs the driver out; any other failure
        // is ignored.
        switch (result.getStatusCode()) {
          case 0:
            showMessage(getString(R.string.could_not_connect_error_title));
            return;

          case 403:
            logout();
            break;
        }
      }
    });
  }

  private void loadEarnings() {
    showLoading();
    EndpointCallback callback = new EndpointCallback<RideWalletEarningsResult>() {
      @Override public void onResult(RideWalletEarningsResult result) {
        if (isFinishing())
          return;

        dismissLoading();

        if (!result.isSuccess()) {
          Toast.makeText(getApplicationContext(), R.string.error_conection, Toast.LENGTH_LONG).show();
          return;
        }

        // The statement result supplies both the balance shown and the list entries. On failure, a
        // toast appears and the previous list stays.
        showBalance(result.result.balance);
        listView.setAdapter(new RideWalletEarningsAdapter(RideWalletEarningsActivity.this, result));
      }
    };

    endpoint.fetchDriverWalletStatementHistory(callback);
  }

  private void playJackpotSound() {
    try {
      // A failure to start playback is reported and does not close the screen.
      mediaPlayer.start();
    } catch (Exception e) {
      ErrorReporter.of(e).report();
    }
  }

  private void setupList() {
    listView = (ListView) findViewById(R.id.list);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RideWalletEarningsAdapter adapter = (RideWalletEarningsAdapter) parent.getAdapter();
        adapter.toggleDescription(view, position);
      }
    });
  }

  private void openBankDetails() {
    startActivity(new Intent(this, BankDetailsActivity.class));
  }

  @OnClick(R.id.bt_convert) void onClickConvertCreditButton() {
    Intent intent = new Intent(this, RideWalletAddCreditsActivity.class);
    // The add-credits screen receives the current Balance and a true flag under
    // extra:show_transfer_suggested_value_on_create; its result comes back under
    // REQUEST_CODE_CONVERT.
    intent.putExtra("extra:balance", balance);
    intent.putExtra("extra:show_transfer_suggested_value_on_create", true);
    startActivityForResult(intent, REQUEST_CODE_CONVERT);
  }

  @OnClick(R.id.bt_withdraw) void onClickWithdrawButton() {
    Intent intent = new Intent(this, RideWalletWithdrawActivity.class);
    // The Balance is passed under me.com.mitario.extra.BALANCE, and outcomes return through the
    // REQUEST_CODE_WITHDRAW branch of onActivityResult.
    intent.putExtra("me.com.mitario.extra.BALANCE", balance);
    startActivityForResult(intent, REQUEST_CODE_WITHDRAW);
  }
}
