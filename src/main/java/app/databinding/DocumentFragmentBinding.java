/*
 * Abstract holder for the fragment_document layout, exposing its button, list, stepper and title.
 * Every inflate overload funnels into ViewDataBinding.inflateInternal with this layout id, and
 * both bind overloads into ViewDataBinding.bind. The no-component variants supply
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.badoualy.stepperindicator.StepperIndicator;

import me.com.mitario.R;

public abstract class DocumentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final RecyclerView recyclerDocuments;

  @NonNull
  public final StepperIndicator stepperIndicator;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Parameters come in a different order from the field declarations (txtTitle before
   * stepperIndicator), so a subclass must pass views to match this signature.
   */
  public DocumentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnNext, RecyclerView recyclerDocuments, AppCompatTextView txtTitle,
      StepperIndicator stepperIndicator) {
    // _localFieldCount tells the base class how many observed fields a subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.recyclerDocuments = recyclerDocuments;
    this.stepperIndicator = stepperIndicator;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static DocumentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DocumentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DocumentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false. The cast assumes the inflated layout
    // yields a DocumentFragmentBinding.
    return (DocumentFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_document, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DocumentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DocumentFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_document, null, false, component);
  }

  public static DocumentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DocumentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was not inflated from fragment_document.
    return (DocumentFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_document);
  }
}
