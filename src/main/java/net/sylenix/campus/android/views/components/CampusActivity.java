/*
 * Base activity whose public resumed flag tells fragment code whether a fragment may be added now,
 * and whose setTitle also copies each title onto the support action bar.
 */
package net.sylenix.campus.android.views.components;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class CampusActivity extends ActionBarActivity {

	public boolean resumed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resumed = true;
	}

	@Override
	protected void onDestroy() {
		resumed = false;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Cleared once state is saved, so ConfirmDialogFragment skips showing until onResume sets
		// the flag again.
		resumed = false;
		super.onSaveInstanceState(outState);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		getSupportActionBar().setTitle(title);
	}
}
