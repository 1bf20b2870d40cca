/*
 * Hosts the news screen: it inflates the news layout and adds a NewsCenter fragment into the
 * container whose id getFragmentContainer gives the base activity.
 */
package com.jalvotra.newscenter;

import android.os.Bundle;

import com.jalvotra.financessdk.iframe.BaseFundActivity;
import com.quarevan.financial.R;

public class NewsActivity extends BaseFundActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.news_activity);
		
		addFragment(new NewsCenter());
	}

	@Override
	public int getFragmentContainer() {
		return R.id.content;
	}
}
