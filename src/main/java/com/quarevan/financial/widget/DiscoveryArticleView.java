/*
 * Shows one article row: title, optional tag icon and module name, shortened author, page-view
 * count and a cover image. bindData fills every part from an ArticleVM; a null model leaves the
 * previous content on screen.
 */
package com.quarevan.financial.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarevan.financial.R;
import com.quarevan.financial.discovery.presentation.viewmodel.ArticleVM;
import com.quarevan.financial.util.StringUtils;
import com.lanrovan.android.financelib.tools.ImageUtil;

public class DiscoveryArticleView extends LinearLayout {
    private ImageView tagView;
    private TextView moduleNameView;
    private TextView titleView;
    private TextView authorView;
    private TextView pageViewCountView;
    private ImageView articleImageView;

    public DiscoveryArticleView(Context context) {
        this(context, null);
    }

    public DiscoveryArticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoveryArticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.discovery_article_view, this, true);
        this.titleView = (TextView) findViewById(R.id.tvArticleTitle);
        this.tagView = (ImageView) findViewById(R.id.ivTag);
        this.moduleNameView = (TextView) findViewById(R.id.tvModuleName);
        this.authorView = (TextView) findViewById(R.id.tvArticleAuthor);
        this.pageViewCountView = (TextView) findViewById(R.id.tvPageView);
        this.articleImageView = (ImageView) findViewById(R.id.ivArticleImg);
    }

    /**
     * showTag controls both the tag icon and the module name, so one flag switches the row between
     * the tagged and plain styles.
     */
    public void bindData(ArticleVM vm, boolean showTag) {
        if (vm != null) {
            // The title is set without an empty check, so a null title clears the text.
            this.titleView.setText(vm.title);

            String hotTag = vm.hotTag;
            if (!showTag) {
                this.tagView.setVisibility(GONE);
            } else if (TextUtils.isEmpty(hotTag)) {
                this.tagView.setVisibility(GONE);
            } else if (getContext().getString(R.string.txtHot).equals(hotTag)) {
                this.tagView.setVisibility(VISIBLE);
                this.tagView.setImageResource(R.drawable.discovery_tag_icon_hot);
            } else if (getContext().getString(R.string.txtLatest).equals(hotTag)) {
                this.tagView.setVisibility(VISIBLE);
                this.tagView.setImageResource(R.drawable.discovery_tag_icon_latest);
            } else {
                this.tagView.setVisibility(GONE);
            }

            if (showTag) {
                this.moduleNameView.setVisibility(VISIBLE);
                this.moduleNameView.setText(vm.moduleName);
            } else {
                // INVISIBLE rather than GONE keeps the module name's space, so the rest of the row
                // does not shift when tags are off.
                this.moduleNameView.setVisibility(INVISIBLE);
            }

            String author = StringUtils.ellipsize(vm.reporter, 20, "...");
            this.authorView.setText(author);
            this.pageViewCountView.setText("阅读数：" + vm.pageView);

            String imgUrl = vm.img;

            // With no image URL the placeholder is set directly and the method returns; otherwise
            // the same placeholder is shown while loading and on failure.
            if (TextUtils.isEmpty(imgUrl)) {
                this.articleImageView.setVisibility(VISIBLE);
                this.articleImageView.setImageResource(R.drawable.discover_news_placeholder);
                return;
            }
            this.articleImageView.setVisibility(VISIBLE);
            ImageUtil.loadImageWithPlaceholder(getContext(), imgUrl, this.articleImageView, R.drawable.discover_news_placeholder, R.drawable.discover_news_placeholder);
        }
    }
}
