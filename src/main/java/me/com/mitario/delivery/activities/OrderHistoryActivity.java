/*
 * Shows past orders for one of three periods picked with radio buttons: the closed week, a
 * browsable month, or the last seven days. Changing the period or stepping the month calls
 * loadOrders, which shows a loading dialog and asks OrderHistoryRequest for that period with this
 * activity as callback. onResult hides the dialog and, for an OrderHistoryResponse, builds a new
 * adapter that fills the list, the order count and the total. selectedMonth is shared by the month
 * buttons, the label and loadOrders. onCreate must keep its order of init calls, because checking
 * the first radio button already triggers a load.
 */
package me.com.mitario.delivery.activities;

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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.delivery.adapters.OrderHistoryAdapter;
import me.com.mitario.delivery.dialogs.OrderHistoryDetailDialogFragment;
import me.com.mitario.delivery.models.OrderDelivery;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.data.orders.OrderHistoryRequest;
import me.com.mitario.data.orders.responses.OrderHistoryResponse;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.ServiceLocator;

public class OrderHistoryActivity extends FragmentActivity implements EndpointCallback {

    /**
     * Cancelling this dialog closes the whole screen (see initLoadingDialog).
     */
    private ProgressDialog loadingDialog;
    private ListView ordersList;
    /**
     * The month being browsed. The arrow buttons shift it in place, and loadOrders hands the
     * request a clone.
     */
    private Calendar selectedMonth;
    private RadioGroup periodFilterGroup;
    private TextView selectedMonthView;
    private TextView periodTotalView;
    private TextView orderCountView;
    private TextView balanceAmountView;
    private View previousMonthButton;
    private View nextMonthButton;
    private View monthPanel;
    private TextView weekView;
    private CurrencyFormatter currencySettings;
    /**
     * Holds the last successful response. A failed load returns before replacing it, so the
     * previous list stays on screen.
     */
    private OrderHistoryResponse orderHistoryResponse;
    private OrderHistoryRequest orderHistoryRequest;

    private void updateMonthLabel(){
        // Calendar.MONTH is zero-based, so one is added first; for example, March is stored as 2
        // and passed as 3.
        CharSequence monthName = AppUtils.getMonthName(selectedMonth.get(Calendar.MONTH) + 1, this);
        selectedMonthView.setText((monthName + " " + selectedMonth.get(Calendar.YEAR)).toUpperCase(Locale.getDefault()));
    }

