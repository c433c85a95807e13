/*
 * Shows an order summary in a fragment. newInstance packs the summary and currency into the
 * argument bundle, H1 copies them back into fields, onCreateView inflates the layout and keeps its
 * inflater, and onViewCreated fills the header, description, amount rows and pay button from those
 * fields. The bind methods dereference orderSummary and createRow uses the stored inflater, so
 * they work only after the arguments were set through newInstance and after onCreateView has run.
 */
package app.checkout;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppwa.mobile.connect.checkout.dialog.OrderSummary;
import com.oppwa.mobile.connect.checkout.dialog.m_2;
import com.oppwa.mobile.connect.checkout.dialog.y_2;

import java.util.HashMap;

import mf.LayoutRes;
import mf.ResourceIds;
import mf.StringRes;

public class OrderSummaryFragment extends BaseCheckoutFragment {

    public OrderSummary orderSummary;
    public String currency;
    public LayoutInflater inflater;

    /**
     * Sends an empty Bundle through M0().F1 with this class's name as the key; the bundle carries
     * no data, so only the key marks this event.
     */
    private void onPayClick(View view) {
        Bundle currentFragmentResult = new Bundle();
        M0().F1(OrderSummaryFragment.class.getName(), currentFragmentResult);
    }

    public static OrderSummaryFragment newInstance(OrderSummary orderSummary, String currency) {
        Bundle args = new Bundle();
        // These keys must match the ones read back in H1, or the fields stay null.
        args.putParcelable("com.oppwa.mobile.connect.checkout.dialog.EXTRA_ORDER_SUMMARY", orderSummary);
        args.putString("com.oppwa.mobile.connect.checkout.dialog.EXTRA_CURRENCY", currency);
        OrderSummaryFragment fragment = new OrderSummaryFragment();
        fragment.b3(args);
        return fragment;
    }

    @Override
    public void H1(Bundle savedInstanceState) {
        super.H1(savedInstanceState);
        Bundle arguments = this.t0();
        // With no arguments both fields stay null, and the bind methods called from onViewCreated
        // would then fail on orderSummary.
        if (arguments != null) {
            this.orderSummary = arguments.getParcelable("com.oppwa.mobile.connect.checkout.dialog.EXTRA_ORDER_SUMMARY");
            this.currency = arguments.getString("com.oppwa.mobile.connect.checkout.dialog.EXTRA_CURRENCY");
        }
    }

    public final View createRow(String title, String value) {
        LayoutInflater layoutInflater = this.inflater;
        // Inflating with a null parent gives a detached row; it is placed only when bindAmounts
        // adds it to the details container.
        LinearLayout row = (LinearLayout)layoutInflater.inflate(LayoutRes.summaryRow, null);
        TextView titleView = row.findViewById(ResourceIds.rowTitle);
        TextView valueView = row.findViewById(ResourceIds.rowValue);
        titleView.setText(title);
        valueView.setText(value);
        return row;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Kept so that createRow can inflate rows later, after this method has returned.
        this.inflater = inflater;
        View inflate = inflater.inflate(LayoutRes.orderSummary, viewGroup, false);
        return inflate;
    }

    public final void bindAmounts(View viewRoot) {
        TextView totalAmount = viewRoot.findViewById(ResourceIds.totalAmount);
        totalAmount.setText(y_2.d(this.orderSummary.c(), this.currency));
        HashMap<String, Double> orderItems = orderSummary.a();
        // With no items the details header is hidden (8 is View.GONE, so it takes no space) and no
        // rows are added.
        if (orderItems.isEmpty()) {
            View summaryDetailsHeader = viewRoot.findViewById(ResourceIds.detailsHeader);
            summaryDetailsHeader.setVisibility(8);
        } else {
            LinearLayout detailsContainer = viewRoot.findViewById(ResourceIds.detailsContainer);
            // Rows follow HashMap key iteration order, and an item whose value is null is skipped
            // rather than shown without an amount.
            for (String itemName : orderItems.keySet()) {
                Double value = orderItems.get(itemName);
                if (null == value) {
                    continue;
                }
                String formatted = y_2.d(value, this.currency);
                View detailRow = this.createRow(itemName, formatted);
                detailsContainer.addView(detailRow);
            }
        }
    }

    public final void bindHeader(View viewRoot) {
        TextView orderTitle = viewRoot.findViewById(ResourceIds.orderTitle);
        orderTitle.setText(orderSummary.e());
        Bitmap orderImage = m_2.c(this.v0()).i(orderSummary.d());
        ImageView imageView = viewRoot.findViewById(ResourceIds.orderImage);
        imageView.setImageBitmap(orderImage);
    }

    public final void bindPayButton(View viewRoot) {
        Button payButton = viewRoot.findViewById(ResourceIds.payButton);
        payButton.setText(StringRes.summaryButtonText);
        OrderSummaryFragment self = this;
        payButton.setOnClickListener(clickedView -> self.onPayClick(clickedView));
    }

    public final void bindDescription(View viewRoot) {
        // A null or empty description hides the description header; otherwise the text is shown in
        // its view.
        if (TextUtils.isEmpty(orderSummary.g())) {
            View descriptionHeader = viewRoot.findViewById(ResourceIds.descriptionHeader);
            descriptionHeader.setVisibility(8);
        } else {
            TextView orderDescription = viewRoot.findViewById(ResourceIds.orderDescription);
            orderDescription.setText(orderSummary.g());
        }
    }

    @Override
    public void onViewCreated(View viewRoot, Bundle savedInstanceState) {
        super.onViewCreated(viewRoot, savedInstanceState);
        titleView.setText(StringRes.summaryTitle);

        // Each of these four steps reads orderSummary, so all of them rely on the arguments having
        // been read in H1.
        bindHeader(viewRoot);
        bindDescription(viewRoot);
        bindAmounts(viewRoot);
        bindPayButton(viewRoot);
    }
}
