/*
 * Shows the driver's ride-wallet transactions, either for a recent period or for one calendar
 * month picked with previous and next arrows, in a list whose rows open a detail dialog. Every
 * reload shows a progress dialog and asks RideWalletEndpoint for data, and the endpoint answers
 * through onResult. onResult hides the dialog, writes the current balance and installs a fresh
 * adapter. onCreate builds the views in a fixed order because checking the first radio button at
 * the end of initPeriodFilter fires the change listener, which immediately starts a reload.
 * Cancelling the loading dialog closes the activity.
 */
package me.com.mitario.ui.activities.ridewallet;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.com.mitario.R;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.ridewallet.RideWalletEndpoint;
import me.com.mitario.endpoints.ridewallet.RideWalletTransactionHistoryResult;
import me.com.mitario.endpoints.ridewallet.RideWalletTransactionHistoryResult.Recharge;
import me.com.mitario.endpoints.ridewallet.RideWalletTransactionHistoryResult.Ride;
import me.com.mitario.endpoints.ridewallet.RideWalletTransactionHistoryResult.Transaction;
import me.com.mitario.location.LocationHelper;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.ui.adapters.TransactionHistoryAdapter;
import me.com.mitario.ui.dialogs.RideWalletTransactionDetailDialogFragment;
import me.com.mitario.ui.dialogs.RideWalletTransactionDialogFragment;
import me.com.mitario.ui.dialogs.CallCenterDialog;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.ServiceLocator;

public class RideWalletTransactionHistoryActivity extends FragmentActivity implements EndpointCallback {
    private RadioGroup periodFilter;
    private ListView transactionList;
    /**
     * currentCalendar keeps the month the screen was opened in, for comparison, while
     * selectedCalendar is the one the arrows move and whose month and year are sent to the
     * endpoint.
     */
    private Calendar currentCalendar;
    private Calendar selectedCalendar;

    private TextView selectedMonthText;
    private View previousMonthButton;
    private View nextMonthButton;
    private View monthPanel;

    private TextView balanceDateText;
    private TextView balanceAmountText;
    private View balancePanel;

    private RideWalletEndpoint endpoint;
    private ProgressDialog progressDialog;
    private CallCenterDialog rechargeDialog;
    private DateFormat dateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps below depend on order: dateFormat must exist before initBalanceViews formats
        // today's date. The dialog, list, balance and month views must all exist before
        // initPeriodFilter, because its first check runs updateSelectedMonth and
        // reloadTransactions right away.
        setContentView(R.layout.activity_ride_wallet_transaction_history);
        rechargeDialog = new CallCenterDialog(this);
        endpoint = new RideWalletEndpoint();
        dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        initProgressDialog();
        initTransactionList();
        initBalanceViews();
        initMonthNavigation();
        initPeriodFilter();

