/*
 * Shows read-only details of one past delivery. newInstance puts the delivery and its sort date,
 * as epoch milliseconds, into the fragment arguments. onCreate reads them back, so the data
 * survives when the system recreates the fragment. onCreateView hides each optional panel whose
 * text is empty, fills the money rows through the shared CurrencyFormatter, and formats the date.
 * OK only dismisses the dialog.
 */
package me.com.mitario.delivery.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DateFormat;
import java.util.Date;

import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.delivery.models.OrderDelivery;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.ServiceLocator;
import me.com.mitario.utils.string.StringUtils;
import me.com.mitario.utils.ViewVisibilityUtils;

public class OrderHistoryDetailDialogFragment extends AppCompatDialogFragment {

	@BindView(R.id.tv_title)
	TextView mTitle;

	@BindView(R.id.panelPickup)
	LinearLayout mPanelPickup;

	@BindView(R.id.txtPickup)
	TextView mTxtPickup;

	@BindView(R.id.panelDestination)
	LinearLayout mPanelDestination;

	@BindView(R.id.txtDestination)
	TextView mTxtDestination;

	@BindView(R.id.panelOrderDetails)
	LinearLayout mPanelOrderDetails;

	@BindView(R.id.txtDeliveryFeeRow)
	LinearLayout mTxtDeliveryFeeRow;

	@BindView(R.id.txtDiscountRow)
	LinearLayout mTxtDiscountRow;

	@BindView(R.id.txtPurchaseAmountRow)
	LinearLayout mTxtPurchaseAmountFineRow;

	@BindView(R.id.txtTotalValueRow)
	LinearLayout mTxtTotalValueRow;

	@BindView(R.id.txtOrderDetails)
	TextView mTxtOrderDetails;

	@BindView(R.id.txtCustomer)
	TextView mTxtCustomer;

	@BindView(R.id.txtDeliveryFee)
	TextView mTxtDeliveryFee;

	@BindView(R.id.txtDiscount)
	TextView mTxtDiscount;

	@BindView(R.id.txtPurchaseAmount)
	TextView mTxtPurchaseAmount;

	@BindView(R.id.txtTotalValue)
	TextView mTxtTotalValue;

	@BindView(R.id.txtOrderCode)
	TextView mTxtOrderCode;

	@BindView(R.id.txtTransactionDate)
	TextView mTxtTransactionDate;

	@BindView(R.id.tv_view_more)
	TextView tvViewMore;

	/**
	 * Both fields are filled from the arguments in onCreate, and onCreateView relies on them being
	 * set before it runs.
	 */
	private OrderDelivery delivery;
	private long date;

	private static final String ARG_DATE = "date";
	private static final String ARG_ORDER_DELIVERY = "order_delivery";

	public static OrderHistoryDetailDialogFragment newInstance(OrderDelivery orderDelivery) {
		OrderHistoryDetailDialogFragment fragment = new OrderHistoryDetailDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable(ARG_ORDER_DELIVERY, orderDelivery);
		// sortDate must be non-null here. The date travels as a long next to the parcelled
		// delivery.
		bundle.putLong(ARG_DATE, orderDelivery.sortDate.getTime());
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, 0);
		Bundle bundle = getArguments();
		// getArguments is set only when the fragment comes from newInstance; a fragment built any
		// other way has no bundle to read.
		delivery = bundle.getParcelable(ARG_ORDER_DELIVERY);
		date = bundle.getLong(ARG_DATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_order_history_details, container, false);
		ButterKnife.bind(this, view);
		AnalyticsTracker.getInstance().logOrderHistoryDetailShown();

		// The pickup panel shows delivery.zone, the destination panel shows statusText and the
		// order-details panel shows paymentReference. Each panel is hidden when its string is
		// empty.
		if (StringUtils.isEmpty(delivery.zone)) {
			mPanelPickup.setVisibility(View.GONE);
		} else {
			mTxtPickup.setText(delivery.zone);
		}

		if (StringUtils.isEmpty(delivery.statusText)) {
			mPanelDestination.setVisibility(View.GONE);
		} else {
			mTxtDestination.setText(delivery.statusText);
		}

		if (StringUtils.isEmpty(delivery.paymentReference)) {
			mPanelOrderDetails.setVisibility(View.GONE);
		} else {
			mTxtOrderDetails.setText(delivery.paymentReference);
			// The view-more control is set up only when there is order-details text to show.
			ViewVisibilityUtils.setupViewMore(mTxtOrderDetails, tvViewMore);
		}

		mTitle.setText(R.string.title_order_details);
		// An empty customer name shows as "-", so the row never appears blank.
		mTxtCustomer.setText(StringUtils.isEmpty(delivery.getCustomerName()) ? "-" : delivery.getCustomerName());

		CurrencyFormatter currencyFormatter = ServiceLocator.getInstance().getCurrencyFormatter();
		// The delivery fee row is filled from getDistance().
		mTxtDeliveryFee.setText(currencyFormatter.format(delivery.getDistance(), true));
		// A zero or negative internalCost hides the discount row entirely.
		if (delivery.internalCost > 0) {
			// The discount shown never exceeds the delivery fee
			double discount = delivery.internalCost > delivery.getDistance() ? delivery.getDistance() : delivery.internalCost;
			// For example, internalCost 7 against a fee of 5 gives a discount of 5, which is shown
			// negated as the formatted -5.
			mTxtDiscount.setText(currencyFormatter.format(-discount, true));
		} else {
			mTxtDiscountRow.setVisibility(View.GONE);
		}
		mTxtPurchaseAmount.setText(currencyFormatter.format(delivery.getCodAmount(), true));
		// The total goes through formatTotal, not format like the other amounts.
		mTxtTotalValue.setText(currencyFormatter.formatTotal(delivery.payment.total, true));
		mTxtOrderCode.setText(getString(R.string.order_id, delivery.id));
		// Gives a FULL date with SHORT time in the default locale and time zone.
		DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT);
		Date now = new Date(date);
		mTxtTransactionDate.setText(dateFormat.format(now));
		return view;
	}

	@OnClick(R.id.btOk)
	void onOkClick() {
		dismiss();
	}
}
