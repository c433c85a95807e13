package text;

import android.content.Context;
import android.graphics.Canvas;

/** The value in whole numbers, below the hub. */
public class PrimaryTextLayer extends TextLayer {
    public PrimaryTextLayer(int color, Context context, int valueTextSize, int unitTextSize, String unit) {
        super(color, context, valueTextSize, unitTextSize, unit);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawText(String.valueOf(Math.round(value)), centerX, centerY + valuePaint.getTextSize() * 1.5f, valuePaint);
    }
}
