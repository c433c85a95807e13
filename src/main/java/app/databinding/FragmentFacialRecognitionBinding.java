/*
 * Holds typed references to the eleven views of the facial-recognition layout: a Fotoapparat
 * CameraView, an overlay frame, four guide and status images, an instruction text, three buttons
 * and the root ConstraintLayout. It also gives static bind and inflate factories for
 * R.layout.fragment_facial_recognition. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on, ending in ViewDataBinding.bind or inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.fotoapparat.view.CameraView;

import me.com.mitario.R;

public abstract class FragmentFacialRecognitionBinding extends ViewDataBinding {
  public final AppCompatButton cancelButton;

  public final AppCompatButton confirmButton;

  /**
   * CameraView comes from the Fotoapparat library, and this binding only holds the reference.
   */
  public final CameraView cameraView;

  public final AppCompatImageView leftGuideImage;

  public final FrameLayout overlayFrame;

  public final AppCompatTextView instructionText;

  public final AppCompatImageView rightGuideImage;

  public final AppCompatImageView bottomStatusImage;

  public final AppCompatButton retryButton;

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView topStatusImage;

  /**
   * The parameter order differs from the order the fields are declared in: the three buttons come
   * first, then rootLayout, cameraView, overlayFrame, the four images and the text. A subclass
   * must pass views in this order. The four AppCompatImageView parameters share one type, so
   * swapping two of them still compiles but binds the wrong image.
   */
  public FragmentFacialRecognitionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton cancelButton, AppCompatButton confirmButton,
      AppCompatButton retryButton, ConstraintLayout rootLayout, CameraView cameraView,
      FrameLayout overlayFrame, AppCompatImageView leftGuideImage,
      AppCompatImageView rightGuideImage, AppCompatImageView bottomStatusImage,
      AppCompatImageView topStatusImage, AppCompatTextView instructionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.retryButton = retryButton;
    this.rootLayout = rootLayout;
    this.cameraView = cameraView;
    this.overlayFrame = overlayFrame;
    this.leftGuideImage = leftGuideImage;
    this.rightGuideImage = rightGuideImage;
    this.bottomStatusImage = bottomStatusImage;
    this.topStatusImage = topStatusImage;
    this.instructionText = instructionText;
  }

  public static FragmentFacialRecognitionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFacialRecognitionBinding bind(View view,
      Object component) {
    // Three arguments select the inherited ViewDataBinding.bind, and the cast to this type expects
    // a view tree of this layout.
    return (FragmentFacialRecognitionBinding)bind(component, view, R.layout.fragment_facial_recognition);
  }

  public static FragmentFacialRecognitionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFacialRecognitionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFacialRecognitionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentFacialRecognitionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_facial_recognition, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentFacialRecognitionBinding inflate(LayoutInflater inflater,
      Object component) {
    // Detached inflation: there is no parent and attachToRoot is false.
    return (FragmentFacialRecognitionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_facial_recognition, null, false, component);
  }
}
