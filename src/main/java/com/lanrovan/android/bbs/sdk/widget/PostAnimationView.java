/*
 * A floating post button for a home tab with two scenes. In scene 0, tapping the post layout
 * toggles a menu whose thread and ask buttons fade and slide in and out. In scene 1, the open and
 * close icons are hidden, a tips image is shown, and tapping the post layout opens the ask page
 * directly. setGreyMode or setSceneMode must come before setupClickListeners, which applies scene
 * 1's visibility once. expand and collapse rebuild a shared animator list, cancelling whatever the
 * previous call started. The expanded flag gates both the toggles and the menu buttons' clicks.
 */
package com.lanrovan.android.bbs.sdk.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.jalvotra.point.PointSDK;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.noprofession.utils.ObjectAnimatorUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.nano.tips.BBSTipsLaunchUtils;
import com.lanrovan.android.bbs.sdk.BBSLaunchUtils;

import java.util.ArrayList;
import java.util.List;

public class PostAnimationView extends LinearLayout {

    private ImageView openButton;
    private ImageView closeButton;
    private ImageView tipsButton;
    private ImageView threadButton;
    private RelativeLayout postLayout;
    private ImageView tipsImage;
    private ImageView background;

    /**
     * 5dp converted to pixels. Hidden menu buttons sit this far down, and they slide back to a
     * translation of 0 when shown.
     */
    private int iconOffset;
    // 0: expandable post menu, 1: direct ask entry
    private int sceneMode;
    /**
     * True between expand and collapse; while false, the thread and tips buttons only track clicks
     * and launch nothing.
     */
    private boolean expanded;
    private boolean greyMode;
    /**
     * Used for the Activity cast in the post layout's ask branch, which requires the view to be
     * created with an Activity context.
     */
    private Context context;

    /**
     * Holds the animators from the latest expand or collapse so the next call can cancel them
     * mid-run; access is synchronized on the list itself.
     */
    private final List<ObjectAnimator> animators;

    public PostAnimationView(Context context) {
        this(context, null);
    }

    public PostAnimationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        animators = new ArrayList<>();
        // Every child looked up below comes from this layout, which must contain each id.
        LayoutInflater.from(getContext()).inflate(R.layout.postmenuanimation, this);

        openButton = findViewById(R.id.home_tab_post_open);
        closeButton = findViewById(R.id.home_tab_post_close);
        tipsButton = findViewById(R.id.home_tab_post_tips);
        threadButton = findViewById(R.id.home_tab_post_thread);
        postLayout = findViewById(R.id.home_tab_post_layout);
        tipsImage = findViewById(R.id.bbs_home_tab_tips_img);
        background = findViewById(R.id.bbs_home_tab_bg);