    private void initSummaryViews(){
        periodTotalView = findViewById(R.id.txtPeriod);
        orderCountView = findViewById(R.id.txtOrderCount);
        // Placeholders until the first response arrives: a count of zero orders and a zero amount.
        orderCountView.setText(getResources().getQuantityString(R.plurals.order_count, 0, 0));
        balanceAmountView = findViewById(R.id.txtBalanceAmount);
        balanceAmountView.setText(currencySettings.formatAmount(0.0, true));
        weekView = findViewById(R.id.txtWeek);
        // Seven days ending just before the current week
        Calendar cal = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). On a Wednesday (4) this steps back
        // four days to the previous Saturday, and the step back six days then reaches the Sunday
        // before it. The label is fixed when the screen opens.
        cal.add(Calendar.DAY_OF_MONTH, -cal.get(Calendar.DAY_OF_WEEK));
        Date sunday = cal.getTime();
        cal.add(Calendar.DAY_OF_MONTH, -6);
        Date monday = cal.getTime();
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        weekView.setText(dateFormat.format(monday) + " - " + dateFormat.format(sunday));
    }

    private void initOrderList(){
        ordersList = findViewById(R.id.list);
        ordersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter may return null for a position, so the detail dialog and its
                // tracking only happen for a real order.
                OrderDelivery order = ((OrderHistoryAdapter) adapterView.getAdapter()).getOrder(i);
                if(order != null){
                    AnalyticsTracker.getInstance().trackOrderHistoryItemClick(order);
                    DialogFragment newFragment = OrderHistoryDetailDialogFragment.newInstance(order);
                    newFragment.show(getSupportFragmentManager(), OrderHistoryDetailDialogFragment.class.getName());
                }
            }
        });
    }

    private void initMonthSelection(){
        selectedMonth = Calendar.getInstance();
        monthPanel = findViewById(R.id.panelMonthSelection);
        selectedMonthView = findViewById(R.id.txtSelectedMonth);
        updateMonthLabel();
        previousMonthButton = findViewById(R.id.btPreviousMonth);
        previousMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar.add rolls the year as needed, so stepping back from January gives
                // December of the previous year.
                selectedMonth.add(Calendar.MONTH,  -1);
                updateMonthLabel();
                loadOrders();
            }
        });
        nextMonthButton = findViewById(R.id.btNextMonth);
        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedMonth.add(Calendar.MONTH,  1);
                updateMonthLabel();
                loadOrders();
            }
        });
    }

    private void initPeriodFilter(){
        periodFilterGroup = findViewById(R.id.periodFilterButtons);
        // Checking the first child at the end of this method fires this listener at once, so the
        // first load happens during onCreate. By then loadingDialog, orderHistoryRequest and the
        // summary and month views must already exist.
        periodFilterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Only labels and visibility change here; loadOrders reads the checked id again to
                // choose the request.
                switch (id){
                    case R.id.btClosedWeek:
                        periodTotalView.setText(R.string.week_total);
                        weekView.setVisibility(View.VISIBLE);
                        monthPanel.setVisibility(View.GONE);
                        break;
                    case R.id.btMonthly:
                        periodTotalView.setText(R.string.month_total);
                        weekView.setVisibility(View.GONE);
                        monthPanel.setVisibility(View.VISIBLE);
                        break;
                    case R.id.btLastSevenDays:
                        periodTotalView.setText(R.string.week_total);
                        weekView.setVisibility(View.GONE);
                        monthPanel.setVisibility(View.GONE);
                        break;
                }
                loadOrders();
            }
        });
        ((RadioButton)periodFilterGroup.getChildAt(0)).setChecked(true);
    }

    private void initLoadingDialog(){
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.user_info_loading));
        // Cancelling, for example with Back, finishes the activity rather than leaving an empty
        // list behind a dismissed dialog.
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });
    }

    protected void loadOrders() {
        loadingDialog.show();
        // Each branch passes this activity as callback, so a started request reports back through
        // onResult.
        switch (periodFilterGroup.getCheckedRadioButtonId()) {
            case R.id.btClosedWeek:
                orderHistoryRequest.loadClosedWeek(this);
                break;
            case R.id.btMonthly:
                int month = selectedMonth.get(Calendar.MONTH) + 1;
                int year = selectedMonth.get(Calendar.YEAR);
                // The clone keeps later arrow clicks from changing the month held by a request
                // that is still running.
                orderHistoryRequest.loadMonth((Calendar) selectedMonth.clone(), this);
                break;
            case R.id.btLastSevenDays:
                orderHistoryRequest.loadLastSevenDays(this);
                break;
        }
    }

    protected void showOrderHistory() {
        if(orderHistoryResponse == null){
            return;
        }
        // A fresh adapter is built for each response, and its totals drive the summary texts.
        OrderHistoryAdapter adapter = new OrderHistoryAdapter(orderHistoryResponse);
        balanceAmountView.setText(currencySettings.formatAmount(adapter.getTotalValue(), true));
        // The count is passed twice: once to choose the plural form and once as the format
        // argument, so a count of 1 selects the singular string.
        orderCountView.setText(getResources().getQuantityString(R.plurals.order_count, adapter.getOrderCount(), adapter.getOrderCount()));
        ordersList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_history);

        orderHistoryRequest = new OrderHistoryRequest();
        currencySettings = ServiceLocator.getInstance().getCurrencyFormatter();

        AnalyticsTracker.getInstance().trackOrderHistoryScreen();

        // Order matters here. initSummaryViews needs currencySettings, and initPeriodFilter comes
        // last because it triggers the first loadOrders, which uses the dialog, the request and
        // the views set up before it.
        initLoadingDialog();
        initOrderList();
        initSummaryViews();
        initMonthSelection();
        initPeriodFilter();

        findViewById(R.id.btBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onResult(EndpointResult result) {
        // A response can arrive after the screen has started closing, for example after the
        // loading dialog was cancelled. It is then ignored.
        if(isFinishing()){
            return;
        }

        DialogUtils.dismiss(loadingDialog);

        if (!result.isSuccess()) {
            Toast.makeText(this.getApplicationContext(), R.string.error_conection, Toast.LENGTH_LONG).show();
            return;
        }

        // Other successful result types reach this callback but change nothing on screen.
        if (result instanceof OrderHistoryResponse){
            orderHistoryResponse = (OrderHistoryResponse) result;
            showOrderHistory();
        }
    }
}
