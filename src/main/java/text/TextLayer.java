package text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/** Text drawn in the gauge, centred horizontally. */
public abstract class TextLayer {
    protected final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final String unit;
    protected float centerX;
    protected float centerY;
    protected float value;

    protected TextLayer(int color, Context context, int valueTextSize, int unitTextSize, String unit) {
        this.unit = unit;
        valuePaint.setColor(color);
        valuePaint.setTextSize(valueTextSize);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setColor(color);
        unitPaint.setTextSize(unitTextSize);
        unitPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void onSizeChanged(int height, int width) {
        centerX = width / 2f;
        centerY = height / 2f;
    }

    public abstract void draw(Canvas canvas);
}
