/*
 * Holds typed references to the six views of the submit contact-us bottom sheet layout. Instances
 * come from inflating that layout or from binding a view already inflated from it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal, and every bind overload ends in
 * ViewDataBinding.bind, both with R.layout.layout_submit_contact_us_bottom_sheet. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent(). The class is
 * abstract, so the cast instance returned is a concrete subclass made for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class ContactUsBottomSheetBinding extends ViewDataBinding {
  /**
   * Fields are final and set once by the constructor from the views the subclass found.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * Called by a concrete subclass, which looks the views up and passes them in; _localFieldCount
   * is forwarded unchanged to ViewDataBinding as the number of observed fields.
   */
  public ContactUsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, Guideline guidelineStart, Guideline guidelineEnd, AppCompatImageView icon,
      AppCompatTextView titleText, AppCompatTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.icon = icon;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public static ContactUsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactUsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload below, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactUsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the binding built for this layout id extends this class; with
    // attachToRoot false, root only supplies layout parameters and the view is not added to it.
    return (ContactUsBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_submit_contact_us_bottom_sheet,
      root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ContactUsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the returned root gets no layout parameters from a container, and the caller
    // must add it to one.
    return (ContactUsBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_submit_contact_us_bottom_sheet,
      null, false, component);
  }

  public static ContactUsBottomSheetBinding bind(@NonNull View view) {
    // The view must have been inflated from the bottom sheet layout; the default component is
    // used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactUsBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for the view from the layout id, and the result is
    // cast to this type.
    return (ContactUsBottomSheetBinding)ViewDataBinding.bind(component, view, R.layout.layout_submit_contact_us_bottom_sheet);
  }
}
