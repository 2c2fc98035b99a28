/*
 * Maps pager positions to days around a base date fixed when the adapter is created. It builds one
 * day fragment per position on first request and caches it.
 */
package net.sylenix.campus.android.views.activities.main.today;

import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import java.util.Date;

import net.sylenix.campus.core.datetime.DateUtils;

class TodayPagerAdapter extends FragmentPagerAdapter {
    private final Date baseDate;
    private final SparseArray<Fragment> fragmentCache;

    TodayPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.baseDate = new Date();
        this.fragmentCache = new SparseArray<>();
    }

    private static Fragment createFragment(Date date) {
        Fragment fragment = new TodayFragment();
        Bundle args = new Bundle();
        args.putSerializable("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    // Position 50000 is the day the adapter was created.
    int getPositionForDate(Date date) {
        // For example, a date three days before the base date gives 50000 - 3 = 49997.
        return 50_000 + DateUtils.daysBetween(baseDate, date);
    }

    @Override
    public Fragment getItem(int position) {
        // Later calls for the same position return the cached fragment, so each page keeps one
        // fragment instance for the adapter's lifetime.
        if (fragmentCache.get(position) == null) {
            fragmentCache.put(position, createFragment(getDateForPosition(position)));
        }
        return fragmentCache.get(position);
    }

    @Override
    public int getCount() {
        // 100000 pages cover 50000 days before the base date (position 0) and 49999 days after it
        // (position 99999).
        return 100_000;
    }

    Date getDateForPosition(int position) {
        return DateUtils.addDays(baseDate, position - 50_000);
    }
}
