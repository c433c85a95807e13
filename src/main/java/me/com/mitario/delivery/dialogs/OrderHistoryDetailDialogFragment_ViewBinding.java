/*
 * Injects the detail dialog's labels and panels into the fragment and routes the OK button to
 * onOkClick through a debounced listener. The constructor looks up every view by id and its
 * expected class. It fails immediately, naming the field, if a view is missing or of another type,
 * so a layout change that drops an id is caught when the view is created. unbind reverses all of
 * this: it nulls each injected field and detaches the button listener. It can run once.
 */
package me.com.mitario.delivery.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class OrderHistoryDetailDialogFragment_ViewBinding implements Unbinder {
	private OrderHistoryDetailDialogFragment target;

	private View okButton;

	public OrderHistoryDetailDialogFragment_ViewBinding(final OrderHistoryDetailDialogFragment target, View source) {
		this.target = target;

		View view;
		// The type check matters because the fragment calls setVisibility on the panels and
		// setText on the labels through these typed fields.
		target.mPanelPickup = Utils.findRequiredViewAsType(source, R.id.panelPickup, "field 'mPanelPickup'", LinearLayout.class);
		target.mTxtPickup = Utils.findRequiredViewAsType(source, R.id.txtPickup, "field 'mTxtPickup'", TextView.class);
		target.mPanelDestination = Utils.findRequiredViewAsType(source, R.id.panelDestination, "field 'mPanelDestination'", LinearLayout.class);
		target.mTxtDestination = Utils.findRequiredViewAsType(source, R.id.txtDestination, "field 'mTxtDestination'", TextView.class);
		target.mPanelOrderDetails = Utils.findRequiredViewAsType(source, R.id.panelOrderDetails, "field 'mPanelOrderDetails'", LinearLayout.class);
		target.mTxtDeliveryFeeRow = Utils.findRequiredViewAsType(source, R.id.txtDeliveryFeeRow, "field 'mTxtDeliveryFeeRow'", LinearLayout.class);
		target.mTxtDiscountRow = Utils.findRequiredViewAsType(source, R.id.txtDiscountRow, "field 'mTxtDiscountRow'", LinearLayout.class);
		// The field name differs from the id txtPurchaseAmountRow. The description string uses the
		// field name, so a failure message points at the fragment field.
		target.mTxtPurchaseAmountFineRow = Utils.findRequiredViewAsType(source, R.id.txtPurchaseAmountRow, "field 'mTxtPurchaseAmountFineRow'", LinearLayout.class);
		target.mTxtTotalValueRow = Utils.findRequiredViewAsType(source, R.id.txtTotalValueRow, "field 'mTxtTotalValueRow'", LinearLayout.class);
		target.mTxtOrderDetails = Utils.findRequiredViewAsType(source, R.id.txtOrderDetails, "field 'mTxtOrderDetails'", TextView.class);
		target.mTxtCustomer = Utils.findRequiredViewAsType(source, R.id.txtCustomer, "field 'mTxtCustomer'", TextView.class);
		// The title label is looked up here rather than in declaration order; lookup order does
		// not matter since each id is found independently.
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
		target.mTxtDeliveryFee = Utils.findRequiredViewAsType(source, R.id.txtDeliveryFee, "field 'mTxtDeliveryFee'", TextView.class);
		target.mTxtDiscount = Utils.findRequiredViewAsType(source, R.id.txtDiscount, "field 'mTxtDiscount'", TextView.class);
		target.mTxtPurchaseAmount = Utils.findRequiredViewAsType(source, R.id.txtPurchaseAmount, "field 'mTxtPurchaseAmount'", TextView.class);
		target.mTxtTotalValue = Utils.findRequiredViewAsType(source, R.id.txtTotalValue, "field 'mTxtTotalValue'", TextView.class);
		target.mTxtOrderCode = Utils.findRequiredViewAsType(source, R.id.txtOrderCode, "field 'mTxtOrderCode'", TextView.class);
		target.mTxtTransactionDate = Utils.findRequiredViewAsType(source, R.id.txtTransactionDate, "field 'mTxtTransactionDate'", TextView.class);
		target.tvViewMore = Utils.findRequiredViewAsType(source, R.id.tv_view_more, "field 'tvViewMore'", TextView.class);
		// Only the OK button gets a click listener. Every other binding is a plain field
		// injection.
		view = Utils.findRequiredView(source, R.id.btOk, "method 'onOkClick'");
		okButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onOkClick();
			}
		});
	}

	@Override
	public void unbind() {
		// A local copy is kept because this.target is cleared before the fields are nulled through
		// it.
		OrderHistoryDetailDialogFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the injected views releases the fragment's references to the destroyed view
		// tree.
		target.mPanelPickup = null;
		target.mTxtPickup = null;
		target.mPanelDestination = null;
		target.mTxtDestination = null;
		target.mPanelOrderDetails = null;
		target.mTxtDeliveryFeeRow = null;
		target.mTxtDiscountRow = null;
		target.mTxtPurchaseAmountFineRow = null;
		target.mTxtTotalValueRow = null;
		target.mTxtOrderDetails = null;
		target.mTxtCustomer = null;
		target.mTitle = null;
		target.mTxtDeliveryFee = null;
		target.mTxtDiscount = null;
		target.mTxtPurchaseAmount = null;
		target.mTxtTotalValue = null;
		target.mTxtOrderCode = null;
		target.mTxtTransactionDate = null;
		target.tvViewMore = null;

		// The button is detached last, after the fragment's fields are cleared.
		okButton.setOnClickListener(null);
		okButton = null;
	}
}
