/*
 * Gives typed access to the views of the driver KPI performance details layout: a card, a fragment
 * container, two guidelines, an image and a text. Callers create it through inflate, which builds
 * the view tree, or through bind, which wraps a tree that already exists. Both forward this
 * layout's id and the chosen binding component to the ViewDataBinding helpers. The fields are
 * final and set once in the constructor, so the view references stay fixed for the binding's
 * lifetime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import me.com.mitario.R;

public abstract class DriverKpisPerformanceDetailsBinding extends ViewDataBinding {
  public final CardView cardView;

  public final FragmentContainerView fragmentContainer;

  public final Guideline guidelineOne;

  public final Guideline guidelineTwo;

  public final AppCompatImageView imageView;

  public final AppCompatTextView textView;

  /**
   * The views arrive already resolved. The constructor only forwards the component, root and field
   * count to the superclass and keeps each view in its field.
   */
  public DriverKpisPerformanceDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, FragmentContainerView fragmentContainer,
      Guideline guidelineOne, Guideline guidelineTwo, AppCompatImageView imageView,
      AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.fragmentContainer = fragmentContainer;
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.imageView = imageView;
    this.textView = textView;
  }

  /**
   * The three-argument form fills in the default binding component and delegates to the
   * four-argument overload.
   */
  public static DriverKpisPerformanceDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriverKpisPerformanceDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DriverKpisPerformanceDetailsBinding>inflateInternal(inflater, R.layout.fragment_driver_kpis_performance_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until it is
   * added somewhere.
   */
  public static DriverKpisPerformanceDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriverKpisPerformanceDetailsBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<DriverKpisPerformanceDetailsBinding>inflateInternal(inflater, R.layout.fragment_driver_kpis_performance_details, null, false, component);
  }

  public static DriverKpisPerformanceDetailsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriverKpisPerformanceDetailsBinding bind(View view,
      Object component) {
    // The result is cast down from the helper's return type, which works only when the view comes
    // from this same layout.
    return (DriverKpisPerformanceDetailsBinding)bind(component, view, R.layout.fragment_driver_kpis_performance_details);
  }
}
