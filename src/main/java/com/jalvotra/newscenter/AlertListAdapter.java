/*
 * Turns a news cursor into list rows: entries that have an image but no title are gathered into
 * one banner list at row 0, and every other entry becomes its own row. Each row binds one item:
 * its title, its date, a cached or downloaded image, a tap that opens a detail fragment or a web
 * page, and a long press that deletes it after confirmation. Images are looked up locally by the
 * last URL path segment; on a miss, a DownloadImageTask fetches, saves and shows them, finding its
 * target view through the view tag. When banners exist, a Timer rotates banner images, sharing
 * mCurIndex with the indicator dots.
 */
package com.jalvotra.newscenter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.financessdk.iframe.BaseFundActivity;
import com.jalvotra.financessdk.iframe.BaseWebFragment;
import com.jalvotra.multimediamanager.ImageUtil;
import com.jalvotra.multimediamanager.MultimediaRepository;
import com.jalvotra.widget.CustomDialog;
import com.quavovia.Frame;
import com.quavovia.data.Attachment;
import com.quavovia.data.News;
import com.quavovia.util.FileUtil;
import com.quavovia.util.Helper;
import com.quarevan.financial.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AlertListAdapter extends BaseAdapter {
	
	/**
	 * One news entry copied out of the cursor, so rows no longer depend on the cursor once it is
	 * closed.
	 */
	private class AlertItem {
		String title;
		String imageUrl;
		String url;
		String comments;
		long releaseTime;
		int id;
		boolean isRead;
	}
	
	private class AlertTimerTask extends TimerTask {
		private ArrayList<AlertItem> mItems;
		private ImageView mImageView;
		public void setItem(ArrayList<AlertItem> items, ImageView view) {
			mItems = items;
			mImageView = view;
		}
		@Override
		public void run() {
			
			// Does nothing until setItem has supplied both the banner list and the view.
			if (mImageView == null || mItems == null)
				return ;
			
			// Runs on the Timer thread and picks the next banner round-robin: with three banners,
			// mCurIndex 0,1,2,3 selects 0,1,2,0. The cached bitmap is then loaded off the UI
			// thread.
			final AlertItem item = mItems.get((mCurIndex++) % mItems.size());
			String[] imageNames = item.imageUrl.split("/");
			final Bitmap bitmap = MultimediaRepository.getInstance().getBitmap(Attachment.FILE_PATH + "/" + imageNames[imageNames.length-1], true);
			
			// View changes and the AsyncTask start are posted to the UI thread, because this
			// method runs on the Timer's background thread.
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (bitmap != null) {
						mImageView.setImageBitmap(bitmap);
						refreshIndicate();
					} else {
						mImageView.setImageResource(R.drawable.banners_alert_item_loading);
						DownloadImageTask task = new DownloadImageTask(item);
						task.execute();
					}
				}
			});
			mImageView.setTag(item);
			mImageView.setOnClickListener(mBannerClickListener);
		}
		
	}
	
	/**
	 * Fetches one item's image in the background. The result is applied only to a view still
	 * tagged with that same item, so a recycled row now showing another item is left alone.
	 */
	private class DownloadImageTask extends AsyncTask<Void, Void, Bitmap> {
		
		private AlertItem mItem;
		
		public DownloadImageTask(AlertItem item) {
			mItem = item;
		}
		
		@Override
		protected Bitmap doInBackground(Void... params) {
			return loadImageFromNetwork(mItem.imageUrl);
		}
		
		@Override
		protected void onPostExecute(Bitmap result) {

			if (mListView == null || mItem == null || result == null) {
				return ;
			}
			
			// findViewWithTag matches on equals, which AlertItem inherits from Object, so only the
			// exact item instance bound earlier is found.
			ImageView iv = (ImageView) mListView.findViewWithTag(mItem);
			if (iv != null) {
				iv.setImageBitmap(result);
				refreshIndicate();
			}
		}
	}
	
	/**
	 * Row data: each element is an AlertItem, except index 0, which may instead hold an ArrayList
	 * of banner AlertItems.
	 */
	private ArrayList<Object> mAlertItem;
	private ViewGroup mImageIndicate;
	
	private LayoutInflater mInflater;
	private int mLayoutResId;
	private BaseFundActivity mContext;
	private Cursor mItemCursor;
	/**
	 * Banner rotation counter, advanced by the timer task and read modulo the dot count by
	 * refreshIndicate.
	 */
	private int mCurIndex;
	private NewsItemFragment mOwner;
	private Timer mTimer;
	private AlertTimerTask mTimerTask;
	private ListView mListView;
	
	public AlertListAdapter(ListView listview, BaseFundActivity context, int layoutResId, Cursor c, NewsItemFragment owner) {
		
		mAlertItem = new ArrayList<Object>();
		mCurIndex = 0;
		mListView = listview;
		mLayoutResId = layoutResId;
		mContext = context;
		mItemCursor = c;
		mInflater = LayoutInflater.from(context);
		
		initAlertItem(c);
		mOwner = owner;
	}
	
	/**
	 * Rebuilds the rows from c and then closes it, so each cursor serves one pass. A fresh cursor
	 * should be supplied through setItemCursor before the next notifyDataSetChanged.
	 */
	private void initAlertItem(Cursor c) {
		mAlertItem.clear();
		
		if (c != null && c.moveToFirst()) {
			ArrayList<AlertItem> datas = new ArrayList<AlertListAdapter.AlertItem>();
			do {
				AlertItem item = new AlertItem();
				// The title, newsdate, comments and url columns must exist or
				// getColumnIndexOrThrow throws; imageurl, isread and id use getColumnIndex, which
				// returns -1 for a missing column.
				item.title = c.getString(c.getColumnIndexOrThrow("title"));
				item.releaseTime = c.getLong(c.getColumnIndexOrThrow("newsdate"));
				item.imageUrl = c.getString(c.getColumnIndex("imageurl"));
				item.isRead = c.getInt(c.getColumnIndex("isread")) > 0;
				item.id = c.getInt(c.getColumnIndex("id"));
				item.comments = c.getString(c.getColumnIndexOrThrow("comments"));
				item.url = c.getString(c.getColumnIndexOrThrow("url"));
				
				// items with an image but no title are banners, collected into one list entry
				if ((item.imageUrl != null && item.imageUrl.length() > 0) && 
						(item.title == null || item.title.length() <= 0)) {
					datas.add(item);
				} else {
					mAlertItem.add(item);
				}
				
			} while (c.moveToNext());
			
			if (c != null) {
				c.close();
			}
			
			// The banner list goes ahead of all other rows. The timer is created only once,
			// starting after 500 ms and repeating every 5000 ms, and later rebuilds reuse it.
			if (datas.size() > 0) {
				mAlertItem.add(0, datas);
				
				if (mTimerTask == null) {
					mTimerTask = new AlertTimerTask();
					mTimer = new Timer();
					mTimer.schedule(mTimerTask, 500, 5000);
				}
			}
		} else if (c != null) {
			c.close();
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		// Type 0 is a single news row and type 1 the banner row, matching the two types declared
		// below so a convertView is recycled only within the same kind.
		return (mAlertItem.get(position) instanceof AlertItem ? 0 : 1);
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutResId, null);
		}
		
		// The banner row (an ArrayList of banners) shows its first banner.
		Object row = getItem(position);
		// A banner row binds its first banner only.
		bindView(convertView, mContext, (AlertItem) (row instanceof AlertItem ? row : ((ArrayList<?>) row).get(0)));
		
		return convertView;
	}
	
	private View.OnClickListener mBannerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};
	
	/**
	 * Rebuilds the indicator dots: a size of 0 or 1 hides the strip; otherwise one dot per banner
	 * is added and the dot at curPosition is disabled to mark it current.
	 */
	private void initIndicate(int size, int curPosition) {
		mImageIndicate.removeAllViews();
		
		if (size <= 1)
			mImageIndicate.setVisibility(View.GONE);
		else {
			mImageIndicate.setVisibility(View.VISIBLE);
			for (int i = 0; i < size; i++) {
				ImageView image = new ImageView(mContext);
				image.setImageResource(R.drawable.indicate_alert_banner);
				
				if (curPosition == i) {
					image.setEnabled(false);
				}
				
				mImageIndicate.addView(image);
			}
		}
	}
	
	private void refreshIndicate() {
		if (mImageIndicate != null) {
			for (int i = 0; i < mImageIndicate.getChildCount(); i++) {
				// With three dots and mCurIndex 4, dot 4%3=1 is disabled and the others are
				// enabled.
				if (mCurIndex % mImageIndicate.getChildCount() == i)
					mImageIndicate.getChildAt(i).setEnabled(false);
				else
					mImageIndicate.getChildAt(i).setEnabled(true);
			}
		}
	}
	
	public void bindView(View view, Context context, final AlertItem item) {
		
		TextView tvNews = (TextView) view.findViewById(R.id.tvNews);
		
		// Read entries are drawn in the lighter color.
		tvNews.setTextColor(item.isRead ? context.getResources().getColor(com.jalvotra.fund.R.color.lightBlack) : context.getResources().getColor(com.jalvotra.fund.R.color.black));
		
		tvNews.setText(item.title);
		
		TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
		
		// releaseTime is stored in seconds and multiplied by 1000 to give milliseconds; 1000
		// becomes 1000000.
		tvDate.setText(Helper.formatter.format(item.releaseTime * 1000));
		
		ImageView iv = (ImageView) view.findViewById(R.id.ivNews);
		
		if (iv != null) {
			if (item.imageUrl == null || item.imageUrl.length() <= 0) {
				iv.setImageResource(R.drawable.default_alert_item_image);
				iv.setTag(null);
			} else {
				// The local file name is the last path segment of the URL, so a/b/c.png maps to
				// c.png under Attachment.FILE_PATH, and two URLs ending in the same name share one
				// cached file.
				String[] imageNames = item.imageUrl.split("/");

				// The tag links this view to item so a later DownloadImageTask result can find it;
				// rows without an image clear the tag so they are never matched.
				iv.setTag(item);
				Bitmap bitmap = MultimediaRepository.getInstance().getBitmap(Attachment.FILE_PATH + "/" + imageNames[imageNames.length-1], true);
				if (bitmap != null) {
					iv.setImageBitmap(bitmap);
				} else {
					iv.setImageResource(R.drawable.image_alert_item_loding);
					DownloadImageTask task = new DownloadImageTask(item);
					task.execute();
				}				
			}
		}
		
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Entries without a URL open a NewsDetail fragment built from the comments text;
				// entries with one open the URL in a web fragment over the current top fragment.
				if (!Helper.isValidString(item.url)) {
					NewsDetail detail = new NewsDetail();
					Bundle b = new Bundle();
					b.putString("extra.news.detail", item.comments);
					detail.setRequestData(b);
					mContext.addFragment(detail);
				} else {
					BaseWebFragment.goToWebFragment(mContext.getTopFragment(), item.url);
				}
			}
		});
		
		view.setOnLongClickListener(new View.OnLongClickListener(){

			@Override
			public boolean onLongClick(View v) {
				final CustomDialog dialog = new CustomDialog(mContext);					
				dialog.setCustomTitle("删除");
				dialog.setCustomContent("您确定要删除这条消息么");
				dialog.setCustomCancel("取消", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
				dialog.setCustomSure("确定", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
				        // Deletes the entry by its id, then calls refresh on the owning fragment
				        // before closing the dialog.
				        News.delNewsByUuid(item.id);
				        mOwner.refresh();
				        dialog.dismiss();
					}
				});
				dialog.show();
				
				return true;
			}
			
		});
	}

	@Override
	public int getCount() {
		return mAlertItem.size();
	}

	@Override
	public Object getItem(int position) {
		return mAlertItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports -1, so ids cannot tell rows apart.
		return -1;
	}

	public void setItemCursor(Cursor c) {
		mItemCursor = c;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// Rows and the banner timer are rebuilt from mItemCursor before the views are told to
		// redraw.
		initAlertItem(mItemCursor);
		super.notifyDataSetChanged();
	}
	
	/**
	 * The banner timer keeps firing on its own thread until this cancels it.
	 */
	public void stopTimer() {
		if (mTimerTask != null)
			mTimerTask.cancel();
		
		if (mTimer != null)
			mTimer.cancel();
	}
	
	/**
	 * Downloads and decodes an image on the calling thread, closing the stream even when decoding
	 * throws. It then saves the image under its last path segment when FileUtil.createFolder
	 * returns true. Any Exception is logged, and so is OutOfMemoryError, which is not an
	 * Exception; the bitmap decoded so far, possibly null, is returned.
	 */
	private Bitmap loadImageFromNetwork(String imageUrl) {
		Bitmap bitmap = null;
		try {
			InputStream is = new URL(imageUrl).openStream();
			try {
				bitmap = BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
			
			String[] imageNames = imageUrl.split("/");
			
			if (FileUtil.createFolder(Attachment.FILE_PATH)) {
				ImageUtil.saveImage(bitmap, Attachment.FILE_PATH + "/" + imageNames[imageNames.length-1]);
			}
				
		} catch (Exception e) {
			Frame.log("loadImageFromNetwork", "Exception : " + (e.getMessage() == null ? "" : e.getMessage()));
		} catch (OutOfMemoryError e) {
			Frame.log("loadImageFromNetwork", "OutOfMemoryError");
		}
		return bitmap;
	}
}
