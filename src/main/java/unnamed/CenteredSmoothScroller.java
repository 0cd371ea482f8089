/*
 * One override changes how far each scroll must move the target; all other scrolling is
 * LinearSmoothScroller's.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that stops with the target item in the middle of the list.
 */
public class CenteredSmoothScroller extends LinearSmoothScroller {

    public CenteredSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Example: a box from 0 to 1000 and a view from 100 to 300 give 500 - 200 = 300, which
        // moves the view's centre onto the box's centre. snapPreference is ignored.
        return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
    }
}
