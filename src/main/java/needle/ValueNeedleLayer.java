package needle;

import android.content.Context;

/** The short needle that marks the value near the hub. */
public class ValueNeedleLayer extends NeedleLayer {
    public ValueNeedleLayer(int color, int max, Context context) {
        super(color, max, context);
    }

    @Override
    protected float lengthFactor() {
        return 0.12f;
    }
}
