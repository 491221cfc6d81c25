/*
 * Makes a smooth scroll to a position take about the configured duration however far it goes, by
 * estimating the distance in pixels and scaling each scroll step's time to it.
 */
package valnemex.foodbox.viewholders;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A LinearLayoutManager whose smooth scroll to a position takes the given duration in ms.
 */
public class ScrollingLinearLayoutManager extends LinearLayoutManager {

    private final int duration;

    public ScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int duration) {
        super(context, orientation, reverseLayout);
        this.duration = duration;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        View first = recyclerView.getChildAt(0);
        // The rows between the first visible row and the target, times the first row's height or
        // width; with the first row at 2, a target of 12 and 100-pixel rows, this gives 1000.
        int size = first == null ? 0 : Math.abs(position - getPosition(first))
                * (getOrientation() == VERTICAL ? first.getHeight() : first.getWidth());
        // At least 1, so an empty list or a scroll to the same position never divides by zero.
        final int distance = Math.max(1, size);
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScrollingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Long arithmetic avoids int overflow; with the 1000 from above, 1000 pixels take
                // the whole duration and 250 pixels take a quarter of it.
                return (int) ((long) duration * dx / distance);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
