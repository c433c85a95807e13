package arc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** A gauge arc over 270 degrees, from the lower left, that fills in proportion to the value. */
public abstract class ArcLayer {
    protected static final float START_ANGLE = 135f;
    protected static final float SWEEP = 270f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF bounds = new RectF();
    protected final int max;
    protected final Context context;
    protected float value;

    protected ArcLayer(int color, int max, int strokeWidth, Context context) {
        this.max = max;
        this.context = context;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void onSizeChanged(int height, int width) {
        float inset = inset(Math.min(width, height));
        bounds.set(inset, inset, width - inset, height - inset);
    }

    protected abstract float inset(int size);

    public void draw(Canvas canvas) {
        float fraction = max > 0 ? Math.max(0f, Math.min(1f, value / max)) : 0f;
        canvas.drawArc(bounds, START_ANGLE, SWEEP * fraction, false, paint);
    }
}
