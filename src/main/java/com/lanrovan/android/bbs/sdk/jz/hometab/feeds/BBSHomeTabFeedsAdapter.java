package com.lanrovan.android.bbs.sdk.jz.hometab.feeds;

import android.view.ViewGroup;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.hometab.BBSHomeTabTextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The "jz" home feed of the selected group: the topics, the Q&A tips (while visible), the members
 * to follow, then one row per post; a loading row while loading with no posts yet, and an end row
 * once the last page is shown.
 */
public class BBSHomeTabFeedsAdapter extends BBSMultipartAdapter.SubAdapter<BBSHomeTabTextHolder> {
    private BBSHomeTabFeedsData feedsData;
    private BBSHomeTabFeedsTipsData feedsTips;
    private BBSTopic topic;
    private List<BBSTipsTabDarenData.DataBean> darenList;
    private boolean tipsVisible = true;
    private boolean loading;
    private boolean topicLoading;
    private boolean end;

    public BBSHomeTabFeedsAdapter(BBSMultipartAdapter multipartAdapter) {
        super(multipartAdapter);
    }

    public BBSHomeTabFeedsData getFeedsData() {
        return feedsData;
    }

    public void setFeedsData(BBSHomeTabFeedsData data) {
        feedsData = data;
    }

    /** The three refresh flags redraw their part when it starts anew. */
    public void setFeedsRefresh(boolean refresh) {
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    public void setDarenRefresh(boolean refresh) {
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    public void setTopicRefresh(boolean refresh) {
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    public void setDarenList(List<BBSTipsTabDarenData.DataBean> list) {
        darenList = list;
        notifyDataSetChanged();
    }

    public void setEnd(boolean end) {
        this.end = end;
        notifyDataSetChanged();
    }

    public BBSTopic getTopic() {
        return topic;
    }

    public void setTopic(BBSTopic topic) {
        this.topic = topic;
        notifyDataSetChanged();
    }

    public void setTopicLoading(boolean loading) {
        topicLoading = loading;
        notifyDataSetChanged();
    }

    public void setFeedsTips(BBSHomeTabFeedsTipsData tips) {
        feedsTips = tips;
        notifyDataSetChanged();
    }

    public void setTipsVisible(boolean visible) {
        tipsVisible = visible;
        notifyDataSetChanged();
    }

    /** Every row as its label and link, in order. */
    private List<String[]> rows(String loadingText, String endText) {
        List<String[]> rows = new ArrayList<>();
        if (topic != null && topic.list != null && !topicLoading) {
            for (BBSTopic.DataBean t : topic.list) {
                rows.add(new String[]{t.title, t.url});
            }
        }
        if (tipsVisible && feedsTips != null && feedsTips.list != null) {
            for (BBSHomeTabFeedsTipsData.DataBean tip : feedsTips.list) {
                rows.add(new String[]{tip.title, tip.url});
            }
        }
        if (darenList != null) {
            for (BBSTipsTabDarenData.DataBean daren : darenList) {
                rows.add(new String[]{daren.nickName, null});
            }
        }
        boolean noPosts = feedsData == null || feedsData.list == null || feedsData.list.isEmpty();
        if (noPosts && loading) {
            rows.add(new String[]{loadingText, null});
        } else if (!noPosts) {
            for (BBSHomeTabFeedsData.DataBean post : feedsData.list) {
                rows.add(new String[]{post.title + " · " + post.author, post.url});
            }
        }
        if (end) {
            rows.add(new String[]{endText, null});
        }
        return rows;
    }

    @Override
    public BBSHomeTabTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BBSHomeTabTextHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(BBSHomeTabTextHolder holder, int position) {
        String[] row = rows(holder.itemView.getContext().getString(R.string.bbs_footer_loading),
                holder.itemView.getContext().getString(R.string.bbs_footer_no_more)).get(position);
        holder.bind(row[0], row[1]);
    }

    @Override
    public int getItemCount() {
        return rows("", "").size();
    }
}
