/*
 * Gives one payment-wallet detail item typed access to its title, amount, date, status, balance
 * and reference texts, three separator views and three ConstraintLayout Groups. The class is
 * abstract, like the other data-binding classes here: bind and inflate route through
 * ViewDataBinding with the default component when none is given, and cast the result back to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class ItemPaymentWalletDetailBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Group sets the visibility of every view it references at once. Showing or
     * hiding a whole section therefore goes through these fields, not through each member view.
     */
    public final Group walletGroup;

    public final Group detailGroup;

    public final Group footerGroup;

    public final TextView titleText;

    public final TextView amountText;

    public final TextView dateText;

    public final TextView statusText;

    public final TextView balanceText;

    public final TextView referenceText;

    /**
     * Typed only as View, so callers get the base View methods and no widget-specific ones.
     */
    public final View divider1;

    public final View divider2;

    public final View divider3;

    /**
     * Arguments are matched by position, and several share a type: six TextViews, three Groups and
     * three Views. A swapped pair would still compile but attach a field to the wrong view.
     */
    public ItemPaymentWalletDetailBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, Group walletGroup,
                                            Group detailGroup, Group footerGroup, TextView titleText,
                                            TextView amountText, TextView dateText,
                                            TextView statusText, TextView balanceText,
                                            TextView referenceText, View divider1, View divider2,
                                            View divider3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.walletGroup = walletGroup;
        this.detailGroup = detailGroup;
        this.footerGroup = footerGroup;
        this.titleText = titleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.balanceText = balanceText;
        this.referenceText = referenceText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
    }

    public static ItemPaymentWalletDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPaymentWalletDetailBinding bind(View view, Object component) {
        // The cast fails with ClassCastException if view was inflated from a layout other than
        // this item's.
        return (ItemPaymentWalletDetailBinding)bind(component, view, R.layout.item_payment_wallet_detail);
    }

    public static ItemPaymentWalletDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPaymentWalletDetailBinding inflate(LayoutInflater inflater,
                                                         ViewGroup root, boolean attachToRoot) {
        // attachToRoot passes through unchanged. For a list row it is normally false, so the list
        // can attach the item itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPaymentWalletDetailBinding inflate(LayoutInflater inflater,
                                                         ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemPaymentWalletDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_payment_wallet_detail, root, attachToRoot, component);
    }

    @Deprecated
    public static ItemPaymentWalletDetailBinding inflate(LayoutInflater inflater,
                                                         Object component) {
        // With no parent, the item root gets no container layout params and stays detached.
        return (ItemPaymentWalletDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_payment_wallet_detail, null, false, component);
    }
}
