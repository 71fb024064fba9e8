package com.fenrilio.liferhythm.common.view.list;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.fenrilio.liferhythm.common.BaseFragment;

/**
 * A fragment built around one list view and its adapter.
 */
public abstract class BaseListFragment extends BaseFragment {

	protected View rootView;
	private ListView listView;
	private BaseAdapter adapter;

	protected void setListView(ListView listView) {
		this.listView = listView;
	}

	/**
	 * Also sets the adapter on the list view, so setListView must run first.
	 */
	protected void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		listView.setAdapter(adapter);
	}

	protected BaseAdapter getAdapter() {
		return adapter;
	}

	protected abstract void loadData();

	public Context getActivityContext() {
		return getActivity();
	}

	/**
	 * The list position less the list's header views, that is the adapter's position.
	 */
	public int getDataPosition(int position) {
		return position - listView.getHeaderViewsCount();
	}
}
