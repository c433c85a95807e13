package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.com.mitario.R;

/**
 * Binding for R.layout.layout_confirm_number_bottom_sheet: a title, a subtitle, a yes and a no button and a close icon.
 */
public abstract class ConfirmNumberBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView closeImage;

  public ConfirmNumberBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton secondaryButton, AppCompatButton primaryButton, AppCompatTextView titleText, AppCompatTextView subtitleText, Guideline guidelineEnd, Guideline guidelineStart, AppCompatImageView closeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.closeImage = closeImage;
  }

  @NonNull
  public static ConfirmNumberBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfirmNumberBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmNumberBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_confirm_number_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ConfirmNumberBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_confirm_number_bottom_sheet, null, false, component);
  }

  public static ConfirmNumberBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmNumberBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConfirmNumberBottomSheetBinding) ViewDataBinding.bind(component, view, R.layout.layout_confirm_number_bottom_sheet);
  }
}
