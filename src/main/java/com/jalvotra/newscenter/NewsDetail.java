package com.jalvotra.newscenter;

import android.view.View;
import android.widget.TextView;

import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.quarevan.financial.R;

/**
 * A news item without a link: its stored text ("extra.news.detail" in the request data).
 */
public class NewsDetail extends BaseFinancesFragment implements View.OnClickListener {

	@Override
	protected int getRootLayoutId() {
		return R.layout.news_detail;
	}

	@Override
	protected void initUI() {
		super.initUI();
		TextView vLeft = (TextView) findViewById(R.id.vLeft);
		TextView vTitle = (TextView) findViewById(R.id.vTitle);
		vLeft.setText(R.string.txtBack);
		vTitle.setText(R.string.titleNewsDetail);
		vLeft.setOnClickListener(this);
		((TextView) findViewById(R.id.tvDetail)).setText(getRequestData().getString("extra.news.detail"));
	}

	@Override
	public void onClick(View v) {
		remove();
	}
}
