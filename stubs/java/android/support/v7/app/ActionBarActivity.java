// Stand-in for the appcompat ActionBarActivity, over android.app.Activity; its fragment manager is the framework's, as the stand-in fragments are framework fragments.
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

public class ActionBarActivity extends Activity {

    public ActionBar getSupportActionBar() { return new ActionBar(this, getActionBar()); }

    public FragmentManager getSupportFragmentManager() { return getFragmentManager(); }

    public void supportInvalidateOptionsMenu() { invalidateOptionsMenu(); }
}
