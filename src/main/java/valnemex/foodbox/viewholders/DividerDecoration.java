/*
 * Reserves the drawable's intrinsic height below every row and paints the drawable into that gap,
 * spanning the list's width inside its horizontal padding.
 */
package valnemex.foodbox.viewholders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable under each row of a RecyclerView.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerDecoration(Context context, int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, so the space appears below each row, including the last one.
        outRect.bottom = divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts at the row's bottom plus its bottom margin, where the reserved gap begins;
            // with a bottom of 200, a margin of 8 and a 2-pixel drawable, the bounds run from 208
            // to 210.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
