package me.com.mitario.ui.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the banners of a horizontal list and draws one dot per banner under them, the dot of
 * the first visible banner in the active colour, the others in the inactive one. Sizes are in dp.
 */
public class BannerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int padding;
    private final int marginBottom;
    private final int marginTop;
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BannerItemDecoration(int spacing, int padding, int marginBottom, int inactiveColor, int activeColor, int marginTop) {
        this.spacing = spacing;
        this.padding = padding;
        this.marginBottom = marginBottom;
        this.marginTop = marginTop;
        inactivePaint.setColor(inactiveColor);
        activePaint.setColor(activeColor);
    }

    private static int px(View view, int dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(px(view, spacing), 0, px(view, spacing), px(view, marginBottom + marginTop));
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) return;
        int count = adapter.getItemCount();
        int active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        float radius = px(parent, 3);
        float step = px(parent, padding);
        float startX = (parent.getWidth() - step * (count - 1)) / 2f;
        float y = parent.getHeight() - px(parent, marginBottom);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * step, y, radius, i == active ? activePaint : inactivePaint);
        }
    }
}
