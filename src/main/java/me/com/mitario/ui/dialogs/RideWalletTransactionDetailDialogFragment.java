/*
 * Shows the details of one ride or order in a dialog: addresses, passenger, a money breakdown, the
 * ride or order id, the transaction date and, for job history, a processed flag, a deposit date
 * and a link to report an issue. One of two factories copies a ride from job history or from
 * wallet history into the argument bundle. onCreate reads that bundle into fields, and
 * onCreateView binds the views and shows or hides each row from those fields. onViewCreated then
 * wires the report link to open the help center for the ride id.
 */
package me.com.mitario.ui.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.endpoints.jobhistory.JobHistoryResult;
import me.com.mitario.endpoints.ridewallet.RideWalletTransactionHistoryResult;
import me.com.mitario.models.Area;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.ui.activities.HelpCenterActivity;
import me.com.mitario.utils.ServiceLocator;
import me.com.mitario.utils.string.StringUtils;

public class RideWalletTransactionDetailDialogFragment extends AppCompatDialogFragment {

    /**
     * Bundle keys shared by both factories and onCreate; a key a factory leaves out reads back as
     * false, 0 or null, except KEY_REPORT_ISSUE, which defaults to true.
     */
    private static final String KEY_IS_ORDER = "is_order";

    private static final String KEY_ID = "id";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_PICKUP_ADDRESS = "pickup_address";
    private static final String KEY_DESTINATION_ADDRESS = "destination_address";
    private static final String KEY_REFERENCE = "reference";
    private static final String KEY_CUSTOMER = "customer";

    private static final String KEY_SHOW_PROCESSED_INFO = "show_processed_info";
    private static final String KEY_PROCESSED = "processed";
    private static final String KEY_VALUE = "value";
    private static final String KEY_DISCOUNT = "discount";
    private static final String KEY_CANCELLATION_FINE = "cancellationFine";
    private static final String KEY_AMOUNT_SURCHARGE = "amountSurcharge";
    private static final String KEY_AMOUNT_VAT = "amountVat";
    private static final String KEY_AMOUNT_DUE = "amountDue";
    private static final String KEY_DATE = "date";
    private static final String KEY_DEPOSIT_DATE = "deposit_date";
    private static final String KEY_REPORT_ISSUE = "report_issue";


    private static final String KEY_IS_JOB_HISTORY = "is_job_history";

    @BindView(R.id.tv_title) TextView mTitle;
    @BindView(R.id.txtPassenger) TextView mTxtPassenger;
    @BindView(R.id.panelPickup) LinearLayout mPanelPickup;
    @BindView(R.id.txtPickup) TextView mTxtPickup;
    @BindView(R.id.panelDestination) LinearLayout mPanelDestination;
    @BindView(R.id.txtDestination) TextView mTxtDestination;
    @BindView(R.id.panelReference) LinearLayout mPanelReference;
    @BindView(R.id.txtReference) TextView mTxtReference;
    @BindView(R.id.txtRideValue) TextView mTxtRideValue;
    @BindView(R.id.txtRideValueRow) RelativeLayout mTxtRideValueRow;
    @BindView(R.id.txtDiscount) TextView mTxtDiscount;
    @BindView(R.id.txtDiscountRow) RelativeLayout mTxtDiscountRow;
    @BindView(R.id.txtCancellationFineRow) RelativeLayout mTxtCancellationFineRow;
    @BindView(R.id.txtCancellationFine) TextView mTxtCancellationFine;
    @BindView(R.id.txtAmountSurcharge) TextView mTxtAmountSurcharge;
    @BindView(R.id.txtAmountSurchargeRow) RelativeLayout mTxtAmountSurchargeRow;
    @BindView(R.id.txtAmountVat) TextView mTxtAmountVat;
    @BindView(R.id.txtAmountVatRow) RelativeLayout mTxtAmountVatRow;
    @BindView(R.id.txtTotalValue) TextView mTxtTotalValue;
    @BindView(R.id.txtTotalValueRow) RelativeLayout mTxtTotalValueRow;
    @BindView(R.id.txtRideCode) TextView mTxtRideCode;
    @BindView(R.id.txtTransactionDate) TextView mTxtTransactionDate;
    @BindView(R.id.txtDepositDate) TextView mTxtDepositDate;
    @BindView(R.id.rideProcessedRow) RelativeLayout mRideProcessedLayout;
    @BindView(R.id.rideDepositDateRow) RelativeLayout mRideDepositDateLayout;
    @BindView(R.id.txtRideProcessed) TextView mTxtRideProcessed;
    @BindView(R.id.tvReportAnIssue) TextView mTxtReportAnIssue;
    @BindView(R.id.tvIssueReported) TextView mTxtIssueReported;

