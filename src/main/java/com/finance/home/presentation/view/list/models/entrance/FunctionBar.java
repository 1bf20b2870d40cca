/*
 * Horizontal bar of up to four function buttons for the home list, filled from a list of HomeFunc
 * entries. setHomeFuncs either clears the bar or calls bindButtons, which reuses cached ButtonView
 * holders by index, creates new ones when needed, attaches detached views with equal weight, and
 * removes views past the list's length. One shared ButtonClickListener finds each button's
 * HomeFunc through the view tag, opens its URL and sends tracking events. The newer flag set
 * through setIsNewer is static, so its last value is shared by every bar and read at click time.
 */
package com.finance.home.presentation.view.list.models.entrance;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.android.lanrovan.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.home.domain.model.HomeFunc;
import com.finance.home.presentation.Preconditions;
import com.sdkfinancehome.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.lib.extension.util.DimenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能按钮项
 */

@ModelView
public class FunctionBar extends LinearLayout {

    /**
     * Cache of button holders kept across binds; index i of this list backs the i-th visible
     * button.
     */
    private ArrayList<ButtonView> buttonViews = new ArrayList<>();
    /**
     * A single listener is shared by all buttons; it learns which button was tapped from the
     * ButtonView stored as the view's tag.
     */
    private ButtonClickListener clickListener = new ButtonClickListener();
    /**
     * Static, so the most recent setIsNewer call from any FunctionBar decides the "newer" value
     * sent on every click.
     */
    private static boolean isNewer ;


    public FunctionBar(Context context) {
        this(context, null);
    }

    public FunctionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLayout();
    }

    /**
     * 5dp of horizontal padding is set in code while the existing top and bottom padding are kept.
     */
    private void initLayout(){
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setPadding(DimenUtils.dp2px(getContext(), 5f), getPaddingTop(), DimenUtils.dp2px(getContext(), 5f), getPaddingBottom());
    }

    @ModelProp
    public void setIsNewer(boolean newer) {
        isNewer = newer;
    }

    /**
     * An empty or null list removes all child views but keeps the holder cache, so a later bind
     * reattaches cached views whose parent is null.
     */
    @ModelProp
    public void setHomeFuncs(@Nullable List<HomeFunc> homeFuncs) {
        if(Preconditions.isEmpty(homeFuncs)){
            removeAllViews();
            return;
        }
        bindButtons(homeFuncs);
    }

    /**
     * 设置首页功能按钮
     */
    private void bindButtons(List<HomeFunc> buttons) {

        if (Preconditions.isEmpty(buttons)) {
            return;
        }

        // Caps the bar at four buttons; with six entries only the first four are bound. A cached
        // holder is reused at index i, else a new one is created, wired to the shared listener and
        // tagged with itself.
        for (int i = 0; i < buttons.size() && i < 4; i++) {
            ButtonView child;
            if (getButtonViewList().size() > i) {
                child = getButtonViewList().get(i);
            } else {
                child = new ButtonView(getContext());
                child.view.setOnClickListener(clickListener);
                child.view.setTag(child);
                getButtonViewList().add(child);
            }
            child.bind(buttons.get(i));
            // Only detached views are added, so rebinding does not add a view twice; width 0 with
            // weight 1 gives each button an equal share.
            if (child.view.getParent() == null) {
                addView(child.view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }

        // Detaches views past the new list's length: with four cached holders and two entries,
        // views at indices 2 and 3 are removed but kept in the cache.
        if(buttons.size()<getButtonViewList().size()){
            for(int i=buttons.size(); i<getButtonViewList().size(); i++){
                removeView(getButtonViewList().get(i).view);
            }
        }
    }

    private ArrayList<ButtonView> getButtonViewList() {
        return buttonViews;
    }


    /**
     * 功能按钮View
     */
    public static class ButtonView {
        public Context context;
        public View view;
        HomeFunc homeFunc;
        TextView titleView;
        ImageView iconView;
        TextView tipsView;

        ButtonView(Context context) {
            this.context = context;

            // Inflated with no parent, so the layout params come from the addView call in
            // bindButtons.
            view = LayoutInflater.from(context).inflate(R.layout.fin_home_sdk_func_btn_item, null);
            titleView = view.findViewById(R.id.text_view);
            iconView = view.findViewById(R.id.image_view);
            tipsView = view.findViewById(R.id.tips);
        }

        /**
         * homeFunc is stored before the null check, so a null entry makes clicks on this button do
         * nothing while leaving the earlier text, icon and tip on screen.
         */
        void bind(HomeFunc func) {

            this.homeFunc = func;

            if (func == null) {
                return;
            }

            titleView.setText(func.getName());

            loadIcon(func);
            loadTips(func);
        }

        private void loadIcon(HomeFunc homeFunc) {

            if (homeFunc == null) {
                return;
            }

            String iconUrl = homeFunc.getIconSrc();

            // A null icon URL leaves whatever image the view already shows.
            if (iconUrl == null) {
                return;
            }

            // The default button drawable is passed to the loader along with the URL.
            ImageUtil.loadImage(context, iconUrl, iconView, R.drawable.fin_sdk_home_btn_default);
        }

        private void loadTips(HomeFunc homeFunc) {
            if (homeFunc == null) {
                return;
            }
            // INVISIBLE rather than GONE, so the tip's space is kept and buttons stay aligned
            // whether or not they have a tip.
            if (TextUtils.isEmpty(homeFunc.getTip())) {
                tipsView.setVisibility(View.INVISIBLE);
            } else {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(homeFunc.getTip());
            }
        }
    }

    static class ButtonClickListener implements OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            ButtonView holder = (ButtonView) view.getTag();
            if (holder != null && holder.homeFunc != null) {
                HomeFunc func = holder.homeFunc;
                String name = func.getEventCode();
                String url = func.getUrl();
                // The URL is opened only when non-empty, but the tracking below runs either way.
                if(!TextUtils.isEmpty(url)){
                    WebViewSDK.open(view.getContext(), url);
                }
                // Tracking failures are caught and printed so a click never fails because of them;
                // "newer" is sent as "1" or "0" from the static flag.
                try {
                    Map<String, String> attr = new HashMap<>();
                    attr.put("newer", isNewer?"1":"0");
                    PointSDK.trackEvent(name, attr);
                    SkylineHelper.trackEventWithParam(name, "lc_name", func.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs on every click, including when the tag or its HomeFunc is null.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