        View backButton = findViewById(R.id.btBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        LocationHelper.onActivityCreated(this);
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.user_info_loading));
        // Cancelling the loading dialog finishes the activity instead of leaving an empty list on
        // screen.
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
    }

    private void initTransactionList() {
        transactionList = (ListView) findViewById(R.id.list);
        transactionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is the one most recently installed by onResult, so the position maps
                // straight to that result's transactions.
                TransactionHistoryAdapter adapter = (TransactionHistoryAdapter) parent.getAdapter();
                final Transaction transaction = adapter.getTransaction(position);
                FragmentManager fm = RideWalletTransactionHistoryActivity.this.getSupportFragmentManager();

                // The runtime type picks the dialog: recharges go to the call-center dialog, rides
                // to the detail fragment, and any other non-null transaction to the generic
                // transaction fragment. A null transaction is ignored.
                if (transaction instanceof Recharge) {
                    rechargeDialog.show((Recharge) transaction);

                } else if (transaction instanceof Ride) {
                    RideWalletTransactionDetailDialogFragment
                            .newInstanceFromWalletHistory((Ride) transaction)
                            .show(fm, RideWalletTransactionDetailDialogFragment.class.getName());

                } else if(transaction != null) {
                    RideWalletTransactionDialogFragment.newInstance(transaction)
                            .show(fm, RideWalletTransactionDetailDialogFragment.class.getName());
                }
            }
        });
    }

    private void initBalanceViews() {
        balancePanel = findViewById(R.id.panelCurrentBalance);

        balanceDateText = (TextView) findViewById(R.id.txtCurrentBalanceDate);
        // Today's date in the locale's short style, wrapped in parentheses, labels the balance
        // shown below it.
        balanceDateText.setText("(" + dateFormat.format(new Date()) + ")");

        balanceAmountText = (TextView) findViewById(R.id.txtCurrentBalanceAmount);
        // The amount stays hidden until the first successful history result sets its text.
        balanceAmountText.setVisibility(View.GONE);
    }

    private void initMonthNavigation() {
        currentCalendar = Calendar.getInstance();
        selectedCalendar = Calendar.getInstance();
        monthPanel = findViewById(R.id.panelMonthSelection);
        selectedMonthText = (TextView) findViewById(R.id.txtSelectedMonth);

        previousMonthButton = findViewById(R.id.btPreviousMonth);
        previousMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add carries across years, so one month back from January lands on
                // December of the previous year. The label and the list are then refreshed for the
                // new month.
                selectedCalendar.add(Calendar.MONTH, -1);
                updateSelectedMonth();
                reloadTransactions();
            }
        });

        nextMonthButton = findViewById(R.id.btNextMonth);
        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCalendar.add(Calendar.MONTH, 1);
                updateSelectedMonth();
                reloadTransactions();
            }
        });
    }

    private void initPeriodFilter() {
        periodFilter = (RadioGroup) findViewById(R.id.periodFilterButtons);
        periodFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The recent-period filter always shows the balance and hides the month panel. The
                // monthly filter leaves both panels to updateSelectedMonth. Any other id changes
                // no panels, but a reload still follows.
                switch (checkedId) {
                    case R.id.btLastSevenDays:
                        balancePanel.setVisibility(View.VISIBLE);
                        monthPanel.setVisibility(View.GONE);
                        break;
                    case R.id.btMonthly:
                        updateSelectedMonth();
                        break;
                }

                RideWalletTransactionHistoryActivity.this.reloadTransactions();
            }
        });

        ((RadioButton) periodFilter.getChildAt(0)).setChecked(true);
    }

    private void updateSelectedMonth() {
        // Month and year are both compared, so the same month in another year does not count as
        // the current month. The balance panel is shown only for the current month.
        if (currentCalendar.get(Calendar.MONTH) == selectedCalendar.get(Calendar.MONTH) &&
            currentCalendar.get(Calendar.YEAR)  == selectedCalendar.get(Calendar.YEAR)) {

            balancePanel.setVisibility(View.VISIBLE);
        } else {
            balancePanel.setVisibility(View.GONE);
        }

        monthPanel.setVisibility(View.VISIBLE);

        // Calendar.MONTH is zero-based, so one is added. For March, MONTH is 2 and getMonthName
        // receives 3. The year is appended and the whole label is upper-cased in the default
        // locale.
        String formattedMonth =
                AppUtils.getMonthName(selectedCalendar.get(Calendar.MONTH) + 1, RideWalletTransactionHistoryActivity.this);
        formattedMonth += " " + selectedCalendar.get(Calendar.YEAR);
        formattedMonth = formattedMonth.toUpperCase(Locale.getDefault());
        selectedMonthText.setText(formattedMonth);
    }

    protected void reloadTransactions() {
        // The dialog is shown before the request, and onResult dismisses it once the endpoint
        // answers.
        progressDialog.show();

        switch (periodFilter.getCheckedRadioButtonId()) {
            case R.id.btLastSevenDays:
                endpoint.fetchDailyTransactions(this);
                break;
            case R.id.btMonthly:
                // The endpoint receives a one-based month, the same conversion used for the label.
                int month = selectedCalendar.get(Calendar.MONTH) + 1;
                int year = selectedCalendar.get(Calendar.YEAR);
                endpoint.fetchMonthlyTransactions(month, year, this);
                break;
        }
    }

    @Override
    public void onResult(EndpointResult endpointResult) {
        // A result that arrives after the activity started finishing, for example after the
        // loading dialog was cancelled, is dropped without touching any views.
        if (isFinishing()) return;

        DialogUtils.dismissDialog(progressDialog);

        // On failure a toast is shown and the list keeps whatever adapter it already had.
        if (!endpointResult.isSuccess()) {
            Toast.makeText(getApplicationContext(), R.string.error_conection, Toast.LENGTH_LONG).show();
            return;
        }

        // Only a history result updates the balance and the list. A successful result of any other
        // type only dismisses the dialog.
        if(endpointResult instanceof RideWalletTransactionHistoryResult) {
            RideWalletTransactionHistoryResult historyResult = (RideWalletTransactionHistoryResult) endpointResult;
            CurrencyFormatter moneyFormatter = ServiceLocator.getInstance().getCurrencyFormatter();

            balanceAmountText.setText(moneyFormatter.format(historyResult.currentBalance, true));
            balanceAmountText.setVisibility(View.VISIBLE);
            // A new adapter is built for each result, so the rows always match the latest request.
            TransactionHistoryAdapter adapter = new TransactionHistoryAdapter(historyResult);
            transactionList.setAdapter(adapter);
        }
    }
}
