/*
 * Connects RideWalletWithdrawActivity's annotated fields and handler methods to the views in its
 * layout, and undoes that in unbind. The constructor looks up each id as a required view, casts
 * it, stores it in the activity's fields and installs listeners that call the activity's handlers.
 * The three views that carry listeners are also kept here so unbind can detach them. unbind works
 * once, and a second call throws.
 */
package me.com.mitario.ui.activities.ridewallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class RideWalletWithdrawActivity_ViewBinding implements Unbinder {
    private RideWalletWithdrawActivity target;

    private View withdrawValueView;
    private View withdrawButtonView;
    private View withdrawAllButtonView;

    public RideWalletWithdrawActivity_ViewBinding(RideWalletWithdrawActivity target) {
        // The window's decor view is the lookup root, so the activity's content view must already
        // be set, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public RideWalletWithdrawActivity_ViewBinding(final RideWalletWithdrawActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the members that need this view and appears in the error
        // when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.withdraw_value, "field 'mEtWithdrawValue', method 'onClickEditText', and method 'onWithdrawFocusChange'");
        target.mEtWithdrawValue = Utils.castView(view, R.id.withdraw_value, "field 'mEtWithdrawValue'", EditText.class);
        withdrawValueView = view;
        // Clicks go through ButterKnife's debouncing listener, which collapses rapid repeated
        // clicks into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEditText();
            }
        });
        // Focus changes are forwarded directly, without debouncing.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onWithdrawFocusChange(p0,p1);
            }
        });
        // These views have no handlers, so they are found and cast in one step and not kept for
        // unbind.
        target.mCurrencyLabel = Utils.findRequiredViewAsType(source, R.id.withdraw_currency, "field 'mCurrencyLabel'", TextView.class);
        target.mEarnedCredit = Utils.findRequiredViewAsType(source, R.id.wallet_withdraw_earned_credit, "field 'mEarnedCredit'", TextView.class);
        target.mBankAccountInfo = Utils.findRequiredViewAsType(source, R.id.wallet_withdraw_bank_account_info, "field 'mBankAccountInfo'", TextView.class);
        target.mWithdrawErrorMessage = Utils.findRequiredViewAsType(source, R.id.wallet_withdraw_error_message, "field 'mWithdrawErrorMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_withdraw, "field 'mBtWithdrawButton' and method 'onClickWithdrawButton'");
        target.mBtWithdrawButton = Utils.castView(view, R.id.bt_withdraw, "field 'mBtWithdrawButton'", Button.class);
        withdrawButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWithdrawButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_withdraw_all, "field 'mBtWithdrawAllButton' and method 'onClickWithdrawAllButton'");
        target.mBtWithdrawAllButton = Utils.castView(view, R.id.bt_withdraw_all, "field 'mBtWithdrawAllButton'", Button.class);
        withdrawAllButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWithdrawAllButton();
            }
        });
    }

    @Override
    public void unbind() {
        RideWalletWithdrawActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields and then the listeners leaves no reference from the views
        // back to the activity.
        target.mEtWithdrawValue = null;
        target.mCurrencyLabel = null;
        target.mEarnedCredit = null;
        target.mBankAccountInfo = null;
        target.mWithdrawErrorMessage = null;
        target.mBtWithdrawButton = null;
        target.mBtWithdrawAllButton = null;

        withdrawValueView.setOnClickListener(null);
        withdrawValueView.setOnFocusChangeListener(null);
        withdrawValueView = null;
        withdrawButtonView.setOnClickListener(null);
        withdrawButtonView = null;
        withdrawAllButtonView.setOnClickListener(null);
        withdrawAllButtonView = null;
    }
}
