package dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/** The dial: tick marks every 27 degrees along the gauge. */
public class CipherParams {
    private static final int TICKS = 10;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float radius;

    public CipherParams(int color, Context context) {
        paint.setColor(color);
        paint.setStrokeWidth(2f);
    }

    public void onSizeChanged(int height, int width) {
        centerX = width / 2f;
        centerY = height / 2f;
        radius = Math.min(width, height) * 0.28f;
    }

    public void draw(Canvas canvas) {
        for (int i = 0; i <= TICKS; i++) {
            double angle = Math.toRadians(135 + 270.0 * i / TICKS);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            canvas.drawLine(centerX + cos * radius * 0.9f, centerY + sin * radius * 0.9f,
                    centerX + cos * radius, centerY + sin * radius, paint);
        }
    }
}
