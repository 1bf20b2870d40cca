package com.lanrovan.android.bbs.sdk.tipstab.feeds;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;

import java.util.List;

/**
 * The selected type's questions, one row each (title, who answered, what); a tap opens that
 * answer. The members to follow, when offered, take the first row.
 */
public class BBSTipsTabFeedsAdapter extends BBSMultipartAdapter.SubAdapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private BBSTipsTabFeedsData feedsData;
    private List<BBSTipsTabDarenData.DataBean> darenList;

    public BBSTipsTabFeedsAdapter(BBSMultipartAdapter multipartAdapter, Activity activity) {
        super(multipartAdapter);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bbs_tips_tab_text_row, parent, false)) {
        };
    }

    private boolean hasDaren() {
        return darenList != null && !darenList.isEmpty();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        if (hasDaren() && position == 0) {
            StringBuilder names = new StringBuilder();
            for (BBSTipsTabDarenData.DataBean daren : darenList) {
                names.append(names.length() == 0 ? "" : "、").append(daren.nickName);
            }
            text.setText(text.getResources().getString(R.string.bbs_tips_tab_daren, names));
            text.setOnClickListener(null);
            return;
        }
        final BBSTipsTabFeedsData.DataBean feed = feedsData.list.get(position - (hasDaren() ? 1 : 0));
        text.setText(feed.title + "\n" + feed.nickName + "：" + feed.summary);
        text.setOnClickListener(v -> BBSLibLaunchUtils.openUrl(activity, Uri.parse("nt://sdk-bbs2/answer_detail")
                .buildUpon().appendQueryParameter("tid", feed.questionId)
                .appendQueryParameter("pid", feed.answerId).build().toString()));
    }

    @Override
    public int getItemCount() {
        return (hasDaren() ? 1 : 0) + (BBSTipsTabFeedsData.isEmpty(feedsData) ? 0 : feedsData.list.size());
    }

    public BBSTipsTabFeedsData getFeedsData() {
        return feedsData;
    }

    public void setFeedsData(BBSTipsTabFeedsData feedsData) {
        this.feedsData = feedsData;
        notifyDataSetChanged();
    }

    public void setDarenList(List<BBSTipsTabDarenData.DataBean> darenList) {
        this.darenList = darenList;
        notifyDataSetChanged();
    }
}
