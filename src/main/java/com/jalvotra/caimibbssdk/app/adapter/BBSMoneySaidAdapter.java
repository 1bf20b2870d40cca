/*
 * Turns a shared list of BBSViewFeed items into RecyclerView rows, with one extra footer row after
 * the last feed. onCreateViewHolder and onBindViewHolder hand off to inflateViewHolder and
 * bindViewHolder, which pick the layout by view type (1 for a feed, 2 for the footer) and fill a
 * feed row with avatar and thumbnails loaded through a Volley ImageLoader, a verification badge,
 * texts, counts and, for forwarded feeds, a nested block for the forwarded post. Each clickable
 * view gets a small static listener holding the adapter and the bound position. Listeners open
 * pages through BBSUIHelper, or send links found in text to openLink, which picks a stock detail
 * jump or an in-app browser. Praise taps change the icon, the count text and the feed object in
 * place, and report to the OnPraiseClick listener.
 */
package com.jalvotra.caimibbssdk.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.app.activity.BBSBrowseActivity;
import com.jalvotra.caimibbssdk.data.BBSViewFeed;
import com.jalvotra.caimibbssdk.data.ViewFeedForward;
import com.jalvotra.caimibbssdk.utils.BBSAppHelper;
import com.jalvotra.caimibbssdk.utils.BBSUIHelper;
import com.jalvotra.caimibbssdk.widget.AtTextView;
import com.jalvotra.caimibbssdk.widget.NetWorkRoundedImageView;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.link.vo.TDStockData;
import com.lanrovan.lib.wacvolley.cache.WacImageCache;

import java.util.ArrayList;

public class BBSMoneySaidAdapter extends RecyclerView.Adapter {
    /**
     * Used for resources and for starting screens, and cast to Activity by every click listener,
     * so it has to be an Activity once rows can be tapped.
     */
    Context context;
    /**
     * Held by reference, not copied, so getItemCount and the listeners see whatever the list holds
     * when they run; listeners look their feed up by index at click time.
     */
    ArrayList<BBSViewFeed> feeds;
    /**
     * Compared with a feed's getForward() value, not with view types; a feed whose value equals
     * this shows the forwarded block.
     */
    public static int normalViewType = 1;
    /**
     * One loader shared by all rows, built over the caller's RequestQueue and the WacImageCache
     * singleton.
     */
    private ImageLoader imageLoader;

    /**
     * Set through setPraiseClickListener; PraiseToggleListener calls it directly on each praise
     * tap, so it needs to be set before the list is shown.
     */
    OnPraiseClick praiseListener;

    public void setPraiseClickListener(OnPraiseClick listener) {praiseListener = listener; }

    // lets the listener classes reach the private link handler
    static void handleLink(BBSMoneySaidAdapter adapter, String url) {
        adapter.openLink(url);
    }

