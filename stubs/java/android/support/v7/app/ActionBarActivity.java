// Stand-in for the appcompat ActionBarActivity (obfuscated member names), over android.app.Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class ActionBarActivity extends Activity {

    public ActionBar g() { return new ActionBar(this, getActionBar()); }

    public ActionBar getSupportActionBar() { return g(); }

    public FragmentManager e() { return new FragmentManager(getFragmentManager()); }

    public void supportInvalidateOptionsMenu() { invalidateOptionsMenu(); }

    public void o_() { invalidateOptionsMenu(); }
}
