/*
 * Activity that hosts a ListFragment, found by id in the activity_header_list layout, with helpers
 * to set its ItemAdapter and reach its ListView. Any options item, including the home-as-up button
 * it enables, finishes the activity.
 */
package net.sylenix.campus.android.views.components.lists;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.CampusActivity;

public class ListActivity extends CampusActivity {

	protected void setAdapter(ItemAdapter adapter) {
		getListFragment().setListAdapter(adapter);
	}

	/**
	 * Returns null until setContentView has inflated the layout, so the helpers need onCreate to
	 * have finished first.
	 */
	ListFragment getListFragment() {
		return (ListFragment) getSupportFragmentManager().findFragmentById(R.id.list_fragment);
	}

	protected ListView getListView() {
		return getListFragment().getListView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_header_list);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		finish();
		return super.onOptionsItemSelected(menuItem);
	}
}
