package shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** A thin shade along the inner edge of the track. */
public class DefaultShadowLayer implements ShadowLayer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public DefaultShadowLayer(int color, int strokeWidth, Context context) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth * 2);
    }

    @Override
    public void onSizeChanged(int height, int width) {
        float inset = Math.min(width, height) * 0.2f;
        bounds.set(inset, inset, width - inset, height - inset);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawArc(bounds, 135f, 270f, false, paint);
    }
}
