/*
 * Shows the driver's ride history for a chosen period and lets the driver filter it by payment
 * type. The checked period button decides which JobHistoryEndpoint fetch runs. The result arrives
 * in onResult, which keeps it in jobHistoryResult and calls refreshList. The payment buttons only
 * call refreshList, which builds a new JobHistoryAdapter over the kept result, so changing the
 * payment type never fetches again. The month panel moves a shared Calendar by one month and
 * reloads. onCreate must run its init steps in the order shown, because checking the default
 * period button starts a load that needs the dialog, the calendar and the summary views to be set
 * up already.
 */
package me.com.mitario.ui.activities;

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

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.com.mitario.AreaManager;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.jobhistory.JobHistoryEndpoint;
import me.com.mitario.endpoints.jobhistory.JobHistoryResult;
import me.com.mitario.location.LocationHelper;
import me.com.mitario.models.Area;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.ui.adapters.JobHistoryAdapter;
import me.com.mitario.ui.dialogs.RideWalletTransactionDetailDialogFragment;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.FormatterProvider;
import me.com.mitario.utils.string.StringUtils;

public class JobHistoryActivity extends FragmentActivity implements EndpointCallback {
  private RadioGroup periodFilterGroup;
  private RadioGroup paymentFilterGroup;

  private ListView rideListView;

  private ProgressDialog progressDialog;

  private JobHistoryEndpoint jobHistoryEndpoint;

  /**
   * Last successful result. It is null until the first fetch succeeds, and a failed later fetch
   * leaves it unchanged, so the list keeps showing the older data.
   */
  private JobHistoryResult jobHistoryResult;

