package background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** The full 270-degree track that the progress arc fills. */
public class DefaultBackgroundLayer implements BackgroundLayer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public DefaultBackgroundLayer(int color, int strokeWidth, Context context) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth * 8);
    }

    @Override
    public void onSizeChanged(int height, int width) {
        float inset = Math.min(width, height) * 0.15f;
        bounds.set(inset, inset, width - inset, height - inset);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawArc(bounds, 135f, 270f, false, paint);
    }
}
