/*
 * List adapter for message rows. setMessages copies the given messages into the adapter's own list
 * and refreshes the view. getView reuses rows by keeping a ViewHolder in each row's tag, and bind
 * fills the title, summary, a relative time label and an icon loaded through Volley. Read messages
 * get a grey title, unread ones a black title.
 */
package com.lanrovan.android.messagecentersdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.android.messagecentersdk.vo.DateTime;
import com.lanrovan.android.messagecentersdk.vo.LruImageCache;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    @Override
    public Object getItem(int position) {
        // Goes through getMessage, so an out-of-range position gives null instead of throwing.
        return getMessage(position);
    }

    /**
     * One holder per inflated row. createView must run before bind, because bind and formatTime
     * use the context stored there.
     */
    public static class ViewHolder {
        private Context context;
        private NetworkImageView iconView;
        private TextView titleView;
        private TextView summaryView;
        private TextView timeView;
        private View rootView;
        final MessageAdapter adapter;

        public ViewHolder(MessageAdapter adapter) {
            this.adapter = adapter;
        }

        public View createView(Context context, LayoutInflater inflater) {
            rootView = inflater.inflate(R.layout.mc_lay_message_item, null, false);
            this.context = context;
            titleView = (TextView) rootView.findViewById(R.id.tvTitle);
            summaryView = (TextView) rootView.findViewById(R.id.tvSummary);
            timeView = (TextView) rootView.findViewById(R.id.tvCreateTime);
            iconView = (NetworkImageView) rootView.findViewById(R.id.ivIcon);
            return rootView;
        }

        public void bind(MsgInfo info) {
            // A null message leaves a recycled row showing whatever it last displayed.
            if (info != null) {
                titleView.setText(info.title);
                summaryView.setText(info.summary);
                timeView.setText(formatTime(info.createTime));
                // The default icon shows while the image loads and when there is no URL.
                iconView.setDefaultImageResId(R.drawable.mc_ico_remind);
                // 加载图片
                if (!StrUtils.isEmpty(info.icon)) {
                    LruImageCache imageCache = LruImageCache.getInstance();
                    // A new ImageLoader is built on each bind, but each one shares the singleton
                    // LruImageCache and the default request queue.
                    ImageLoader imageLoader = new ImageLoader(VolleyTools.getDefaultRequestQueue(), imageCache);
                    iconView.setImageUrl(info.icon, imageLoader);
                } else {
                    // Clearing the URL drops any image left on a recycled row, so the default icon
                    // shows.
                    iconView.setImageUrl(null, null);
                }
                // 标题颜色
                if (info.isRead) {
                    titleView.setTextColor(context.getResources().getColor(R.color.mc_txt_grey_2));
                } else {
                    titleView.setTextColor(context.getResources().getColor(R.color.mc_txt_black));
                }
            }
        }

        private String formatTime(long timestamp) {
            // createTime is in seconds and is scaled to milliseconds, so 1,500,000,000 becomes
            // 1,500,000,000,000.
            DateTime msgTime = new DateTime(timestamp * 1000L);
            // The absolute value means a time one day ahead gets the same label as one day behind.
            int dis = (int) Math.abs(DateTime.daysBetween(msgTime.getTimeInMillis(), System.currentTimeMillis()));
            if (dis == 0) { // 0表示今天
                return context.getString(R.string.mc_item_create_time, msgTime.getHour(), msgTime.getMinute());
            } else if (dis == 1) { // 1表示昨天
                return "昨天";
            } else if (dis == 2) { // 2表示前天
                return "前天";
            } else {
                // Any distance of three days or more shows the full year, month and day through
                // the date format string.
                return context.getString(R.string.mc_item_create_date, msgTime.getYear(), msgTime.getMonth(), msgTime.getDay());
            }
        }
    }


    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The adapter owns this list. Later changes to a caller's list do not reach the rows until
     * setMessages is called again.
     */
    private List<MsgInfo> messages;

    public MessageAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        messages = new ArrayList<>();
    }

    public void setMessages(List<MsgInfo> messages) {
        // The list is cleared first, so passing null leaves the adapter empty.
        this.messages.clear();
        if (messages != null) {
            this.messages.addAll(messages);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    public MsgInfo getMessage(int position) {
        // Negative positions and positions at or past the count give null, so callers such as the
        // fragment's header-shifted -1 are safe to pass.
        return position < getCount() && position >= 0 ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers look messages up by position, not by id.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row gets a holder stored in its tag, and a recycled row hands back the holder it
        // already carries.
        if (convertView == null) {
            viewHolder = new ViewHolder(this);
            convertView = viewHolder.createView(context, inflater);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.bind(getMessage(position));
        return convertView;
    }
}
