package arc;

import android.content.Context;

/** The wide inner arc that shows the current value. */
public class ProgressArcLayer extends ArcLayer {
    public ProgressArcLayer(int color, int max, int strokeWidth, Context context) {
        super(color, max, strokeWidth * 8, context);
    }

    @Override
    protected float inset(int size) {
        return size * 0.15f;
    }
}
