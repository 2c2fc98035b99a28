// Stand-in for the support library's FragmentPagerAdapter (obfuscated member names), over android.app.FragmentManager.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class y {
    private final android.app.FragmentManager manager;
    private android.app.FragmentTransaction transaction;

    public y(FragmentManager manager) { this.manager = manager.manager; }

    public abstract Fragment a(int position);

    public abstract int b();

    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = manager.beginTransaction();
        }
        String tag = "android:switcher:" + container.getId() + ":" + position;
        android.app.Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = a(position);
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
