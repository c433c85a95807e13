package background;

import android.graphics.Canvas;

/** The part of the gauge drawn under the arcs. */
public interface BackgroundLayer {
    void draw(Canvas canvas);

    void onSizeChanged(int height, int width);
}