        iconOffset = BBSDensityUtil.dip2px(openButton.getContext(), 5.0F);
    }

    /**
     * Scene 1's visibility changes happen only here and only in one direction; a later switch back
     * to scene 0 does not restore the open and close icons. The click handlers, in contrast, read
     * sceneMode each time they fire.
     */
    public void setupClickListeners() {
        if (this.sceneMode == 1) {
            background.setVisibility(GONE);
            tipsImage.setVisibility(VISIBLE);
            openButton.setVisibility(GONE);
            closeButton.setVisibility(GONE);
        }

        postLayout.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                BBSPointUtils.trackClick("jizhangsdk_home_publish_click");
                // Scene 0 toggles the menu and scene 1 opens the ask page; any other sceneMode
                // only tracks the click.
                if (PostAnimationView.this.sceneMode == 0) {
                    if (expanded) {
                        collapse();
                    } else {
                        expand();
                    }
                } else if (PostAnimationView.this.sceneMode == 1) {
                    PointSDK.trackEvent("newsdk_homepage_ask");
                    BBSTipsLaunchUtils.launchAsk((Activity) context);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tipsButton.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // A collapsed menu leaves this button at alpha 0 but still clickable, so the click
                // is only tracked.
                if (!expanded) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                PointSDK.trackEvent("newsdk_homepage_ask");
                BBSPointUtils.trackClick("jizhangsdk_home_publish_question_click");
                BBSTipsLaunchUtils.launchAsk((Activity) getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        threadButton.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Same guard as the tips button: while collapsed, the click is tracked and the
                // thread page is not opened.
                if (!expanded) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                PointSDK.trackEvent("newsdk_homepage_thread");
                BBSPointUtils.trackClick("jizhangsdk_home_publish_article_click");
                BBSLaunchUtils.launchPostThread((Activity) getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * expanded is set before any animation starts, so a repeated call during the run returns
     * early. Running animators are cancelled and cleared, then a new set is built and started. The
     * open icon goes to alpha 0, and the close icon goes to alpha 1 while rotating from 45 to 90
     * degrees.
     */
    public void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        synchronized (animators) {
            if (!animators.isEmpty()) {
                for (ObjectAnimator animator : animators) {
                    animator.cancel();
                }

                animators.clear();
            }
            animators.add(ObjectAnimatorUtils.alpha(openButton, 1.0F, 1.0F, 0.0F, 100, 0, null));
            animators.add(ObjectAnimatorUtils.alpha(closeButton, 0.0F, 0.0F, 1.0F, 300, 100, null));
            animators.add(ObjectAnimatorUtils.rotation(closeButton, 45.0F, 45.0F, 90.0F, 300, 100, null));

            // The menu buttons fade to alpha 1 and slide from iconOffset to 0. The curve (0.42, 0,
            // 1, 1) is the standard cubic-bezier ease-in. Thread and tips use the same values
            // except the last numeric argument, 100 for thread and 200 for tips.
            if (this.sceneMode == 0) {
                animators.add(ObjectAnimatorUtils.alpha(threadButton, 0.0F, 0.0F, 1.0F, 100, 100, null));
                animators.add(ObjectAnimatorUtils.translationY(threadButton,
                        iconOffset,
                        iconOffset,
                        0.0F,
                        100,
                        100,
                        PathInterpolatorCompat.create(0.42F, 0.0F, 1.0F, 1.0F)));
                animators.add(ObjectAnimatorUtils.alpha(tipsButton, 0.0F, 0.0F, 1.0F, 100, 200, null));
                animators.add(ObjectAnimatorUtils.translationY(tipsButton,
                        iconOffset,
                        iconOffset,
                        0.0F,
                        100,
                        200,
                        PathInterpolatorCompat.create(0.42F, 0.0F, 1.0F, 1.0F)));
            } else if (sceneMode == 1) {
                // In scene 1, the thread button is hidden for good, and only tips animates, taking
                // the numbers that thread uses in scene 0.
                threadButton.setVisibility(GONE);
                animators.add(ObjectAnimatorUtils.alpha(tipsButton, 0.0F, 0.0F, 1.0F, 100, 100, null));
                animators.add(ObjectAnimatorUtils.translationY(tipsButton,
                        iconOffset,
                        iconOffset,
                        0.0F,
                        100,
                        100,
                        PathInterpolatorCompat.create(0.42F, 0.0F, 1.0F, 1.0F)));
            }
        }

        for (ObjectAnimator animator : animators) {
            animator.start();
        }
    }

    /**
     * Mirrors expand. The open icon returns to alpha 1, and the close icon fades to 0 while
     * rotating from 90 back to 45 degrees. The menu buttons fade out and slide down to iconOffset
     * on the ease-out curve (0, 0, 0.58, 1), and tips takes the lower number so the two buttons
     * leave in reverse order.
     */
    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;

        synchronized (animators) {
            if (!animators.isEmpty()) {
                for (ObjectAnimator animator : animators) {
                    animator.cancel();
                }

                animators.clear();
            }
            animators.add(ObjectAnimatorUtils.alpha(openButton, 0.0F, 0.0F, 1.0F, 100, 300, null));
            animators.add(ObjectAnimatorUtils.alpha(closeButton, 1.0F, 1.0F, 0.0F, 300, 0, null));
            animators.add(ObjectAnimatorUtils.rotation(closeButton, 90.0F, 90.0F, 45.0F, 300, 0, null));
            if (sceneMode == 0) {
                animators.add(ObjectAnimatorUtils.alpha(threadButton, 1.0F, 1.0F, 0.0F, 100, 200, null));
                animators.add(ObjectAnimatorUtils.translationY(threadButton,
                        0.0F,
                        0.0F,
                        iconOffset,
                        100,
                        200,
                        PathInterpolatorCompat.create(0.0F, 0.0F, 0.58F, 1.0F)));
                animators.add(ObjectAnimatorUtils.alpha(tipsButton, 1.0F, 1.0F, 0.0F, 100, 100, null));
                animators.add(ObjectAnimatorUtils.translationY(tipsButton,
                        0.0F,
                        0.0F,
                        iconOffset,
                        100,
                        100,
                        PathInterpolatorCompat.create(0.0F, 0.0F, 0.58F, 1.0F)));
            } else if (sceneMode == 1) {
                animators.add(ObjectAnimatorUtils.alpha(tipsButton, 1.0F, 1.0F, 0.0F, 100, 100, null));
                animators.add(ObjectAnimatorUtils.translationY(tipsButton,
                        0.0F,
                        0.0F,
                        iconOffset,
                        100,
                        100,
                        PathInterpolatorCompat.create(0.0F, 0.0F, 0.58F, 1.0F)));
            }

            for (ObjectAnimator animator : animators) {
                animator.start();
            }
        }
    }

    /**
     * greyMode true selects scene 0, the expandable menu, and false selects scene 1, direct ask;
     * call it before setupClickListeners.
     */
    public void setGreyMode(boolean greyMode) {
        this.greyMode = greyMode;
        setSceneMode(greyMode ? 0 : 1);
    }

    /**
     * Only stores the value. expand, collapse and the click handlers read it later, and
     * setupClickListeners needs it set first for its visibility changes.
     */
    public void setSceneMode(int sceneMode) {
        this.sceneMode = sceneMode;
    }
}
