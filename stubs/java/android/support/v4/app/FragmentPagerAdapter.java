// Stand-in for the support library's FragmentPagerAdapter, over android.app.FragmentManager.
package android.support.v4.app;

import android.view.ViewGroup;

/**
 * Unlike the support library class, which extends PagerAdapter, this stub extends Object and takes
 * an android.app.FragmentManager, so it cannot be set on a ViewPager.
 */
public abstract class FragmentPagerAdapter {
    private final android.app.FragmentManager manager;
    private android.app.FragmentTransaction transaction;

    public FragmentPagerAdapter(android.app.FragmentManager manager) { this.manager = manager; }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = manager.beginTransaction();
        }
        String tag = "android:switcher:" + container.getId() + ":" + position;
        android.app.Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = manager.beginTransaction();
        }
        transaction.detach((android.app.Fragment) object);
    }

    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            transaction = null;
            manager.executePendingTransactions();
        }
    }
}
