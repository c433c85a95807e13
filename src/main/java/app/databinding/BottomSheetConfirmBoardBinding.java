/*
 * Holds typed references to the views of the confirm-board bottom sheet layout and offers static
 * factories that inflate or bind that layout through the data binding library. Each overload that
 * takes no component fetches the default binding component and passes it to a deprecated overload,
 * which hands the layout resource to ViewDataBinding. The class is abstract, so the object
 * returned is a concrete subclass that fills the view fields through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class BottomSheetConfirmBoardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Stores each view that was already found in the inflated layout in a final field, so the
   * references stay fixed for the life of the binding. _localFieldCount goes to ViewDataBinding,
   * which sizes its observable-field tracking with it.
   */
  public BottomSheetConfirmBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView primaryText, AppCompatTextView secondaryText, TextView valueText,
      TextView labelText, AppCompatImageView iconImage, Guideline startGuideline,
      Guideline endGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }

  @NonNull
  public static BottomSheetConfirmBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component comes from DataBindingUtil and is null unless the app registered one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetConfirmBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetConfirmBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // When attachToParent is true, parent must be non-null because the root is added to it. Even
    // when not attaching, a given parent still supplies the root's layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_confirm_board, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetConfirmBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return ViewDataBinding.<BottomSheetConfirmBoardBinding>inflateInternal(inflater, R.layout.bottom_sheet_confirm_board, null, false, component);
  }

  @NonNull
  public static BottomSheetConfirmBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetConfirmBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view. The view passed
    // in must be the root of that layout.
    return (BottomSheetConfirmBoardBinding)bind(component, view, R.layout.bottom_sheet_confirm_board);
  }
}
