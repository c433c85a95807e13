package needle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/** A needle from the centre that points at the value on the 270-degree scale. */
public abstract class NeedleLayer {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final int max;
    protected float centerX;
    protected float centerY;
    protected float length;
    protected float value;

    protected NeedleLayer(int color, int max, Context context) {
        this.max = max;
        paint.setColor(color);
        paint.setStrokeWidth(4f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void onSizeChanged(int height, int width) {
        centerX = width / 2f;
        centerY = height / 2f;
        length = Math.min(width, height) * lengthFactor();
    }

    protected abstract float lengthFactor();

    public void draw(Canvas canvas) {
        float fraction = max > 0 ? Math.max(0f, Math.min(1f, value / max)) : 0f;
        double angle = Math.toRadians(135 + 270.0 * fraction);
        canvas.drawLine(centerX, centerY, centerX + (float) Math.cos(angle) * length,
                centerY + (float) Math.sin(angle) * length, paint);
    }
}
