// Stand-in for the DirectionalViewPager library: a small pager showing fragment pages from a FragmentPagerAdapter.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class DirectionalViewPager extends ViewGroup {
    public static final int VERTICAL = 1;

    private final SparseArray<Object> pages = new SparseArray<>();
    private final int touchSlop;
    private int orientation;
    private FragmentPagerAdapter adapter;
    private ViewPager.OnPageChangeListener listener;
    private int current;
    private int offscreenLimit = 1;
    private float downPosition;
    private boolean dragging;

    public DirectionalViewPager(Context context) {
        this(context, null);
    }

    public DirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = limit;
        requestLayout();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int item) {
        current = item;
        scrollTo(0, 0);
        if (listener != null) {
            listener.onPageSelected(item);
        }
        requestLayout();
    }

    private void populate() {
        int from = Math.max(0, current - offscreenLimit);
        int to = Math.min(adapter.getCount() - 1, current + offscreenLimit);
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (pages.keyAt(i) < from || pages.keyAt(i) > to) {
                adapter.destroyItem(this, pages.keyAt(i), pages.valueAt(i));
                pages.removeAt(i);
            }
        }
        for (int position = from; position <= to; position++) {
            if (pages.get(position) == null) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        adapter.finishUpdate(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adapter != null) {
            populate();
        }
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < pages.size(); i++) {
            View view = ((android.app.Fragment) pages.valueAt(i)).getView();
            if (view != null && view.getParent() == this) {
                int offset = pages.keyAt(i) - current;
                int left = orientation == VERTICAL ? 0 : offset * width;
                int top = orientation == VERTICAL ? offset * height : 0;
                view.layout(left, top, left + width, top + height);
            }
        }
    }

    private float position(MotionEvent ev) {
        return orientation == VERTICAL ? ev.getY() : ev.getX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downPosition = position(ev);
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(position(ev) - downPosition) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int size = orientation == VERTICAL ? getHeight() : getWidth();
        int distance = (int) (downPosition - position(ev));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPosition = position(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && listener != null) {
                    listener.onPageScrollStateChanged(1);
                }
                dragging = true;
                scrollTo(orientation == VERTICAL ? 0 : distance, orientation == VERTICAL ? distance : 0);
                if (listener != null && size > 0) {
                    float scrolled = current + distance / (float) size;
                    int page = (int) Math.floor(scrolled);
                    listener.onPageScrolled(page, scrolled - page, (int) ((scrolled - page) * size));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Release settles by drag distance alone, a quarter of the page either way, and
                // jumps there without animation; the library's pager also weighs fling velocity
                // and scrolls smoothly to the page.
                int step = distance > size / 4 ? 1 : distance < -size / 4 ? -1 : 0;
                int target = ev.getActionMasked() == MotionEvent.ACTION_UP ? current + step : current;
                if (target != current && target >= 0 && adapter != null && target < adapter.getCount()) {
                    setCurrentItem(target);
                } else {
                    scrollTo(0, 0);
                }
                if (listener != null) {
                    listener.onPageScrollStateChanged(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
