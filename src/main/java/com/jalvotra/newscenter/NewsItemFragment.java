package com.jalvotra.newscenter;

import android.widget.ListView;

import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.jalvotra.financessdk.iframe.BaseFundActivity;
import com.quavovia.data.News;
import com.quarevan.financial.R;

/**
 * One tab of the news centre: the stored news of the type in the request data ("extra.id").
 */
public class NewsItemFragment extends BaseFinancesFragment {

	private AlertListAdapter mAdapter;

	@Override
	protected int getRootLayoutId() {
		return R.layout.news_item;
	}

	@Override
	protected void initUI() {
		super.initUI();
		ListView listView = (ListView) findViewById(R.id.lvNews);
		mAdapter = new AlertListAdapter(listView, (BaseFundActivity) getBaseActivity(), R.layout.news_list_item,
				News.getNewsByType(getType()), this);
		listView.setAdapter(mAdapter);
	}

	/** Reloads the list from the stored news, after one was deleted. */
	public void refresh() {
		mAdapter.setItemCursor(News.getNewsByType(getType()));
		mAdapter.notifyDataSetChanged();
	}

	private int getType() {
		return getRequestData().getInt("extra.id");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mAdapter != null) {
			mAdapter.stopTimer();
		}
	}
}
