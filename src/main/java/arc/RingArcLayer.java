package arc;

import android.content.Context;

/** The thin outer ring that follows the value. */
public class RingArcLayer extends ArcLayer {
    public RingArcLayer(int color, int max, int strokeWidth, Context context) {
        super(color, max, strokeWidth, context);
    }

    @Override
    protected float inset(int size) {
        return size * 0.05f;
    }
}
