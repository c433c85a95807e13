/*
 * Abstract holder for the fragment_wallet_top_up layout, exposing two buttons, a card, two
 * guidelines, a toolbar, two edit texts and several text views. Subclasses such as
 * CreditCodeFragmentBinding collect the views and pass them to the constructor in its parameter
 * order. The static inflate and bind overloads route through ViewDataBinding.inflateInternal and
 * ViewDataBinding.bind with this layout id, using DataBindingUtil's default component when none is
 * given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

public abstract class WalletTopUpBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnTopUp;

  @NonNull
  public final CardView cardCodes;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ToolBarView toolbar;

  @NonNull
  public final TextView txtCodeAcceptedHead;

  @NonNull
  public final EditText txtCreditCode;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtInvalidCodeHead;

  @NonNull
  public final TextView txtInvalidCodeMsg;

  /**
   * Filled from the view the subclass maps to the tv_or_head id.
   */
  @NonNull
  public final TextView txtTopUpMadaOr;

  @NonNull
  public final TextView txtValidatedCode;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final TextView txtCreditValue;

  /**
   * Parameter order differs from field order; for example, txtCreditCode comes after
   * txtTopUpMadaOr, and txtHeader after txtCreditCode. A subclass must follow this signature, or
   * views land in the wrong fields.
   */
  public WalletTopUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, Button btnTopUp, CardView cardCodes, Guideline guidelineEnd,
      Guideline guidelineStart, ToolBarView toolbar, TextView txtCodeAcceptedHead,
      TextView txtInvalidCodeHead, TextView txtInvalidCodeMsg, TextView txtTopUpMadaOr,
      EditText txtCreditCode, TextView txtHeader, TextView txtValidatedCode, EditText editCode,
      TextView txtCreditValue) {
    // The base class is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.btnTopUp = btnTopUp;
    this.cardCodes = cardCodes;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.toolbar = toolbar;
    this.txtCodeAcceptedHead = txtCodeAcceptedHead;
    this.txtInvalidCodeHead = txtInvalidCodeHead;
    this.txtInvalidCodeMsg = txtInvalidCodeMsg;
    this.txtTopUpMadaOr = txtTopUpMadaOr;
    this.txtCreditCode = txtCreditCode;
    this.txtHeader = txtHeader;
    this.txtValidatedCode = txtValidatedCode;
    this.editCode = editCode;
    this.txtCreditValue = txtCreditValue;
  }

  @NonNull
  public static WalletTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WalletTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false. The cast assumes this layout maps to a
    // WalletTopUpBinding subclass.
    return (WalletTopUpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wallet_top_up, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WalletTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with an explicit component.
    return (WalletTopUpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wallet_top_up, null, false, component);
  }

  public static WalletTopUpBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletTopUpBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding registered for fragment_wallet_top_up; the cast fails if the view came
    // from another layout.
    return (WalletTopUpBinding)ViewDataBinding.bind(component, view, R.layout.fragment_wallet_top_up);
  }
}
