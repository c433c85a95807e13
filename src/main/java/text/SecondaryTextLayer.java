package text;

import android.content.Context;
import android.graphics.Canvas;

/** The unit, under the value. */
public class SecondaryTextLayer extends TextLayer {
    public SecondaryTextLayer(int color, Context context, int valueTextSize, int unitTextSize, String unit) {
        super(color, context, valueTextSize, unitTextSize, unit);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawText(unit, centerX, centerY + valuePaint.getTextSize() * 1.5f + unitPaint.getTextSize() * 1.2f, unitPaint);
    }
}
