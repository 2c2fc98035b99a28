// Stand-in for the support library's FragmentManager (obfuscated member names), over android.app.FragmentManager.
package android.support.v4.app;

import android.app.Fragment;

public class FragmentManager {
    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) { this.manager = manager; }

    public FragmentTransaction a() { return new FragmentTransaction(manager.beginTransaction()); }

    public Fragment a(int id) { return manager.findFragmentById(id); }

    public Fragment a(String tag) { return manager.findFragmentByTag(tag); }
}
