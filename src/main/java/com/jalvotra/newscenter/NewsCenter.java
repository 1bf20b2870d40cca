/*
 * Shows a three-tab news screen: a ViewPager whose pages are NewsItemFragments for news types 3, 4
 * and 1, a tab header kept in step with the pager, and a title bar with back and delete-all
 * buttons. selectItem records the current tab, shows that tab's divider and shows the delete
 * button only when that type has stored news. Confirming a delete clears the type and rebuilds the
 * pager. initUI also starts a news download task.
 */
package com.jalvotra.newscenter;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.jalvotra.widget.CustomDialog;
import com.quavovia.data.News;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quarevan.financial.R;

public class NewsCenter extends BaseFinancesFragment implements View.OnClickListener {
	
	/**
	 * Creates a fresh NewsItemFragment for each page and passes the news type under extra.id; the
	 * position-to-type mapping must match getType below.
	 */
	public static class NewsFragmentAdapter extends FragmentStatePagerAdapter {

		public NewsFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			int type = 3;
			
			switch (position) {
			case 0: type = 3; break;
			case 1: type = 4; break;
			case 2: type = 1; break;
			}
			
			NewsItemFragment item = new NewsItemFragment();
			Bundle args = new Bundle();
			args.putInt("extra.id", type);
			item.setRequestData(args);
			return item;
		}

		@Override
		public int getCount() {
			return 3;
		}
		
	}
	
	/**
	 * Divider views indexed by tab position 0 to 2, the same positions the pager and getType use.
	 */
	private View[] mItemDividers;
	private ViewPager mViewPager;
	private int mPosition;

	@Override
	protected int getRootLayoutId() {
		return R.layout.news_center;
	}

	@Override
	protected void initUI() {
		UserActionLog.getInstance().onSave(5029);
		
		initTitle();
		// initItemDividers must run before selectItem(0), which reads mItemDividers.
		initItemDividers();
		
		mViewPager = (ViewPager) findViewById(R.id.vp);
		
		findViewById(R.id.itemRecommend).setOnClickListener(this);
		findViewById(R.id.itemFinances).setOnClickListener(this);
		findViewById(R.id.itemSystem).setOnClickListener(this);
		
		selectItem(0);
		
		NewsFragmentAdapter adapter = new NewsFragmentAdapter(getBaseActivity().getSupportFragmentManager());
		mViewPager.setAdapter(adapter);
		// Swiping calls selectItem to update the header and delete button, while header clicks
		// call selectItem and move the pager themselves.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
			@Override
			public void onPageScrollStateChanged(int state) { }
			@Override
			public void onPageSelected(int position) { selectItem(position); }
		});
		
		// The callback's onStart does nothing, and onFinish returns true without reading the
		// response.
		TaskProcessor.getInstance().createNewDownloadNewsTask(new ITaskCallback() {
			
			@Override
			public void onStart(Task task) {
				
			}
			
			@Override
			public boolean onFinish(Task task, Response res) {
				return true;
			}
		});
		
	}
	
	private void initTitle() {
		final TextView vLeft = (TextView) findViewById(R.id.vLeft);
		final TextView vTitle = (TextView) findViewById(com.soltabex.share.R.id.vTitle);
		final TextView vRight = (TextView) findViewById(R.id.vRight);
		
		vLeft.setText(R.string.txtBack);
		vTitle.setText(com.jalvotra.financessdk.R.string.titleNewsCenter);
		vRight.setText(com.jalvotra.financessdk.R.string.txtDel);
		
		vLeft.setOnClickListener(this);
		vRight.setOnClickListener(this);
	}
	
	private void initItemDividers() {
		mItemDividers = new View[3];
		mItemDividers[0] = findViewById(R.id.vRecommend);
		mItemDividers[1] = findViewById(R.id.vFinances);
		mItemDividers[2] = findViewById(R.id.vSystem);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vLeft: {
			remove();
			break;
		}
		case R.id.itemRecommend: {
			selectItem(0);
			mViewPager.setCurrentItem(0);
			break;
		}
		case R.id.itemFinances: {
			selectItem(1);
			mViewPager.setCurrentItem(1);
			break;
		}
		case R.id.itemSystem: {
			selectItem(2);
			mViewPager.setCurrentItem(2);
			break;
		}
		case R.id.vRight: {
			final CustomDialog dialog = new CustomDialog(getBaseActivity());					
			dialog.setCustomTitle("删除");
			dialog.setCustomContent("您确定要删除这些消息么");
			dialog.setCustomCancel("取消", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			dialog.setCustomSure("确定", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Deletes all news of the current tab's type, then sets a new adapter so the
					// pager creates new page fragments, and returns to the same tab.
					News.delNews(getType(mPosition));
					
					NewsFragmentAdapter adapter = new NewsFragmentAdapter(getBaseActivity().getSupportFragmentManager());
					mViewPager.setAdapter(adapter);
					mViewPager.invalidate();
					mViewPager.setCurrentItem(mPosition);	
					
					// The current type is now empty, so the delete button is hidden without
					// querying again.
					findViewById(R.id.vRight).setVisibility(View.INVISIBLE);
					dialog.dismiss();
				}
			});
			dialog.show();
			break;
		}
		}
	}
	
	/**
	 * Maps tab position to news type: 0 to 3, 1 to 4, 2 to 1, and any other value to 3.
	 */
	private int getType(int position) {
		int type = 3;
		
		switch (position) {
		case 0: type = 3; break;
		case 1: type = 4; break;
		case 2: type = 1; break;
		}
		
		return type;
	}
	
	private void selectItem(int position) {
		mPosition = position;
		
		final int dividerCount = mItemDividers.length;
		for (int j = 0; j < dividerCount; j++) {
			mItemDividers[j].setVisibility(j == position ? View.VISIBLE : View.GONE);
		}
		
		showDel(position);
	}
	
	/**
	 * Queries the tab's type and shows the delete button only when at least one row exists;
	 * INVISIBLE rather than GONE keeps the button's space in the title bar. The cursor is closed
	 * whenever it is non-null.
	 */
	private void showDel(int position) {
		Cursor cursor = News.getNewsByType(getType(position));
		
        if (cursor != null && cursor.moveToFirst() && cursor.getCount() != 0) {
        	findViewById(R.id.vRight).setVisibility(View.VISIBLE);
        } else {
        	findViewById(R.id.vRight).setVisibility(View.INVISIBLE);
        }
        
        if (cursor != null) {
        	cursor.close();
        }
	}
}
