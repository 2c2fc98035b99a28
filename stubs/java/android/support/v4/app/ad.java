// Stand-in for the support library's ListFragment (obfuscated member names), over the stand-in Fragment.
package android.support.v4.app;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class ad extends Fragment {
    private ListAdapter adapter;
    private ListView list;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(i());
        TextView empty = new TextView(i());
        empty.setId(android.R.id.empty);
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ListView listView = new ListView(i());
        listView.setId(android.R.id.list);
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        list = (ListView) view.findViewById(android.R.id.list);
        list.setEmptyView(view.findViewById(android.R.id.empty));
        list.setOnItemClickListener((parent, v, position, id) -> a((ListView) parent, v, position, id));
        list.setAdapter(adapter);
        super.a(view, savedInstanceState);
    }

    @Override
    public void f() {
        list = null;
        super.f();
    }

    public void a(ListView l, View v, int position, long id) {
    }

    public void a(ListAdapter adapter) {
        this.adapter = adapter;
        if (list != null) {
            list.setAdapter(adapter);
        }
    }

    public void setListAdapter(ListAdapter adapter) { a(adapter); }

    public ListAdapter b() { return adapter; }

    public ListView a() {
        if (list == null) {
            throw new IllegalStateException("Content view not yet created");
        }
        return list;
    }

    public ListView getListView() { return a(); }

    public void setEmptyText(CharSequence text) { ((TextView) a().getEmptyView()).setText(text); }
}