    private String rideId;
    private String description;
    private String pickupAddress;
    private String destinationAddress;
    private String reference;
    private String customer;

    private boolean showProcessedInfo;
    private boolean processed;

    private boolean isOrder;

    private double value;
    private double discount;
    private double cancellationFine;
    private double amountSurcharge;
    private double amountVat;
    private double amountDue;
    private long date;
    private long depositDate;

    private boolean reportIssue;

    private boolean isJobHistory;

    /**
     * Job-history rides always show the processed row and are never orders. ride.date must be set,
     * since its time is read unconditionally, while a missing deposit date leaves its key out, so
     * it reads back as 0 and its row stays hidden.
     */
    public static RideWalletTransactionDetailDialogFragment newInstanceFromJobHistory(JobHistoryResult.Ride ride) {
        RideWalletTransactionDetailDialogFragment dialog = new RideWalletTransactionDetailDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ID, ride.id);
        args.putString(KEY_DESCRIPTION, ride.description);
        args.putString(KEY_PICKUP_ADDRESS, ride.pickupAddress);
        args.putString(KEY_DESTINATION_ADDRESS, ride.destinationAddress);
        args.putString(KEY_REFERENCE, ride.reference);
        args.putString(KEY_CUSTOMER, ride.customer);
        args.putBoolean(KEY_SHOW_PROCESSED_INFO, true);
        args.putBoolean(KEY_IS_ORDER,false);
        args.putBoolean(KEY_PROCESSED, ride.isProcessed);
        args.putDouble(KEY_VALUE, ride.value);
        args.putDouble(KEY_DISCOUNT, ride.discount);
        args.putDouble(KEY_CANCELLATION_FINE, ride.cancellationFine);
        args.putDouble(KEY_AMOUNT_SURCHARGE, ride.amountSurcharge);
        args.putDouble(KEY_AMOUNT_VAT, ride.amountVat);
        args.putDouble(KEY_AMOUNT_DUE, ride.amountDue);
        args.putLong(KEY_DATE, ride.date.getTime());
        args.putBoolean(KEY_REPORT_ISSUE, ride.reportIssue);
        args.putBoolean(KEY_IS_JOB_HISTORY, true);

