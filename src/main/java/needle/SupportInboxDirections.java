package needle;

import android.content.Context;

/** The long speed needle. */
public class SupportInboxDirections extends NeedleLayer {
    public SupportInboxDirections(int color, int max, Context context) {
        super(color, max, context);
    }

    @Override
    protected float lengthFactor() {
        return 0.3f;
    }
}
