// Stand-in for Fotoapparat's io.fotoapparat.view.CameraView (a camera preview; Fotoapparat is not served).
// A plain FrameLayout that holds the place of the preview in the layout; no camera device is driven.
package io.fotoapparat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {
  public CameraView(Context context) {
    super(context);
  }

  public CameraView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
