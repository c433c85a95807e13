/*
 * Declares the typed view fields and factory methods for the fragment_payment_charge layout. The
 * abstract class stores twenty-one views handed in by a subclass constructor, from buttons and
 * text views to ConstraintLayout helpers such as a Barrier and two Groups. Each inflate and bind
 * overload routes to ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id
 * and casts the result to this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;
import me.com.mitario.utils.ExpandableCardView;

public abstract class PaymentChargeFragmentBinding extends ViewDataBinding {
  /**
   * A Barrier is a layout helper that positions itself from the views it references and draws
   * nothing.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ExpandableCardView expandableCardOne;

  @NonNull
  public final ExpandableCardView expandableCardTwo;

  /**
   * A Group changes the visibility of all its referenced views together, so setting a member's
   * visibility directly can be overridden by the group.
   */
  @NonNull
  public final Group groupOne;

  @NonNull
  public final Group groupTwo;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final CardView cardViewOne;

  @NonNull
  public final CardView cardViewTwo;

  @NonNull
  public final ToolBarView toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final AppCompatTextView feeText;

  @NonNull
  public final AppCompatTextView totalText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Fields are assigned in parameter order; the many TextView and View parameters mean a swapped
   * pair still compiles, so callers must keep this exact order.
   */
  public PaymentChargeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Button primaryButton, Button secondaryButton, LinearLayout buttonsLayout,
      ExpandableCardView expandableCardOne, ExpandableCardView expandableCardTwo, Group groupOne,
      Group groupTwo, ImageView statusIcon, CardView cardViewOne, CardView cardViewTwo,
      ToolBarView toolbar, TextView titleText, TextView subtitleText, TextView amountText,
      AppCompatTextView feeText, AppCompatTextView totalText, TextView noteText, TextView footerText,
      View dividerTop, View dividerBottom) {
    // _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.buttonsLayout = buttonsLayout;
    this.expandableCardOne = expandableCardOne;
    this.expandableCardTwo = expandableCardTwo;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.statusIcon = statusIcon;
    this.cardViewOne = cardViewOne;
    this.cardViewTwo = cardViewTwo;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.feeText = feeText;
    this.totalText = totalText;
    this.noteText = noteText;
    this.footerText = footerText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @NonNull
  public static PaymentChargeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentChargeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentChargeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, with attachToRoot true, becomes the parent of the new view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_charge, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PaymentChargeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent for layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_charge, null, false, component);
  }

  public static PaymentChargeFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentChargeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of a fragment_payment_charge layout, since the library builds the
    // binding from the layout id given here.
    return (PaymentChargeFragmentBinding)bind(component, view, R.layout.fragment_payment_charge);
  }
}
