/*
 * Records the system window insets this scroll view receives and paints a scrim drawable over the
 * four inset bands along its edges, on top of its scrolled content. The scrim comes from a styled
 * attribute. fitSystemWindows stores a copy of the insets, turns drawing on when a scrim exists,
 * schedules a redraw and passes the insets to an optional listener.
 */
package me.com.mitario.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;

import me.com.mitario.ViewIds;

/**
 * ScrollView that draws a scrim over the areas covered by system window insets.
 */

public class ScrimInsetsScrollView extends ScrollView {

    public interface OnInsetsCallback {
        void onInsetsChanged(Rect insets);
    }

    private OnInsetsCallback insetsCallback;
    private Drawable scrim;
    private Rect scrimBounds = new Rect();
    private Rect insets;

    public ScrimInsetsScrollView(Context context) {
        super(context);

        initAttributes(context, null, 0);
    }

    public ScrimInsetsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs, 0);
    }

    public ScrimInsetsScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewIds.Styleable.ScrimInsetsView, defStyleAttr, 0);
        if (typedArray == null) {
            return;
        }

        scrim = typedArray.getDrawable(0);

        typedArray.recycle();
        // Own drawing stays off until insets arrive, and fitSystemWindows turns it back on when a
        // scrim is present.
        setWillNotDraw(true);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        int width = getWidth();
        int height = getHeight();
        if (insets != null && scrim != null) {
            int sc = canvas.save();
            // Translating by the scroll offset keeps the bands fixed to the visible area instead
            // of scrolling with the content.
            canvas.translate(getScrollX(), getScrollY());

            // Top
            scrimBounds.set(0, 0, width, insets.top);
            scrim.setBounds(scrimBounds);
            scrim.draw(canvas);

            // Bottom
            scrimBounds.set(0, 0, width, insets.bottom);
            // The bottom band is insets.bottom tall and moved down: with height 1000 and bottom 48
            // it covers y 952 to 1000.
            scrimBounds.offset(0, height - insets.bottom);
            scrim.setBounds(scrimBounds);
            scrim.draw(canvas);

            // Left
            scrimBounds.set(0, insets.top, insets.left, height - insets.bottom);
            scrim.setBounds(scrimBounds);
            scrim.draw(canvas);

            // Right
            scrimBounds.set(width - insets.right, insets.top, width,
                    height - insets.bottom);
            scrim.setBounds(scrimBounds);
            scrim.draw(canvas);

            canvas.restoreToCount(sc);
        }
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // A copy is stored so later changes to the passed Rect do not affect what draw uses.
        this.insets = new Rect(insets);
        setWillNotDraw(scrim == null);
        ViewCompat.postInvalidateOnAnimation(this);
        if (insetsCallback != null) {
            insetsCallback.onInsetsChanged(insets);
        }
        // Returning true marks the insets as consumed, so they are not passed on to child views.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrim != null) {
            // While attached, the scrim can request redraws of this view through the callback;
            // detaching clears it so the drawable no longer refers to this view.
            scrim.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrim != null) {
            scrim.setCallback(null);
        }
    }

    public void setOnInsetsCallback(OnInsetsCallback callback) {
        insetsCallback = callback;
    }
}
