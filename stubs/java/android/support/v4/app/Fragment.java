// Stand-in for the support library's Fragment (obfuscated member names), over android.app.Fragment.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    public final Activity i() { return getActivity(); }

    public final Bundle h() { return getArguments(); }

    public void g(Bundle args) { setArguments(args); }

    public final Resources j() { return getResources(); }

    public final String a(int resId) { return getString(resId); }

    public final boolean m() { return isAdded(); }

    public View p() { return getView(); }

    public final FragmentManager l() { return new FragmentManager(getChildFragmentManager()); }

    public void e(boolean retain) { setRetainInstance(retain); }

    public void a(Intent intent) { startActivity(intent); }

    @Override
    public void onCreate(Bundle savedInstanceState) { a(savedInstanceState); }

    public void a(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) { a(view, savedInstanceState); }

    public void a(View view, Bundle savedInstanceState) { super.onViewCreated(view, savedInstanceState); }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) { d(savedInstanceState); }

    public void d(Bundle savedInstanceState) { super.onActivityCreated(savedInstanceState); }

    @Override
    public void onResume() { q(); }

    public void q() { super.onResume(); }

    @Override
    public void onPause() { r(); }

    public void r() { super.onPause(); }

    @Override
    public void onDestroyView() { f(); }

    public void f() { super.onDestroyView(); }
}
