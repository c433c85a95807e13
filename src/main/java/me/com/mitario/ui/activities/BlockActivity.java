/*
 * Explains why the account is blocked, using an ErrorMessagesData parcel from the launching
 * intent. onCreate binds the views and reads the parcel, then showDetails reveals up to three
 * hidden sections: credentials, an unpaid bill and the sanction reason. Each section is chosen on
 * its own from fields of the parcel. The call-center button opens the dialer on the CountryRules
 * support number, and the close button finishes the activity.
 */
package me.com.mitario.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DateFormat;
import java.util.Date;

import me.com.mitario.R;
import me.com.mitario.endpoints.session.data.BillData;
import me.com.mitario.endpoints.session.data.ErrorMessagesData;
import me.com.mitario.rules.CountryRules;
import me.com.mitario.utils.string.StringUtils;

public class BlockActivity extends Activity {
    /**
     * Callers must put the parcel under this key, because showDetails reads its fields without a
     * null check.
     */
    public static final String EXTRA_ERROR_DATA = "me.com.mitario.extra.ERROR_DATA";

    private ErrorMessagesData errorData;

    @BindView(R.id.llBlockReason) LinearLayout mLlBlockReason;
    @BindView(R.id.llBoxInfoSite) LinearLayout mLlBoxInfo;
    @BindView(R.id.llBilling) LinearLayout mLlBilling;
    @BindView(R.id.tvValue) TextView mValue;
    @BindView(R.id.tvCode) TextView mCode;
    @BindView(R.id.tvBlockReason) TextView mBlockReason;
    @BindView(R.id.tvBlockTip) TextView mBlockTip;
    @BindView(R.id.tvBlockLabel) TextView mBlocklabel;
    @BindView(R.id.tvLogin) TextView mLogin;
    @BindView(R.id.tvPassword) TextView mPassword;
    @BindView(R.id.tvBlockExpiration) TextView mBlockExpiration;
    @BindView(R.id.btCallCenter) Button mBtCallCenter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block);
        ButterKnife.bind(this);

        errorData = getIntent().getParcelableExtra(EXTRA_ERROR_DATA);
        showDetails();
    }

    private void showCredentials() {
        mLlBoxInfo.setVisibility(View.VISIBLE);
        mLogin.setText(errorData.login);
        mPassword.setText(errorData.hash);
    }

    private void showBilling() {
        mLlBilling.setVisibility(View.VISIBLE);
        // The string resource R.string.value is used as a format pattern, with the bill value as
        // its single argument.
        String value = String.format(getString(R.string.value), errorData.bill.value);
        mValue.setText(value);
        mCode.setText(errorData.bill.code);
    }

    private void showDetails(){
        // The credentials box depends on the billing flag, not on whether a bill is present.
        if(errorData.billing){
            showCredentials();
        }

        BillData bill = errorData.bill;
        // The bill section appears only for an unpaid bill whose trimmed code has at least two
        // characters; " A " trims to "A" and is skipped, while "AB" is shown.
        if(bill!=null && !bill.pay && bill.code.trim().length() > 1){
            showBilling();
        }

        if(!StringUtils.isEmpty(errorData.sanctionReason)){
            showBlockReason();
        }
    }

    private void showBlockReason(){
        mLlBlockReason.setVisibility(View.VISIBLE);
        // Whenever a block reason is shown, the call-center button is hidden.
        mBtCallCenter.setVisibility(View.GONE);

        if (errorData.expiratedAt > 0) {
            // expiratedAt is added to the current time as a millisecond offset, so 3600000 shows a
            // date one hour from now; zero or a negative value leaves both the date and its label
            // hidden.
            long mills = new Date().getTime() + errorData.expiratedAt;
            // Using DateFormat format method we can create a string
// representation of a date with the defined format.
            String reportDate = DateFormat.getDateTimeInstance().format(mills);
            mBlockExpiration.setText(reportDate);
            mBlocklabel.setVisibility(View.VISIBLE);

        }
        mBlockReason.setText(errorData.sanctionReason);
        mBlockTip.setText(errorData.sanctionAdvice);
    }

    @OnClick(R.id.btCallCenter)
    void onClickCallCenter(){
        Uri number = Uri.parse("tel:" + CountryRules.getSupportPhone());
        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
        startActivity(callIntent);
    }

    @OnClick(R.id.btClose)
    void onClickClose(){
        finish();
    }
}
