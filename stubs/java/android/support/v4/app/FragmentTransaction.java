// Stand-in for the support library's FragmentTransaction (obfuscated member names), over android.app.FragmentTransaction.
package android.support.v4.app;

import android.app.Fragment;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) { this.transaction = transaction; }

    public FragmentTransaction a(Fragment fragment, String tag) {
        transaction.add(fragment, tag);
        return this;
    }

    public FragmentTransaction b(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    public FragmentTransaction b(int containerId, Fragment fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }

    public int a() { return transaction.commit(); }

    public int b() { return transaction.commitAllowingStateLoss(); }
}
