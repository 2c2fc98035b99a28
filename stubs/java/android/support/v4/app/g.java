// Stand-in for the support library's DialogFragment (obfuscated member names), over android.app.DialogFragment.
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class g extends DialogFragment {

    public final Activity i() { return getActivity(); }

    public final String a(int resId) { return getString(resId); }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) { return c(savedInstanceState); }

    public Dialog c(Bundle savedInstanceState) { return super.onCreateDialog(savedInstanceState); }

    public void a() { dismiss(); }

    public void a(FragmentManager manager, String tag) { show(manager.manager, tag); }
}
