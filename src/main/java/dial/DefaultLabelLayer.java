package dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/** The hub in the middle of the dial that the needles turn around. */
public class DefaultLabelLayer implements LabelLayer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float radius;

    public DefaultLabelLayer(int color, Context context) {
        paint.setColor(color);
    }

    @Override
    public void onSizeChanged(int height, int width) {
        centerX = width / 2f;
        centerY = height / 2f;
        radius = Math.min(width, height) * 0.03f;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
