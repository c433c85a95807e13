/*
 * Declares typed fields for the fragment_car_data layout under the data binding library: a submit
 * button, five AppCompatEditText inputs each with its own label, a title, a subtitle and a
 * ConstraintLayout. Instances come from the library rather than from this class. Inflate overloads
 * end in ViewDataBinding.inflateInternal and bind overloads in ViewDataBinding.bind, both keyed by
 * R.layout.fragment_car_data. Overloads without a component argument add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class FragmentCarDataBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final AppCompatEditText plateNumberInput;

  @NonNull
  public final AppCompatEditText modelInput;

  @NonNull
  public final AppCompatEditText colorInput;

  /**
   * Like the other inputs this is an edit text, so callers read a string and must parse it
   * themselves if they need a number.
   */
  @NonNull
  public final AppCompatEditText yearInput;

  @NonNull
  public final AppCompatEditText seatsInput;

  @NonNull
  public final AppCompatTextView plateNumberLabel;

  @NonNull
  public final AppCompatTextView modelLabel;

  @NonNull
  public final AppCompatTextView colorLabel;

  @NonNull
  public final AppCompatTextView yearLabel;

  @NonNull
  public final AppCompatTextView seatsLabel;

  @NonNull
  public final AppCompatTextView carTitleText;

  @NonNull
  public final AppCompatTextView carSubtitleText;

  @NonNull
  public final ConstraintLayout carRoot;

  /**
   * Takes fourteen views after the three ViewDataBinding arguments, in field order: one Button,
   * five AppCompatEditText, seven AppCompatTextView and one ConstraintLayout. Arguments of the
   * same type can be swapped without a compile error, which would wire a label or input to the
   * wrong field.
   */
  public FragmentCarDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, AppCompatEditText plateNumberInput, AppCompatEditText modelInput,
      AppCompatEditText colorInput, AppCompatEditText yearInput, AppCompatEditText seatsInput,
      AppCompatTextView plateNumberLabel, AppCompatTextView modelLabel,
      AppCompatTextView colorLabel, AppCompatTextView yearLabel, AppCompatTextView seatsLabel,
      AppCompatTextView carTitleText, AppCompatTextView carSubtitleText,
      ConstraintLayout carRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.plateNumberInput = plateNumberInput;
    this.modelInput = modelInput;
    this.colorInput = colorInput;
    this.yearInput = yearInput;
    this.seatsInput = seatsInput;
    this.plateNumberLabel = plateNumberLabel;
    this.modelLabel = modelLabel;
    this.colorLabel = colorLabel;
    this.yearLabel = yearLabel;
    this.seatsLabel = seatsLabel;
    this.carTitleText = carTitleText;
    this.carSubtitleText = carSubtitleText;
    this.carRoot = carRoot;
  }

  @NonNull
  public static FragmentCarDataBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentCarDataBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCarDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; whether the view is added to root is decided
    // inside inflateInternal.
    return FragmentCarDataBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCarDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_car_data, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCarDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, leaving placement of the root view to the
    // caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_car_data, null, false, component);
  }

  public static FragmentCarDataBinding bind(@NonNull View view) {
    // Binds an already inflated view, which must come from the fragment_car_data layout, using the
    // default component.
    return FragmentCarDataBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCarDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCarDataBinding) ViewDataBinding.bind(component, view, R.layout.fragment_car_data);
  }
}
