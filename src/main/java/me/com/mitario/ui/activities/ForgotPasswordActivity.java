/*
 * Lets a user request password recovery by email. The send button checks the typed email, then
 * recoverPassword shows a blocking progress dialog and calls DriverEndpoint. The callback closes
 * that dialog, records analytics and acts on the status code. On success it shows a message and
 * reveals the call-center button; on 404 it opens a full-screen call-center dialog; any other
 * status shows a connection-error toast. onCreate also keeps the screen on and starts location
 * updates.
 */
package me.com.mitario.ui.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.driver.DriverEndpoint;
import me.com.mitario.location.LocationHelper;
import me.com.mitario.rules.CountryRules;
import me.com.mitario.ui.dialogs.CallCenterDialog;
import me.com.mitario.utils.DialogUtils;

public class ForgotPasswordActivity extends androidx.fragment.app.FragmentActivity {

	private DriverEndpoint driverEndpoint;

	private TextView messageView;
	private Button callCenterButton;
	private Button sendButton;

	private EditText emailField;

	/**
	 * The endpoint is created at construction, so it exists before any click can reach
	 * recoverPassword.
	 */
	public ForgotPasswordActivity(){
		// Construct obj
		driverEndpoint = new DriverEndpoint();
	}

	/**
	 * Builds a full-screen dialog that shows the message. Its close button dismisses it, and its
	 * confirm button opens the dialer on the support number and then dismisses it.
	 */
	public void showCallCenterDialog(String message){
		// custom dialog

		final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
		dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_call_center,null));

		final TextView tvMessage   = (TextView) dialog.findViewById(R.id.textView1);
		tvMessage.setText(message);

		// Button
		final Button btClose = (Button) dialog.findViewById(R.id.btClose);
		btClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogUtils.dismissDialog(dialog);

			}
		});

		final Button bxConfirm   = (Button) dialog.findViewById(R.id.btConfirm);
		bxConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri number = Uri.parse("tel:" +  CountryRules.getSupportPhone());
				Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
				startActivity(callIntent);
				DialogUtils.dismissDialog(dialog);

			}
		});

		// Showing a dialog on a finishing activity fails with a bad window token, so the dialog is
		// shown only while the activity is alive.
		if(!isFinishing()) {
			dialog.show();
		}
	}

	public void recoverPassword() {

		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.setIcon(R.drawable.ic_launcher);
		progressDialog.setTitle(getString(R.string.app_name));
		// Not cancelable, so back or an outside tap cannot dismiss it while the request runs; only
		// the result callback closes it.
		progressDialog.setCancelable(false);
		progressDialog.show();

		// The field is read again here; the send button's handler checked this same field just
		// before calling.
		String email = emailField.getText().toString();

		driverEndpoint.recoverPassword(email, new EndpointCallback() {

			@Override
			public void onResult(EndpointResult result) {
				DialogUtils.dismissDialog(progressDialog);
				// trackRecoverResult runs for every outcome, before the event for that specific
				// outcome.
				AnalyticsTracker.getInstance().trackRecoverResult();

				switch (result.getStatusCode()) {
					case 200:
						AnalyticsTracker.getInstance().trackSuccess();
						callCenterButton.setVisibility(View.VISIBLE);
						messageView.setText(R.string.forgot_password);
						break;

					case 404:
						AnalyticsTracker.getInstance().trackError();
						showCallCenterDialog(getString(R.string.error_email_not_found));
						break;

					default:
						AnalyticsTracker.getInstance().trackError();
						Toast.makeText(getApplicationContext(), R.string.error_conection, Toast.LENGTH_LONG).show();
						break;
				}
			}

		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_forgot_password);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Created once and captured by the call-center button's listener, which dials through it.
		CallCenterDialog callCenterDialog = new CallCenterDialog(ForgotPasswordActivity.this);

		messageView = (TextView) findViewById(R.id.textView1);
		callCenterButton = (Button) findViewById(R.id.btCallCenter);

		AnalyticsTracker.getInstance().trackScreenView();
		callCenterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsTracker.getInstance().trackCallCenterClick();
				callCenterDialog.dial(CountryRules.getSupportPhone());

			}
		});

		emailField = (EditText) findViewById(R.id.etEmail);

		sendButton = (Button) findViewById(R.id.btSend);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String emailString = emailField.getText().toString();
				// Accepted when the text contains "@" and is longer than five characters. "abcdef"
				// and "abc" show the error.
				if (emailString.contains("@") && emailString.length() > 5) {
					AnalyticsTracker.getInstance().trackEmailEntered(emailString);

					recoverPassword();
				} else {
					emailField.setError(getString(R.string.error_email));
				}
			}
		});

		// Location updates start each time this screen is created.
		LocationHelper.startLocationUpdates(this);
	}

}