  private CurrencyFormatter formatter;
  private TextView rideCountText;
  private TextView balanceText;
  private TextView periodTotalLabel;
  private TextView weekRangeText;
  private View monthSelectionPanel;
  private View previousMonthButton;
  private View nextMonthButton;
  private TextView selectedMonthText;
  /**
   * Month used by the monthly view. It starts at the current month and only the previous and next
   * buttons move it.
   */
  private Calendar calendar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_job_history);

    jobHistoryEndpoint = new JobHistoryEndpoint();

    formatter = FormatterProvider.getInstance().getCurrencyFormatter();

    AnalyticsTracker.getInstance().trackJobHistoryOpened();

    // Order matters here. initPeriodFilter checks its first button, and that listener calls
    // loadJobHistory, which uses progressDialog, calendar and the summary views, so those must
    // exist first. initPaymentFilter's default check reaches refreshList while jobHistoryResult is
    // still null, so nothing is drawn yet.
    initProgressDialog();
    initRideList();
    bindSummaryViews();
    initMonthSelection();
    initPaymentFilter();
    initPeriodFilter();

    findViewById(R.id.btBack).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });

    LocationHelper.register(JobHistoryActivity.this);
  }

  /**
   * Calendar.MONTH is zero-based, so 1 is added to get 1 to 12 for AppUtils.getMonthName. A
   * calendar in March has MONTH 2, which gives month 3, and the label is that month's name and the
   * year, upper-cased for the default locale.
   */
  private void updateMonthLabel() {
    int month = calendar.get(Calendar.MONTH) + 1;
    int year = calendar.get(Calendar.YEAR);
    String monthName = AppUtils.getMonthName(month, this);
    String label = (monthName + " " + year).toUpperCase(Locale.getDefault());
    selectedMonthText.setText(label);
  }

  /**
   * Shows a zero ride count and a zero balance until data arrives, and computes the closed-week
   * range once.
   */
  private void bindSummaryViews() {
    periodTotalLabel = (TextView) findViewById(R.id.txtPeriod);
    rideCountText = (TextView) findViewById(R.id.txtRideCount);
    rideCountText.setText(getResources().getQuantityString(R.plurals.ride_count, 0, 0));
    balanceText = (TextView) findViewById(R.id.txtBalanceAmount);
    balanceText.setText(formatter.format(0.0, true));
    weekRangeText = (TextView) findViewById(R.id.txtWeek);
    // This local Calendar hides the month field, so the range arithmetic never moves the selected
    // month.
    Calendar calendar = Calendar.getInstance();
    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting it lands on the last
    // Saturday before today. On a Wednesday (4) it goes back four days. Going back six more days
    // gives that week's Sunday, so the text shows the last full Sunday-to-Saturday week and never
    // the current one.
    calendar.add(Calendar.DAY_OF_MONTH, -calendar.get(Calendar.DAY_OF_WEEK));
    Date end = calendar.getTime();
    calendar.add(Calendar.DAY_OF_MONTH, -6);
    Date start = calendar.getTime();
    DateFormat shortFormat = DateFormat.getDateInstance(DateFormat.SHORT);
    weekRangeText.setText(shortFormat.format(start) + " - " + shortFormat.format(end));
  }

  private void initRideList() {
    rideListView = (ListView) findViewById(R.id.list);
    rideListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> av, final View view, final int position, final long id) {
        // getRide can return null for a position, and such clicks do nothing. Any other ride is
        // tracked and opened in a detail dialog.
        final JobHistoryAdapter adapter = (JobHistoryAdapter) av.getAdapter();
        JobHistoryResult.Ride ride = adapter.getRide(position);
        if (ride != null) {
          AnalyticsTracker.getInstance().trackRideSelected(ride);
          RideWalletTransactionDetailDialogFragment.newInstanceFromJobHistory(ride)
              .show(getSupportFragmentManager(), RideWalletTransactionDetailDialogFragment.class.getName());
        }
      }
    });
  }

  /**
   * Must run before initPeriodFilter, because a monthly load reads calendar.
   */
  private void initMonthSelection() {
    calendar = Calendar.getInstance();
    monthSelectionPanel = findViewById(R.id.panelMonthSelection);
    selectedMonthText = (TextView) findViewById(R.id.txtSelectedMonth);
    updateMonthLabel();

    previousMonthButton = findViewById(R.id.btPreviousMonth);
    previousMonthButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Calendar.add carries over into the year, so going back from January gives December of
        // the year before. The label is updated before the reload so it matches the requested
        // month.
        calendar.add(Calendar.MONTH, -1);
        updateMonthLabel();
        loadJobHistory();
      }
    });

    nextMonthButton = findViewById(R.id.btNextMonth);
    nextMonthButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        calendar.add(Calendar.MONTH, 1);
        updateMonthLabel();
        loadJobHistory();
      }
    });
  }

  /**
   * Each payment button's tag holds the JobHistoryPaymentType that refreshList reads. Tags and
   * area-specific labels are set only when a current area exists; otherwise the layout's labels
   * stay.
   */
  private void initPaymentFilter() {
    paymentFilterGroup = (RadioGroup) findViewById(R.id.paymentFilterButtons);
    paymentFilterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The payment type filters the kept result locally, so no fetch is made here.
        refreshList();
      }
    });

    Area area = AreaManager.getInstance().getCurrentArea();
    if (area != null) {
      final RadioButton allButton = (RadioButton) paymentFilterGroup.findViewById(R.id.btAll);
      allButton.setTag(JobHistoryEndpoint.JobHistoryPaymentType.ALL);
      if (!StringUtils.isEmpty(area.jobHistoryAll)) {
        allButton.setText(area.jobHistoryAll);
      }

      final RadioButton cashlessButton = (RadioButton) paymentFilterGroup.findViewById(R.id.btCashless);
      cashlessButton.setTag(JobHistoryEndpoint.JobHistoryPaymentType.CASHLESS);
      if (!StringUtils.isEmpty(area.jobHistoryCashless)) {
        cashlessButton.setText(area.jobHistoryCashless);
      }

      final RadioButton cashButton = (RadioButton) paymentFilterGroup.findViewById(R.id.btCash);
      cashButton.setTag(JobHistoryEndpoint.JobHistoryPaymentType.CASH);
      if (!StringUtils.isEmpty(area.jobHistoryCash)) {
        cashButton.setText(area.jobHistoryCash);
      }
    }

    // default selection
    ((RadioButton) paymentFilterGroup.getChildAt(0)).setChecked(true);
  }

  private void initPeriodFilter() {
    periodFilterGroup = (RadioGroup) findViewById(R.id.periodFilterButtons);
    periodFilterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each period sets its own summary. Closed week shows the computed week range. Last seven
        // days shows neither the range nor the month panel. Monthly shows the month panel and a
        // month total label.
        switch (checkedId) {
          case R.id.btClosedWeek:
            periodTotalLabel.setText(R.string.week_total);
            weekRangeText.setVisibility(View.VISIBLE);
            monthSelectionPanel.setVisibility(View.GONE);
            break;
          case R.id.btLastSevenDays:
            periodTotalLabel.setText(R.string.week_total);
            weekRangeText.setVisibility(View.GONE);
            monthSelectionPanel.setVisibility(View.GONE);
            break;
          case R.id.btMonthly:
            periodTotalLabel.setText(R.string.month_total);
            weekRangeText.setVisibility(View.GONE);
            monthSelectionPanel.setVisibility(View.VISIBLE);
            break;
        }

        // Every period change fetches fresh data, including the first automatic check.
        loadJobHistory();
      }
    });

    ((RadioButton) periodFilterGroup.getChildAt(0)).setChecked(true);
  }

  private void initProgressDialog() {
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(getString(R.string.user_info_loading));
    // Cancelling the dialog, for example with back during a load, finishes the activity. onResult
    // then sees isFinishing and ignores the late result.
    progressDialog.setCancelable(true);
    progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialogInterface) {
        finish();
      }
    });
  }

  /**
   * The answer comes later through onResult, with this activity as the callback. The monthly fetch
   * takes a 1-based month and the year from the shared calendar.
   */
  protected void loadJobHistory() {
    progressDialog.show();

    final int checkedId = periodFilterGroup.getCheckedRadioButtonId();
    switch (checkedId) {
      case R.id.btClosedWeek:
        jobHistoryEndpoint.fetchJobHistoryForClosedWeek(this);
        break;
      case R.id.btLastSevenDays:
        jobHistoryEndpoint.fetchJobHistoryForLastDays(this);
        break;
      case R.id.btMonthly:
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        jobHistoryEndpoint.fetchJobHistoryForMonth(month, year, this);
        break;
    }
  }

  /**
   * Does nothing before the first successful result. The payment type comes from the tag of the
   * checked payment button, so a button must be checked, which initPaymentFilter ensures by
   * default.
   */
  protected void refreshList() {
    if (jobHistoryResult == null) {
      return;
    }

    final int checkedId = paymentFilterGroup.getCheckedRadioButtonId();
    final View checkedButton = paymentFilterGroup.findViewById(checkedId);
    final JobHistoryEndpoint.JobHistoryPaymentType paymentType = (JobHistoryEndpoint.JobHistoryPaymentType) checkedButton.getTag();

    // A fresh adapter on each call applies the filter. The total and the ride count are read from
    // that same adapter, so the summary matches the list it shows.
    JobHistoryAdapter adapter = new JobHistoryAdapter(jobHistoryResult, paymentType);
    balanceText.setText(formatter.format(adapter.getTotalAmount(), true));
    rideCountText.setText(getResources().getQuantityString(R.plurals.ride_count, adapter.getRideCount(), adapter.getRideCount()));
    rideListView.setAdapter(adapter);
  }

  @Override
  public void onResult(EndpointResult result) {
    // Results that arrive once the activity has started finishing are dropped.
    if (isFinishing()) {
      return;
    }

    DialogUtils.dismissSafely(progressDialog);

    // On failure a toast is shown, and the previous result and list stay as they were.
    if (!result.isSuccess()) {
      Toast.makeText(getApplicationContext(), R.string.error_conection, Toast.LENGTH_LONG).show();
      return;
    }

    if (result instanceof JobHistoryResult) {
      jobHistoryResult = (JobHistoryResult) result;
      refreshList();
    }
  }
}
