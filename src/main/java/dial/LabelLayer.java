package dial;

import android.graphics.Canvas;

/** Labels drawn on the dial. */
public interface LabelLayer {
    void draw(Canvas canvas);

    void onSizeChanged(int height, int width);
}
