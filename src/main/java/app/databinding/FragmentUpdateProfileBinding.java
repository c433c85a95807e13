/*
 * Declares the view fields of the fragment_update_profile layout and the static methods that
 * create a binding for it. The fields include a CircularImageView, a RecyclerView, nameText and
 * emailText. All inflate overloads end in ViewDataBinding.inflateInternal with this layout id, and
 * both bind overloads end in ViewDataBinding.bind. Callers that pass no component get
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so a subclass supplies the found
 * views through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;

import me.com.mitario.R;

public abstract class FragmentUpdateProfileBinding extends ViewDataBinding {
  @NonNull
  public final CircularImageView profileImage;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView emailText;

  /**
   * Parameter order fixes which view lands in which field, so a subclass must pass the views in
   * exactly this order.
   */
  public FragmentUpdateProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularImageView profileImage, Guideline guidelineStart, Guideline guidelineEnd,
      ConstraintLayout rootLayout, RecyclerView recyclerView, AppCompatTextView nameText,
      AppCompatTextView emailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.nameText = nameText;
    this.emailText = emailText;
  }

  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload below, which gives a detached root with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, so root must then be
    // non-null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_update_profile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_update_profile, null, false, component);
  }

  public static FragmentUpdateProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the library maps this layout id to a
    // subclass of this type.
    return (FragmentUpdateProfileBinding)ViewDataBinding.bind(component, view, R.layout.fragment_update_profile);
  }
}