        if (ride.depositDate != null) {
            args.putLong(KEY_DEPOSIT_DATE, ride.depositDate.getTime());
        }

        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Wallet-history entries put no discount, processed, report or job-history values, and put the
     * fine, surcharge, VAT and due amounts as 0. Those rows are therefore hidden and the report
     * block is skipped, so among the money rows only the ride value can show.
     */
    public static RideWalletTransactionDetailDialogFragment newInstanceFromWalletHistory(RideWalletTransactionHistoryResult.Ride ride) {
        RideWalletTransactionDetailDialogFragment dialog = new RideWalletTransactionDetailDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ID, ride.id);
        args.putString(KEY_DESCRIPTION, ride.description);
        args.putString(KEY_PICKUP_ADDRESS, ride.pickupAddress);
        args.putString(KEY_DESTINATION_ADDRESS, ride.destinationAddress);
        args.putString(KEY_REFERENCE, ride.reference);
        args.putString(KEY_CUSTOMER, ride.customer);
        args.putBoolean(KEY_SHOW_PROCESSED_INFO, false);
        args.putBoolean(KEY_IS_ORDER, ride.isOrder);
        args.putDouble(KEY_VALUE, ride.value);
        args.putDouble(KEY_CANCELLATION_FINE, 0);
        args.putDouble(KEY_AMOUNT_SURCHARGE, 0);
        args.putDouble(KEY_AMOUNT_VAT, 0);
        args.putDouble(KEY_AMOUNT_DUE, 0);
        args.putLong(KEY_DATE, ride.date.getTime());
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);

        // Needs the arguments a factory sets; without them getArguments returns null and the reads
        // below throw.
        Bundle args = getArguments();
        rideId = args.getString(KEY_ID);
        description = args.getString(KEY_DESCRIPTION);
        pickupAddress = args.getString(KEY_PICKUP_ADDRESS);
        destinationAddress = args.getString(KEY_DESTINATION_ADDRESS);
        reference = args.getString(KEY_REFERENCE);
        customer = args.getString(KEY_CUSTOMER);
        showProcessedInfo = args.getBoolean(KEY_SHOW_PROCESSED_INFO);
        processed = args.getBoolean(KEY_PROCESSED);
        isOrder = args.getBoolean(KEY_IS_ORDER);
        value = args.getDouble(KEY_VALUE);
        discount = args.getDouble(KEY_DISCOUNT);
        cancellationFine = args.getDouble(KEY_CANCELLATION_FINE);
        amountSurcharge = args.getDouble(KEY_AMOUNT_SURCHARGE);
        amountVat = args.getDouble(KEY_AMOUNT_VAT);
        amountDue = args.getDouble(KEY_AMOUNT_DUE);
        date = args.getLong(KEY_DATE);
        depositDate = args.getLong(KEY_DEPOSIT_DATE);
        // Defaults to true when the key is absent, which only the wallet factory causes; the value
        // matters only when isJobHistory is set.
        reportIssue = args.getBoolean(KEY_REPORT_ISSUE, true);
        isJobHistory = args.getBoolean(KEY_IS_JOB_HISTORY);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ride_wallet_ride_details, container, false);
        ButterKnife.bind(this, view);

        // Runs each time the view is created, so a recreated dialog is tracked again.
        AnalyticsTracker.getInstance().trackRideDetailsOpened();

        // Each address or reference panel is hidden when StringUtils.isEmpty reports its text
        // empty; otherwise the text is filled in.
        if (StringUtils.isEmpty(pickupAddress)) {
            mPanelPickup.setVisibility(View.GONE);
        } else {
            mTxtPickup.setText(pickupAddress);
        }

        if (StringUtils.isEmpty(destinationAddress)) {
            mPanelDestination.setVisibility(View.GONE);
        } else {
            mTxtDestination.setText(destinationAddress);
        }

        if (StringUtils.isEmpty(reference)) {
            mPanelReference.setVisibility(View.GONE);
        } else {
            mTxtReference.setText(reference);
        }

        mTitle.setText(R.string.ride_details);
        // An empty customer shows as a dash instead of a blank line.
        mTxtPassenger.setText(StringUtils.isEmpty(customer) ? "-" : customer);


        CurrencyFormatter formatter = ServiceLocator.getInstance().getCurrencyFormatter();

        // Each money row shows only for a strictly positive amount; zero or a negative amount
        // hides it, so the 0.0 read from a missing key never appears as a zero line.
        if (value > 0) {
            mTxtRideValue.setText(formatter.format(value, true));
        } else {
            mTxtRideValueRow.setVisibility(View.GONE);
        }
        if (discount > 0) {
            // The discount is shown negated, so a discount of 5.0 is formatted from -5.0.
            mTxtDiscount.setText(formatter.format(-discount, true));
        } else {
            mTxtDiscountRow.setVisibility(View.GONE);
        }
        if (cancellationFine > 0) {
            mTxtCancellationFine.setText(formatter.format(cancellationFine, true));
        } else {
            mTxtCancellationFineRow.setVisibility(View.GONE);
        }
        if (amountSurcharge > 0) {
            mTxtAmountSurcharge.setText(formatter.format(amountSurcharge, true));
        } else {
            mTxtAmountSurchargeRow.setVisibility(View.GONE);
        }
        if (amountVat > 0) {
            mTxtAmountVat.setText(formatter.format(amountVat, true));
        } else {
            mTxtAmountVatRow.setVisibility(View.GONE);
        }
        if (amountDue > 0) {
            mTxtTotalValue.setText(formatter.format(amountDue, true));
        } else {
            mTxtTotalValueRow.setVisibility(View.GONE);
        }

        // Orders and rides use different id strings around the same rideId.
        if (isOrder) {
            mTxtRideCode.setText(getString(R.string.order_id, rideId));
        } else {
            mTxtRideCode.setText(getString(R.string.ride_id, rideId));
        }

        // Full date with short time in the default locale, taken from the millisecond timestamp
        // the factory stored.
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT);
        mTxtTransactionDate.setText(dateFormat.format(new Date(date)));

        // The row is only made visible here; when the flag is off, its visibility is left as the
        // layout sets it.
        if (showProcessedInfo) {
            mRideProcessedLayout.setVisibility(View.VISIBLE);
            mTxtRideProcessed.setText(processed ? R.string.yes : R.string.no);
        }

        // A value of 0 means no deposit date was stored, as with wallet-history entries or job
        // rides without one.
        if (depositDate > 0) {
            mRideDepositDateLayout.setVisibility(View.VISIBLE);
            DateFormat depositDateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
            mTxtDepositDate.setText(depositDateFormat.format(new Date(depositDate)));
        }

        // The issue block applies only to job-history rides in a current area that has reporting
        // enabled and a non-empty list of issue types; otherwise every view here keeps its earlier
        // visibility.
        if (isJobHistory) {
            Area area = AppConfig.getInstance().getCurrentArea();
            if (area != null && area.reportIssueEnabled && area.reportIssueTypes != null && !area.reportIssueTypes.isEmpty()) {
                // When reportIssue is true, the reported note shows along with the date and code;
                // when false, the report link shows and the date and code are hidden.
                if (reportIssue) {
                    mTxtReportAnIssue.setVisibility(View.GONE);
                    mTxtIssueReported.setVisibility(View.VISIBLE);
                    mTxtTransactionDate.setVisibility(View.VISIBLE);
                    mTxtRideCode.setVisibility(View.VISIBLE);
                } else {
                    mTxtReportAnIssue.setVisibility(View.VISIBLE);
                    mTxtIssueReported.setVisibility(View.GONE);
                    mTxtTransactionDate.setVisibility(View.GONE);
                    mTxtRideCode.setVisibility(View.GONE);
                }
            }
        }


        return view;
    }

    /**
     * Bound by ButterKnife to btOk in onCreateView.
     */
    @OnClick(R.id.btOk)
    void onOkClick() {
        dismiss();
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set here because onViewCreated follows onCreateView, after the link is bound. A null or
        // blank rideId only shows a toast; otherwise the click is tracked and HelpCenterActivity
        // starts with the id under the extra key "id".
        mTxtReportAnIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rideId == null || rideId.trim().isEmpty()) {
                    Toast.makeText(getActivity(), "Something went wrong.", Toast.LENGTH_LONG).show();
                } else {
                    AnalyticsTracker.getInstance().trackReportIssueClicked();
                    startActivity(new Intent(getActivity(), HelpCenterActivity.class).putExtra("id", rideId));
                }
            }
        });


    }


}
