/*
 * Keeps the pager fragment's selected position and date in step with the page the user lands on,
 * and shows that date as the toolbar title; scroll callbacks are ignored.
 */
package net.sylenix.campus.android.views.activities.main.today;

import android.support.v4.view.ViewPager;

import net.sylenix.campus.core.datetime.DateLabels;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final TodayPagerFragment fragment;

    PageChangeListener(TodayPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectedPosition = position;
        // selectedDate is set first because the title below and TodayViewPager's page lookup both
        // read it.
        fragment.selectedDate = fragment.adapter.getDateForPosition(position);

        fragment.toolbar.setTitle(DateLabels.formatRelativeDay(fragment.selectedDate));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
