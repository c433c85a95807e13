package shadow;

import android.graphics.Canvas;

/** A shade drawn over the gauge. */
public interface ShadowLayer {
    void draw(Canvas canvas);

    void onSizeChanged(int height, int width);
}
