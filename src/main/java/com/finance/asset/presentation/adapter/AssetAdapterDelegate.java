/*
 * Binds asset rows on top of BaseItemAdapterDelegate. Both the adapter entry point and the base
 * class hooks bindItem and trackItem lead into bindAsset and trackAsset. Those call the base
 * versions first, then add the row's own parts: text sizes, an optional description area, an icon,
 * and an expandable yield panel. Tracking sends the item's eventKey to PointSDK and SkylineHelper
 * as well as to the base tracking.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvotra.point.PointSDK;
import com.finance.asset.presentation.viewmodel.AssetVM;
import com.finance.asset.presentation.viewmodel.BaseItemVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

public class AssetAdapterDelegate extends BaseItemAdapterDelegate{

    public AssetAdapterDelegate(Activity activity) {
        super(activity);
    }

    @Override
    public int viewType() {
        return 500;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new AssetAdapterDelegate.AssetViewHolder(inflater.inflate(R.layout.sdk_finance_asset_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, ViewModel vm, List payloads) {
        bindAsset((AssetViewHolder) vh, (AssetVM) vm, payloads);
    }

    /**
     * The base delegate calls bindItem, and this override sends it to bindAsset. bindAsset then
     * uses super.bindItem, which reaches the base version and avoids an endless loop.
     */
    @Override
    public void bindItem(BaseItemAdapterDelegate.VH vh, BaseItemVM vm, List payloads) {
        bindAsset((AssetViewHolder) vh, (AssetVM) vm, payloads);
    }

    @Override
    protected void trackItem(BaseItemVM vm) {
        trackAsset((AssetVM) vm);
    }

    public void bindAsset(AssetViewHolder holder, AssetVM vm, List<Object> payloads) {
        super.bindItem(holder, vm, payloads);

        // The value size is set first. When a diff message exists and diffText is present, the
        // size is replaced by the diff size and the diff colour is applied.
        setTextSize(holder.valueText, vm.getValueTextSize());
        if(holder.diffText != null && !TextUtils.isEmpty(vm.getDiffMessage())){
            setTextSize(holder.valueText, vm.getDiffValueTextSize());
            setTextColor(holder.diffText, vm.getDiffColor());
        }

        boolean showSubTopDivide = showIfNotEmpty(holder.subTopText, vm.getSubTop());      //得到subTop是否存在
        boolean showSubBottomDivide = showIfNotEmpty(holder.subBottomText, vm.getSubBottom());      //得到subBottom是否存在
        boolean showDiffDivide = showIfNotEmpty(holder.diffText,vm.getDiffMessage());       //得到diffMessage是否存在

        // The non-short-circuit | is required. All three showIfNotEmpty calls must run so each
        // view's visibility is updated. With ||, an earlier true result would leave later views in
        // their recycled state.
        boolean show = showSubTopDivide | showSubBottomDivide | showDiffDivide;

        // The whole description area is hidden only when subTop, subBottom and the diff message
        // are all empty or their views are absent.
        holder.descArea.setVisibility(show ? View.VISIBLE : View.GONE);

        ImageUtil.load(activity, vm.icon, holder.icon);

        // 更多收益配置内容
        final BaseItemVM.YieldInfoVo yieldInfo = vm.yieldInfo;

        // Rows without yield info hide the expand panel entirely, and the rest of the panel setup
        // is skipped.
        holder.expandContainer.setVisibility(yieldInfo == null ? View.GONE : View.VISIBLE);

        if(yieldInfo != null) {

            // The same expand drawable is passed for both fallback image arguments.
            ImageUtil.load(yieldInfo.getIcon(), holder.expandIcon,
                    R.drawable.sdk_finance_asset_ic_expand_icon, R.drawable.sdk_finance_asset_ic_expand_icon);

            holder.expandDesc.setText(yieldInfo.getDesc());
            holder.expandMore.setText(yieldInfo.getMore());

            final String link = yieldInfo.getLink();

            // The enter arrow is shown only when the yield info has a link.
            holder.expandEnter.setVisibility(TextUtils.isEmpty(link) ? View.GONE : View.VISIBLE);

            holder.expandContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FinanceLink.open(activity, link);
                    // The event key is optional. SkylineHelper is called only when the key is
                    // non-empty.
                    String key = yieldInfo.getEventKey();
                    if(!TextUtils.isEmpty(key)){
                        SkylineHelper.track(key);
                    }
                }
            });
        }
    }

    /**
     * Base tracking runs first. The same eventKey then goes to both PointSDK and SkylineHelper.
     */
    protected void trackAsset(AssetVM vm) {
        super.trackItem(vm);
        PointSDK.onEvent(vm.eventKey);
        SkylineHelper.track(vm.eventKey);
    }

    /**
     * Null checks let layouts leave out some of these text views without causing a crash.
     */
    protected void setTextSize(TextView textView, int textSize) {
        if (textView != null) {
            textView.setTextSize(textSize);
        }
    }

    protected void setTextColor(TextView textView, int textColor) {
        if (textView != null) {
            textView.setTextColor(textColor);
        }
    }

    /**
     * 当CharSequence传入不为null且内容不为空且View不为空的时候，才会使View显示，
     * 否则使View不显示
     *
     * @param view 需要 控制的View
     * @param text 对应 的文本内容
     * @return View是否显示
     */
    private boolean showIfNotEmpty(View view, CharSequence text) {
        // A missing view returns false even when the text is non-empty, so that view does not
        // count toward showing the description area.
        if (view != null) {
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                return true;
            }
        }

        return false;
    }

    /**
     * All views are looked up once per holder and reused on every rebind.
     */
    static class AssetViewHolder extends BaseItemAdapterDelegate.VH{

        private final ImageView icon;
        private final View descArea;
        private final View expandContainer;
        private final ImageView expandIcon;
        private final TextView expandDesc;
        private final TextView expandMore;
        private final ImageView expandEnter;

        public AssetViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.ivIcon);

            descArea = itemView.findViewById(R.id.llDescArea);

            expandContainer = itemView.findViewById(R.id.v_expand_container);

            expandIcon = (ImageView) itemView.findViewById(R.id.iv_expand_icon);

            expandDesc = (TextView) itemView.findViewById(R.id.tv_expand_desc);

            expandMore = (TextView) itemView.findViewById(R.id.tv_expand_more);

            expandEnter = (ImageView) itemView.findViewById(R.id.iv_expand_enter);

        }
    }
}