    /**
     * The list is stored as given; later changes to it by the caller reach the adapter with no
     * copy step.
     */
    public BBSMoneySaidAdapter(Context cxt, ArrayList<BBSViewFeed> mFeeds, RequestQueue requestQueue) {
        context = cxt;
        feeds = mFeeds;
        imageLoader = new ImageLoader(requestQueue, WacImageCache.getInstance());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * viewType 1 inflates the feed layout and 2 the footer layout; the same type goes to the
     * ViewHolder constructor so it looks up only the views that layout holds.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bbs_money_said, parent, false);
        }else if (viewType == 2) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bbs_refresh_textview, parent, false);
        }
        ViewHolder vh = new ViewHolder(v,viewType);
        return vh;
    }

    @Override
    public int getItemCount() {
        // One more than the feed count for the footer, so an empty list still yields one row, the
        // footer alone.
        return feeds.size() + 1;
    }
    @Override
    public int getItemViewType(int position) {
        // Only the index just past the last feed is the footer: with 3 feeds, positions 0 to 2 are
        // type 1 and position 3 is type 2.
        return position == feeds.size() ? 2 : 1;//add foot view
    }

    public void bindViewHolder(ViewHolder holder, final int position) {
        // The footer row is left as inflated; its holder has only nameText set, so none of the
        // feed views below may be touched for it.
        if (position != feeds.size()) {
            // Default and error images are set before the URL, so a recycled row shows the stock
            // photo while the new avatar loads or if it fails, not the previous author's.
            holder.headPic.setDefaultImageResId(R.drawable.bbs_user_photo);
            holder.headPic.setErrorImageResId(R.drawable.bbs_user_photo);
            holder.headPic.setImageUrl(feeds.get(position).getAuthorAvatar(), imageLoader);

            // A new listener is made on every bind with this position, replacing the one a
            // recycled row held.
            holder.headPic.setOnClickListener(new AvatarClickListener(this, position));

            // Badge mapping: 4 shows bbs_vetify_4; 1, 2 and 5 share bbs_vetify_5; -1 and any other
            // value hide it. Each branch sets visibility so a recycled row never keeps a badge it
            // should not show.
            int verifyPicType = feeds.get(position).getVerify();
            if (verifyPicType != -1) {
                if (verifyPicType == 4) {
                    holder.verifyPic.setImageResource(R.drawable.bbs_vetify_4);
                    holder.verifyPic.setVisibility(View.VISIBLE);
                }else if (verifyPicType == 1 || verifyPicType == 2 || verifyPicType == 5) {
                    holder.verifyPic.setImageResource(R.drawable.bbs_vetify_5);
                    holder.verifyPic.setVisibility(View.VISIBLE);
                }else {
                    holder.verifyPic.setVisibility(View.GONE);
                }
            }else {
                holder.verifyPic.setVisibility(View.GONE);
            }

            holder.moneySaidLayout.setOnClickListener(new FeedClickListener(this, position));

            // The title shows only when non-empty and getForward() is 0, so any forwarded feed
            // hides it.
            if (!TextUtils.isEmpty(feeds.get(position).getTitle()) && feeds.get(position).getForward() == 0) {
                holder.titleText.setText(feeds.get(position).getTitle());
                holder.titleText.setVisibility(View.VISIBLE);
            }else {
                holder.titleText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(feeds.get(position).getContent())) {
                holder.contentText.setText(feeds.get(position).getContent());
                holder.contentText.setFormattedText();
                // The at listener is replaced on each bind so its clicks act on the feed now bound
                // to this row.
                holder.contentText.setAtListener(new ContentAtListener(this, position));
                holder.contentText.setVisibility(View.VISIBLE);
            }else {
                holder.contentText.setVisibility(View.GONE);
            }

            // The URL is trimmed and then treated as absent when empty or the literal text "null"
            // in any case: " NULL " trims to "NULL" and hides the picture.
            String contentPicUrl = feeds.get(position).getThumbUrl().trim();
            if (!TextUtils.isEmpty(contentPicUrl) && !"null".equalsIgnoreCase(contentPicUrl)) {
                holder.contentPic.setVisibility(View.VISIBLE);
                holder.contentPic.setDefaultImageResId(R.drawable.bbs_weibo_default);
                holder.contentPic.setErrorImageResId(R.drawable.bbs_no_data);
                holder.contentPic.setImageUrl(contentPicUrl, imageLoader);
            }else {
                holder.contentPic.setVisibility(View.GONE);
            }

            holder.nameText.setText(feeds.get(position).getAuthor());
            holder.nameText.setOnClickListener(new NameClickListener(this, position));
            holder.timeText.setText(feeds.get(position).getPostTime());
            holder.timeText.setText(feeds.get(position).getPostTime());
            // The resource text is a prefix joined directly to the feed's source text.
            String from = context.getResources().getString(R.string.bbs_From)+ feeds.get(position).getFrom();
            holder.fromText.setText(from);

            holder.shareLayout.setOnClickListener(new ShareClickListener(this, position));

            holder.replayLayout.setOnClickListener(new ReplyClickListener(this, position));

            // Only a value of exactly 1 marks the feed as liked; any other value shows the plain
            // icon.
            if (feeds.get(position).getLike()==1) {
                holder.praiseIcon.setImageResource(R.drawable.bbs_ico_praise_red);
            }else {
                holder.praiseIcon.setImageResource(R.drawable.bbs_ico_praise);
            }

            holder.praiseLayout.setOnClickListener(new PraiseToggleListener(this, position, holder));

            // Count text rule: zero or a negative count shows the praise label, a positive count
            // shows the number, so 5 shows "5" and -1 shows the label.
            if (feeds.get(position).getLikes() != 0) {
                String praiseNum = "";
                if(feeds.get(position).getLikes() <= 0)
                    praiseNum = context.getResources().getString(R.string.bbs_txtPraise);
                else
                    praiseNum = String.valueOf(feeds.get(position).getLikes());
                holder.praiseText.setText(praiseNum);

            }else {
                holder.praiseText.setText(context.getResources().getString(R.string.bbs_txtPraise));
            }

            // Zero shows the reply label; any other value, negative included, is shown as a
            // number. The share count below follows the same rule.
            if (feeds.get(position).getReplies() != 0) {
                holder.replayText.setText(String.valueOf(feeds.get(position).getReplies()));
            }else {
                holder.replayText.setText(context.getResources().getString(R.string.bbs_txtReplay));
            }

            if (feeds.get(position).getRelay() != 0) {
                holder.shareText.setText(String.valueOf(feeds.get(position).getRelay()));
            }else {
                holder.shareText.setText(context.getResources().getString(R.string.bbs_txtShare));
            }
            // Only feeds whose forward value equals normalViewType (1) get the nested block,
            // filled from getForwardData().
            if(feeds.get(position).getForward()==normalViewType ){
                ViewFeedForward primaryFeed = feeds.get(position).getForwardData();
                holder.primaryLayout.setVisibility(View.VISIBLE);
                holder.primaryNameText.setText(primaryFeed.getAuthor());
                if (!TextUtils.isEmpty(primaryFeed.getTitle())) {
                    holder.primaryTitleText.setVisibility(View.VISIBLE);
                    holder.primaryTitleText.setText(primaryFeed.getTitle());
                }else {
                    holder.primaryTitleText.setVisibility(View.GONE);
                }
                // Reads the same forward data object as primaryFeed, going back through the list.
                if (!TextUtils.isEmpty(feeds.get(position).getForwardData().getContent())) {
                    holder.primaryContentText.setText(feeds.get(position).getForwardData().getContent());
                    // cut the original post to six lines
                    int maxLines = 6;
                    // A row not laid out yet has no line count, so the view itself stops at six lines.
                    holder.primaryContentText.setMaxLines(maxLines);
                    holder.primaryContentText.setEllipsize(TextUtils.TruncateAt.END);
                    // When a line count is known and exceeds six, the text is cut at the end of
                    // the sixth line less three characters and "..." is added: if line six ends at
                    // index 240, the first 237 characters are kept.
                    if (holder.primaryContentText.getLineCount() > maxLines) {
                        int lineEndIndex = holder.primaryContentText.getLayout().getLineEnd(maxLines - 1);
                        String text = holder.primaryContentText.getText().subSequence(0, lineEndIndex - 3) + "...";
                        holder.primaryContentText.setText(text);
                    }
                    holder.primaryContentText.setFormattedText();
                    // As with the main content, the link listener is bound to the outer feed's
                    // position.
                    holder.primaryContentText.setAtListener(new PrimaryContentAtListener(this, position));
                    holder.primaryContentText.setVisibility(View.VISIBLE);
                } else {
                    holder.primaryContentText.setVisibility(View.GONE);
                }
                // Unlike the main picture, this URL is not trimmed and the text "null" is not
                // screened out; only an empty value hides it.
                if (!TextUtils.isEmpty(primaryFeed.getThumbUrl())) {
                    holder.primaryContentPic.setVisibility(View.VISIBLE);
                    holder.primaryContentPic.setDefaultImageResId(R.drawable.bbs_weibo_default);
                    holder.primaryContentPic.setErrorImageResId(R.drawable.bbs_no_data);
                    holder.primaryContentPic.setImageUrl(primaryFeed.getThumbUrl(), imageLoader);
                }else {
                    holder.primaryContentPic.setVisibility(View.GONE);
                }

                // Same badge mapping as the author's badge above, applied to the forwarded post's
                // author.
                int primaryVerified = primaryFeed.getVerify();
                if (primaryVerified != -1) {
                    if (primaryVerified == 4) {
                        holder.primaryVerifyPic.setImageResource(R.drawable.bbs_vetify_4);
                        holder.primaryVerifyPic.setVisibility(View.VISIBLE);
                    }else if (primaryVerified == 1 || primaryVerified == 2 || primaryVerified == 5) {
                        holder.primaryVerifyPic.setImageResource(R.drawable.bbs_vetify_5);
                        holder.primaryVerifyPic.setVisibility(View.VISIBLE);
                    }else {
                        holder.primaryVerifyPic.setVisibility(View.GONE);
                    }
                }else {
                    holder.primaryVerifyPic.setVisibility(View.GONE);
                }
            }else {
                // Hiding the block matters for recycled rows that last showed a forwarded feed.
                holder.primaryLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads name, code, market and imc from the link's query. If any is empty, or
     * BBSAppHelper.isSdkType71() is true, the link opens in BBSBrowseActivity with the URL under
     * "from_url"; otherwise JumpLink opens the stock detail screen with the parsed data. Example:
     * "?name=A&code=123&mc=X&imc=Y" takes market from mc and, outside that SDK type, jumps to
     * stock detail.
     */
    private void openLink(String url) {
        Uri parsedUri = Uri.parse(url);
        TDStockData stockData = new TDStockData();
        stockData.name = parsedUri.getQueryParameter("name");
        stockData.code = parsedUri.getQueryParameter("code");
        // The "mc" fallback applies only when "market" is absent; "market=" with no value yields
        // an empty string, which is kept and then sends the link to the browser.
        stockData.market = parsedUri.getQueryParameter("market") == null ? parsedUri.getQueryParameter("mc") : parsedUri.getQueryParameter("market");
        stockData.imc = parsedUri.getQueryParameter("imc");
        if (TextUtils.isEmpty(stockData.name) || TextUtils.isEmpty(stockData.code) || TextUtils.isEmpty(stockData.market) || TextUtils.isEmpty(stockData.imc) || BBSAppHelper.isSdkType71()) {
            Intent intent = new Intent(context, BBSBrowseActivity.class);
            intent.putExtra("from_url", url);
            context.startActivity(intent);
        }else {
            JumpLink.jump(context, "lanrovan://stockdetail", stockData);
        }
    }

    /**
     * Opens the author's page from the avatar; NameClickListener does the same from the name text.
     */
    static class AvatarClickListener implements View.OnClickListener {
        final BBSMoneySaidAdapter adapter;
        final int position;

        AvatarClickListener(BBSMoneySaidAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The feed is fetched by index when clicked, not when bound, so it is whatever the
            // list holds at that index then.
            BBSUIHelper.openBrowserUrl((Activity)this.adapter.context, this.adapter.feeds.get(this.position).getAuthorUrl(), 0);
        }
    }

    /**
     * Opens the feed's own page, passing both its URL and id.
     */
    static class FeedClickListener implements View.OnClickListener {
        final BBSMoneySaidAdapter adapter;
        final int position;

        FeedClickListener(BBSMoneySaidAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            BBSUIHelper.openBrowserWithId((Activity)this.adapter.context, this.adapter.feeds.get(this.position).getFeedUrl(), this.adapter.feeds.get(this.position).getFeedId(), 102);
        }
    }

    /**
     * Handles taps inside the main content text: a plain at tap opens the feed as
     * FeedClickListener does, while a tapped URL goes through openLink.
     */
    static class ContentAtListener implements AtTextView.AtListener {
        final BBSMoneySaidAdapter adapter;
        final int position;

        ContentAtListener(BBSMoneySaidAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onAtClicked() {
            BBSUIHelper.openBrowserWithId((Activity)this.adapter.context, this.adapter.feeds.get(this.position).getFeedUrl(), this.adapter.feeds.get(this.position).getFeedId(), 102);
        }

        @Override
        public void onAtUrlClicked(String url) {
            BBSMoneySaidAdapter.handleLink(this.adapter, url);
        }
    }

    static class NameClickListener implements View.OnClickListener {
        final BBSMoneySaidAdapter adapter;
        final int position;

        NameClickListener(BBSMoneySaidAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            BBSUIHelper.openBrowserUrl((Activity)this.adapter.context, this.adapter.feeds.get(this.position).getAuthorUrl(), 0);
        }
    }

    /**
     * Sends the feed id to BBSUIHelper's forward screen.
     */
    static class ShareClickListener implements View.OnClickListener {
        final BBSMoneySaidAdapter adapter;
        final int position;

        ShareClickListener(BBSMoneySaidAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            BBSUIHelper.openWeiboForward((Activity)this.adapter.context, this.adapter.feeds.get(this.position).getFeedId(), 102);
        }
    }

    /**
     * With no replies yet, the tap opens the posting screen for this feed id; otherwise it opens
     * the feed page as FeedClickListener does.
     */
    static class ReplyClickListener implements View.OnClickListener {
        final BBSMoneySaidAdapter adapter;
        final int position;

        ReplyClickListener(BBSMoneySaidAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The reply count is read at click time, so a count changed in the list after binding
            // decides the branch.
            if(this.adapter.feeds.get(this.position).getReplies() == 0) {
                BBSUIHelper.openWeiboPost((Activity)this.adapter.context, this.adapter.feeds.get(this.position).getFeedId(), 102);
            } else {
                BBSUIHelper.openBrowserWithId((Activity)this.adapter.context, this.adapter.feeds.get(this.position).getFeedUrl(), this.adapter.feeds.get(this.position).getFeedId(), 102);
            }

        }
    }

    /**
     * Keeps the row's holder so the icon and count change at once, without rebinding the row.
     */
    static class PraiseToggleListener implements View.OnClickListener {
        final BBSMoneySaidAdapter adapter;
        final int position;
        final ViewHolder holder;

        PraiseToggleListener(BBSMoneySaidAdapter adapter, int position, ViewHolder holder) {
            this.adapter = adapter;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // The boolean sent is the liked state before this tap, so true means the praise is
            // being removed. Trace: like 1, likes 5 reports (id, true), shows the plain icon and
            // "4", then stores like 0, likes 4.
            if(this.adapter.feeds.get(this.position).getLike() == 1) {
                this.adapter.praiseListener.onPraiseChanged(this.adapter.feeds.get(this.position).getFeedId(), true);
                this.holder.praiseIcon.setImageResource(R.drawable.bbs_ico_praise);
                String praiseNum;
                // A new count of zero or below shows the praise label instead of a number; a count
                // of exactly 1 drops to the label.
                if(this.adapter.feeds.get(this.position).getLikes() != 1) {
                    if(this.adapter.feeds.get(this.position).getLikes() - 1 <= 0) {
                        praiseNum = this.adapter.context.getResources().getString(R.string.bbs_txtPraise);
                    } else {
                        praiseNum = String.valueOf(this.adapter.feeds.get(this.position).getLikes() - 1);
                    }

                    this.holder.praiseText.setText(praiseNum);
                } else if(this.adapter.feeds.get(this.position).getLikes() == 1) {
                    this.holder.praiseText.setText(this.adapter.context.getResources().getString(R.string.bbs_txtPraise));
                }

                // The feed object is updated only after the text, which is worked out from the old
                // count.
                this.adapter.feeds.get(this.position).setLike(0);
                this.adapter.feeds.get(this.position).setLikes(this.adapter.feeds.get(this.position).getLikes() - 1);
            } else {
                // Trace: like 0, likes 0 reports (id, false), shows the red icon and "1", then
                // stores like 1, likes 1. A count of -1 would give 0 and show the label.
                this.adapter.praiseListener.onPraiseChanged(this.adapter.feeds.get(this.position).getFeedId(), false);
                this.holder.praiseIcon.setImageResource(R.drawable.bbs_ico_praise_red);
                String praiseNum;
                if(this.adapter.feeds.get(this.position).getLikes() != 0) {
                    if(this.adapter.feeds.get(this.position).getLikes() + 1 <= 0) {
                        praiseNum = this.adapter.context.getResources().getString(R.string.bbs_txtPraise);
                    } else {
                        praiseNum = String.valueOf(this.adapter.feeds.get(this.position).getLikes() + 1);
                    }

                    this.holder.praiseText.setText(praiseNum);
                } else {
                    this.holder.praiseText.setText(String.valueOf(1));
                }

                this.adapter.feeds.get(this.position).setLike(1);
                this.adapter.feeds.get(this.position).setLikes(this.adapter.feeds.get(this.position).getLikes() + 1);
            }

        }
    }

    /**
     * Handles taps in the forwarded post's text, but both actions use the outer feed's URL and id,
     * not the forwarded post's.
     */
    static class PrimaryContentAtListener implements AtTextView.AtListener {
        final BBSMoneySaidAdapter adapter;
        final int position;

        PrimaryContentAtListener(BBSMoneySaidAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onAtClicked() {
            BBSUIHelper.openBrowserWithId((Activity)this.adapter.context, this.adapter.feeds.get(this.position).getFeedUrl(), this.adapter.feeds.get(this.position).getFeedId(), 102);
        }

        @Override
        public void onAtUrlClicked(String url) {
            BBSMoneySaidAdapter.handleLink(this.adapter, url);
        }
    }

    /**
     * Told of each praise tap with the feed id; isLike carries the state before the tap, so true
     * means the feed was liked and is now being unliked.
     */
    public interface OnPraiseClick {
        void onPraiseChanged(String feedId, boolean isLike);
    }

    /**
     * For view type 1 every field is looked up from the feed layout; for the footer only nameText
     * is set and the rest stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        NetWorkRoundedImageView headPic;
        TextView nameText;
        TextView timeText;
        ImageView verifyPic;
        TextView fromText;
        TextView titleText;
        AtTextView contentText;
        NetworkImageView contentPic;
        LinearLayout praiseLayout;
        LinearLayout replayLayout;
        LinearLayout shareLayout;
        LinearLayout moneySaidLayout;
        TextView praiseText;
        TextView replayText;
        TextView shareText;
        ImageView praiseIcon;
        RelativeLayout primaryLayout;
        TextView primaryNameText;
        TextView primaryTitleText;
        AtTextView primaryContentText;
        NetworkImageView primaryContentPic;
        ImageView primaryVerifyPic;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if(viewType == 1) {
                this.headPic = (NetWorkRoundedImageView)itemView.findViewById(R.id.headPic);
                this.nameText = (TextView)itemView.findViewById(R.id.name);
                this.timeText = (TextView)itemView.findViewById(R.id.time);
                this.verifyPic = (ImageView)itemView.findViewById(R.id.verifyPic);
                this.fromText = (TextView)itemView.findViewById(R.id.from_text);
                this.contentText = (AtTextView)itemView.findViewById(R.id.content);
                this.contentPic = (NetworkImageView)itemView.findViewById(R.id.contentPic);
                this.primaryNameText = (TextView)itemView.findViewById(R.id.primaryName);
                this.primaryTitleText = (TextView)itemView.findViewById(R.id.primaryTitle);
                this.primaryVerifyPic = (ImageView)itemView.findViewById(R.id.primaryVerifyPic);
                this.primaryContentText = (AtTextView)itemView.findViewById(R.id.primaryContent);
                this.primaryContentPic = (NetworkImageView)itemView.findViewById(R.id.primaryContentPic);
                this.primaryLayout = (RelativeLayout)itemView.findViewById(R.id.primaryLayout);
                this.titleText = (TextView)itemView.findViewById(R.id.title);
                this.shareLayout = (LinearLayout)itemView.findViewById(R.id.llShare);
                this.shareText = (TextView)itemView.findViewById(R.id.tvShare);
                this.praiseLayout = (LinearLayout)itemView.findViewById(R.id.llPraise);
                this.praiseText = (TextView)itemView.findViewById(R.id.tvPraise);
                this.replayLayout = (LinearLayout)itemView.findViewById(R.id.llReplay);
                this.replayText = (TextView)itemView.findViewById(R.id.tvReplay);
                this.praiseIcon = (ImageView)itemView.findViewById(R.id.ivPraise);
                this.moneySaidLayout = (LinearLayout)itemView.findViewById(R.id.llmoneySaid);
            } else {
                // footer row
                this.nameText = (TextView)itemView.findViewById(R.id.textView);
            }

        }
    }
}
