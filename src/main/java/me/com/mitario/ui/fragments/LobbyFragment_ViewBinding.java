/*
 * Connects the lobby fragment to its layout. The constructor looks up each view in the given root
 * by id, stores the typed view in the matching field of the fragment, and attaches click listeners
 * that forward taps to the fragment's handler methods. unbind is the only cleanup path. It clears
 * those fields, removes every listener it attached, and may be called only once per binding. The
 * views that have listeners are also kept in this object's own fields, so unbind can reach them
 * without going through the fragment.
 */
package me.com.mitario.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class LobbyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only while the binding is live; unbind sets it to null first, and a second unbind
     * call fails on that check.
     */
    private LobbyFragment target;

    /**
     * Only the six clickable views are kept here, because unbind must detach their listeners;
     * lowMemoryActionView has no matching field on the fragment.
     */
    private View btnGoView;
    private View cashView;
    private View incentivesView;
    private View creditViewLayout;
    private View lowMemoryActionView;
    private View topUpView;

    public LobbyFragment_ViewBinding(final LobbyFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception raised when the id is missing from
        // source, naming the field and method that needed that view.
        view = Utils.findRequiredView(source, R.id.btn_go_lobby_fragment, "field 'mAppCompatTextView' and method 'onBtnGo'");
        // castView fails with a message naming the field if the view found under this id is not an
        // AppCompatTextView.
        target.mAppCompatTextView = Utils.castView(view, R.id.btn_go_lobby_fragment, "field 'mAppCompatTextView'", AppCompatTextView.class);
        btnGoView = view;
        // A DebouncingOnClickListener ignores further taps until the main thread re-enables
        // clicks, so a quick double tap calls onBtnGo once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnGo();
            }
        });
        // Views without click handlers are looked up and cast in one step and are not kept in this
        // object.
        target.mCurrentStatus = Utils.findRequiredViewAsType(source, R.id.currentStatus, "field 'mCurrentStatus'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cash_lobby_fragment, "field 'mTvWalletEarningsValue' and method 'onButtonAddCreditClicked'");
        target.mTvWalletEarningsValue = Utils.castView(view, R.id.tv_cash_lobby_fragment, "field 'mTvWalletEarningsValue'", TextView.class);
        cashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonAddCreditClicked();
            }
        });
        target.mTvWalletCurrencyValue = Utils.findRequiredViewAsType(source, R.id.tv_currency_lobby_fragment, "field 'mTvWalletCurrencyValue'", TextView.class);
        target.mCvGovernance = Utils.findRequiredViewAsType(source, R.id.cv_governance, "field 'mCvGovernance'", CardView.class);
        target.mAverageRatingText = Utils.findRequiredViewAsType(source, R.id.average_rating, "field 'mAverageRatingText'", TextView.class);
        target.mAllowedAverage = Utils.findRequiredViewAsType(source, R.id.allowed_average, "field 'mAllowedAverage'", TextView.class);
        target.btnMapMovement = Utils.findRequiredViewAsType(source, R.id.btn_map_movement, "field 'btnMapMovement'", ImageButton.class);
        target.mLowMemoryWarning = Utils.findRequiredViewAsType(source, R.id.low_memory_warning, "field 'mLowMemoryWarning'", CardView.class);
        target.mSvLobby = Utils.findRequiredViewAsType(source, R.id.sv_lobby, "field 'mSvLobby'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.rl_incentives, "field 'mRlIncentives' and method 'onIncentivesClicked'");
        target.mRlIncentives = Utils.castView(view, R.id.rl_incentives, "field 'mRlIncentives'", RelativeLayout.class);
        incentivesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIncentivesClicked();
            }
        });
        target.mRelative_bottom = Utils.findRequiredViewAsType(source, R.id.currentStatusTextLayout, "field 'mRelative_bottom'", RelativeLayout.class);
        target.clDriverBanner = Utils.findRequiredViewAsType(source, R.id.clDriverBanner, "field 'clDriverBanner'", ConstraintLayout.class);
        target.rvDriverBanner = Utils.findRequiredViewAsType(source, R.id.rvDriverBanner, "field 'rvDriverBanner'", RecyclerView.class);
        target.constraintLayoutCreditView = Utils.findRequiredViewAsType(source, R.id.cl_creditView, "field 'constraintLayoutCreditView'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.linerlayout_creditView, "field 'linerlayoutCreditView' and method 'creditViewClick'");
        target.linerlayoutCreditView = Utils.castView(view, R.id.linerlayout_creditView, "field 'linerlayoutCreditView'", ConstraintLayout.class);
        creditViewLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.creditViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageViewTopUp, "field 'imageViewToUp' and method 'onTopUpClick'");
        target.imageViewToUp = Utils.castView(view, R.id.imageViewTopUp, "field 'imageViewToUp'", ImageView.class);
        topUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopUpClick();
            }
        });
        // This view is bound only for its click method, so nothing is stored on the fragment; it
        // is kept here solely so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.low_memory_action, "method 'onLowMemoryWarningClick'");
        lowMemoryActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLowMemoryWarningClick();
            }
        });
    }

    @Override
    public void unbind() {
        LobbyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the views, so the fragment no longer holds a
        // destroyed layout after unbind.
        target.mAppCompatTextView = null;
        target.mCurrentStatus = null;
        target.mTvWalletEarningsValue = null;
        target.mTvWalletCurrencyValue = null;
        target.mCvGovernance = null;
        target.mAverageRatingText = null;
        target.mAllowedAverage = null;
        target.btnMapMovement = null;
        target.mLowMemoryWarning = null;
        target.mSvLobby = null;
        target.mRlIncentives = null;
        target.mRelative_bottom = null;
        target.clDriverBanner = null;
        target.rvDriverBanner = null;
        target.constraintLayoutCreditView = null;
        target.linerlayoutCreditView = null;
        target.imageViewToUp = null;

        // Each listener closes over target, so each one is detached before its reference is
        // dropped; this stops a later tap from calling into a fragment that is already unbound.
        btnGoView.setOnClickListener(null);
        btnGoView = null;
        cashView.setOnClickListener(null);
        cashView = null;
        incentivesView.setOnClickListener(null);
        incentivesView = null;
        creditViewLayout.setOnClickListener(null);
        creditViewLayout = null;
        topUpView.setOnClickListener(null);
        topUpView = null;
        lowMemoryActionView.setOnClickListener(null);
        lowMemoryActionView = null;
    }
}
