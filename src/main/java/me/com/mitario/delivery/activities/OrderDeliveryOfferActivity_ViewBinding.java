/*
 * Wires the delivery offer screen's views into the activity's fields, and its refuse and accept
 * buttons into the activity's click handlers, using ButterKnife's required-view lookups. The
 * constructor does all binding at once against a root view. unbind later clears every bound view
 * field and detaches both button listeners. The two button views are kept in fields only so that
 * unbind can reach them, and an instance can be unbound just once.
 */
package me.com.mitario.delivery.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class OrderDeliveryOfferActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private OrderDeliveryOfferActivity target;

  /**
   * Kept only so unbind can remove this button's click listener; the activity has no field for the
   * button itself.
   */
  private View viewRefuseButton;

  private View viewAcceptButton;

  /**
   * Binds against the window's decor view, so each id must be found somewhere in the activity's
   * whole hierarchy. The activity's content view must already be set when this runs.
   */
  public OrderDeliveryOfferActivity_ViewBinding(OrderDeliveryOfferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDeliveryOfferActivity_ViewBinding(final OrderDeliveryOfferActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws if the id is absent from the layout. The AsType variants
    // also throw if the view is not of the given class, and the quoted string only names the
    // member in that error message.
    target.mOrderDetailInfoContainer = Utils.findRequiredViewAsType(source, R.id.info_container_order_details, "field 'mOrderDetailInfoContainer'", FrameLayout.class);
    target.mEtaView = Utils.findRequiredViewAsType(source, R.id.eta, "field 'mEtaView'", TextView.class);
    target.mOrderDeliveryOfferInfoContainer = Utils.findRequiredView(source, R.id.order_delivery_offer_info_container, "field 'mOrderDeliveryOfferInfoContainer'");
    target.mOrderDeliveryBidInfoContainer = Utils.findRequiredView(source, R.id.order_delivery_bid_info_container, "field 'mOrderDeliveryBidInfoContainer'");
    target.mAcceptingContainer = Utils.findRequiredView(source, R.id.accepting_container, "field 'mAcceptingContainer'");
    target.mAcceptingProgressBar = Utils.findRequiredViewAsType(source, R.id.accepting_progress_bar, "field 'mAcceptingProgressBar'", ProgressBar.class);
    target.mAcceptingProgressValue = Utils.findRequiredViewAsType(source, R.id.accepting_progress_value, "field 'mAcceptingProgressValue'", TextView.class);
    target.mOrderDeliveryOfferTimeoutProgress = Utils.findRequiredViewAsType(source, R.id.order_delivery_offer_timeout, "field 'mOrderDeliveryOfferTimeoutProgress'", ProgressBar.class);
    target.mOrderDeliveryBidTimeoutProgress= Utils.findRequiredViewAsType(source, R.id.order_delivery_bid_timeout, "field 'mOrderDeliveryBidTimeoutProgress'", ProgressBar.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mPickupAddressView = Utils.findRequiredViewAsType(source, R.id.pickup_address, "field 'mPickupAddressView'", TextView.class);
    target.mPurchaseAmount = Utils.findRequiredViewAsType(source, R.id.purchase_amount, "field 'mPurchaseAmount'", TextView.class);
    target.mPickupReferenceView = Utils.findRequiredViewAsType(source, R.id.pickup_reference, "field 'mPickupReferenceView'", TextView.class);
    target.mDestinationAddressView = Utils.findRequiredViewAsType(source, R.id.destination_address, "field 'mDestinationAddressView'", TextView.class);
    target.mTxtBidCurrencySymbol = Utils.findRequiredViewAsType(source, R.id.bid_currency_symbol, "field 'mTxtBidCurrencySymbol'", TextView.class);
    target.mEdtBidAmount = Utils.findRequiredViewAsType(source, R.id.edt_bid_amount, "field 'mEdtBidAmount'", EditText.class);
    target.mBtnSendBid = Utils.findRequiredViewAsType(source, R.id.btn_send_bid, "field 'mBtnSendBid'", Button.class);
    target.mTxtBidMin = Utils.findRequiredViewAsType(source, R.id.txt_bid_min, "field 'mTxtBidMin'", TextView.class);
    target.mTxtBidMax = Utils.findRequiredViewAsType(source, R.id.txt_bid_max, "field 'mTxtBidMax'", TextView.class);
    // DebouncingOnClickListener drops a click that arrives right after one it has already passed
    // on, so a quick double tap reaches onRefuseButtonClick once.
    view = Utils.findRequiredView(source, R.id.refuse_button, "method 'onRefuseButtonClick'");
    viewRefuseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefuseButtonClick();
      }
    });
    // Same debounced wiring as the refuse button, with its view kept in viewAcceptButton for
    // unbind.
    view = Utils.findRequiredView(source, R.id.accept_button, "method 'onAcceptButtonClick'");
    viewAcceptButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptButtonClick();
      }
    });
    // Resolved once at bind time from the source view's context. It is a plain int, so unbind
    // leaves it as it is.
    target.mPrimaryColor = ContextCompat.getColor(source.getContext(), R.color.defaultPurpleColor);
  }

  @Override
  public void unbind() {
    OrderDeliveryOfferActivity target = this.target;
    // Fails fast on a second call instead of reaching the button fields below, which are already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderDetailInfoContainer = null;
    target.mEtaView = null;
    target.mOrderDeliveryOfferInfoContainer = null;
    target.mOrderDeliveryBidInfoContainer = null;
    target.mAcceptingContainer = null;
    target.mAcceptingProgressBar = null;
    target.mAcceptingProgressValue = null;
    target.mOrderDeliveryOfferTimeoutProgress = null;
    target.mOrderDeliveryBidTimeoutProgress = null;
    target.mTitleView = null;
    target.mPickupAddressView = null;
    target.mPurchaseAmount = null;
    target.mPickupReferenceView = null;
    target.mDestinationAddressView = null;

    target.mTxtBidCurrencySymbol = null;
    target.mEdtBidAmount = null;
    target.mBtnSendBid = null;
    target.mTxtBidMin = null;
    target.mTxtBidMax = null;

    // The anonymous listeners capture target, so removing them leaves the buttons with no
    // reference to the activity after unbinding.
    viewRefuseButton.setOnClickListener(null);
    viewRefuseButton = null;
    viewAcceptButton.setOnClickListener(null);
    viewAcceptButton = null;
  }
}
