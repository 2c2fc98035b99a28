/*
 * A vertical pager that lets the current day's list scroll normally. It takes over a vertical drag
 * only when that list can scroll no further in the drag direction, turning the drag into a day
 * change. To do this, it compares the event's y with the last historical y, or with the y saved
 * from the previous event, and finds the list through the adapter using the pager fragment's
 * selectedDate.
 */
package net.sylenix.campus.android.views.activities.main.today;

import android.content.Context;
import android.support.v4.view.DirectionalViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import net.sylenix.campus.android.views.components.lists.ListFragment;

public class TodayViewPager extends DirectionalViewPager {
    private TodayPagerFragment pagerFragment;
    private float lastTouchY;

    public TodayViewPager(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public TodayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Sums only the attached child rows plus one divider each, so it measures the visible rows,
     * not all items.
     */
    private static int getContentHeight(ListView listView) {
        int height = 0;
        for (int i=0; i<listView.getChildCount(); i++) {
            height += listView.getChildAt(i).getMeasuredHeight() + listView.getDividerHeight();
        }
        return height;
    }

    private boolean isDragging(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_MOVE) return false;
        float previousY = getPreviousY(event);
        float currentY = event.getY();
        // Moves of 0.5 px or less in either direction do not count as a drag.
        float deltaY = 0.5f;
        return currentY < previousY - deltaY || currentY > previousY + deltaY;
    }

    private float getPreviousY(MotionEvent event) {
        int previousHistoryIndex = event.getHistorySize() - 1;
        return previousHistoryIndex >= 0 ? event.getHistoricalY(previousHistoryIndex) : lastTouchY;
    }

    // True when the selected day's list cannot scroll any further in the swipe direction.
    private boolean isAtListEdge(MotionEvent event) {
        boolean isAtListEdge = true;
        ListView listView;

        // If the fragment or its list view cannot be obtained, the RuntimeException is caught and
        // the list is treated as being at its edge.
        try {
            ListFragment fragment = getSelectedFragment();
            listView = fragment.getListView();
        } catch (RuntimeException e) {
            return isAtListEdge;
        }

        int itemCount = listView.getCount();
        // Empty lists, and lists whose rows fit inside the view, also count as at the edge, so any
        // drag on them changes the page.
        if (itemCount != 0 && listView.getChildAt(0) != null) {
            int viewHeight = listView.getHeight();
            boolean contentSmallerThanView = getContentHeight(listView) < viewHeight;
            if (!contentSmallerThanView) {
                boolean isSwipingUp = isSwipingUp(event);
                boolean isListAtTop = listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() == 0;
                boolean isListAtBottom = listView.getLastVisiblePosition() == itemCount - 1
                        && listView.getChildAt(listView.getChildCount() - 1).getBottom() == viewHeight;
                // For example, a finger moving from y 300 to y 290 is swiping up, so the pager
                // intercepts only when the last item's bottom equals the view height.
                isAtListEdge = !isSwipingUp && isListAtTop || isSwipingUp && isListAtBottom;
            }
        }
        return isAtListEdge;
    }

    private boolean isSwipingUp(MotionEvent event) {
        float previousY = getPreviousY(event);
        return event.getY() < previousY;
    }

    private ListFragment getSelectedFragment() {
        TodayPagerAdapter adapter = (TodayPagerAdapter) getAdapter();
        return (ListFragment) adapter.getItem(adapter.getPositionForDate(pagerFragment.selectedDate));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The base call still runs so the pager tracks the gesture, but its result is replaced by
        // the edge check.
        super.onInterceptTouchEvent(ev);
        boolean intercept = isDragging(ev) && isAtListEdge(ev);
        // Saved after every event as the fallback previous y for events that carry no history.
        lastTouchY = ev.getY();
        return intercept;
    }

    void setTodayPagerFragment(TodayPagerFragment pagerFragment) {
        this.pagerFragment = pagerFragment;
    }
}
