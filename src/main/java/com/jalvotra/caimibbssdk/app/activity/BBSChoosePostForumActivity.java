/*
 * Lets the user pick one forum to post in, from two sections: a recommended list shown first, and
 * all other forums grouped under their first-level parent. onCreate reads the preselected id and
 * both lists from the intent, then setData builds bookGroups before forumGroups, because grouping
 * drops forums that already appear in the recommended list. initViews renders both sections as
 * rows of up to three tappable TextViews whose view id is the forum id. A tap clears the old
 * highlight, marks the new one and finishes with result 150 carrying the chosen forum; back and
 * the right menu finish with 151 and 152.
 */
package com.jalvotra.caimibbssdk.app.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.base.BBSBaseActivity;
import com.jalvotra.caimibbssdk.data.BBSSubjectData;
import com.jalvotra.caimibbssdk.widget.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BBSChoosePostForumActivity extends BBSBaseActivity {
    /**
     * Empty means nothing is preselected, which also hides the tvMenu2 action.
     */
    private String    selectedForumId  = "";
    /**
     * Stays -1 until computeItemSpacing measures the first item; that single value is then shared
     * by every item and row.
     */
    private int       itemSpacing      = -1;
    private LinearLayout parentLayout1;
    private LinearLayout parentLayout2;
    private  ArrayList<ArrayList<BBSSubjectData>> forumGroups;
    private  ArrayList<ArrayList<BBSSubjectData>> bookGroups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbs_choose_post_forum_activity);
        Intent intent = getIntent();
        // A missing extra becomes "" so later equals and isEmpty calls work on it.
        selectedForumId = intent.getStringExtra("ExtraForumID") == null ? "" : intent
                .getStringExtra("ExtraForumID");

        Bundle bundle = intent.getBundleExtra("ExtraBundle");
        @SuppressWarnings("unchecked")
        ArrayList<BBSSubjectData> bookDatas = (ArrayList<BBSSubjectData>) bundle
                .getSerializable("ExtraBundleBookDatas");
        // The full list goes to setData as its first argument and the recommended list as its
        // second.
        ArrayList<BBSSubjectData> forumDatas = (ArrayList<BBSSubjectData>) bundle
                .getSerializable("ExtraBundleAllDatas");
        setData(forumDatas, bookDatas);
        initViews();

    }

    private void initViews() {
        findViewById(R.id.ivMenu0).setVisibility(View.GONE);
        findViewById(R.id.ivMenu1).setVisibility(View.GONE);
        findViewById(R.id.tvMenu0).setVisibility(View.GONE);
        findViewById(R.id.llBack).setOnClickListener(this);
        findViewById(R.id.tvMenu2).setOnClickListener(this);
        if (selectedForumId.isEmpty()) {
            findViewById(R.id.tvMenu2).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tvMenu2).setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.bbs_choose_forum_title));
        parentLayout1 = (LinearLayout) findViewById(R.id.ll_parent_1);
        parentLayout2 = (LinearLayout) findViewById(R.id.ll_parent_2);




        addForumGroups(parentLayout1, bookGroups);
        addForumGroups(parentLayout2, forumGroups);
        // bookGroups always holds exactly one list, so this hides the recommended title and
        // section when that list is empty.
        if (bookGroups.get(0).size() == 0) {
            findViewById(R.id.bookTittle).setVisibility(View.GONE);
            findViewById(R.id.ll_parent_1).setVisibility(View.GONE);
        }
    }

    /**
     * A group header is drawn only when there is more than one group and this group is non-empty;
     * it shows the parent name of the group's first forum. The recommended section therefore never
     * gets a header.
     */
    private void addForumGroups(LinearLayout parentLayout, ArrayList<ArrayList<BBSSubjectData>> forumGroups2) {
        for (ArrayList<BBSSubjectData> datas : forumGroups2) {
            if (forumGroups2.size() > 1 && datas.size() > 0) {
                LinearLayout header = new LinearLayout(getApplicationContext());
                parentLayout.addView(header);
                TextView textView = new TextView(getApplicationContext());
                header.addView(textView);

                setMargins(header, 0, 15, 0, 0);
                header.setBackgroundColor(getResources().getColor(R.color.bbs_choose_forum_item));
                header.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                header.getLayoutParams().height = DensityUtil.dip2px(getApplicationContext(), 24);
                header.setGravity(Gravity.CENTER_VERTICAL);
                textView.setText(datas.get(0).parent.getName());

                setMargins(textView, 0, 0, 10, 0);
                textView.setTextSize(13);
                textView.setTextColor(getResources().getColor(R.color.bbs_choose_forum_text));
            }

            LinearLayout subParentLayout = new LinearLayout(getApplicationContext());
            parentLayout.addView(subParentLayout);
            subParentLayout.setOrientation(LinearLayout.VERTICAL);
            // 每行最多显示三个版块
            for (int start = 0; start < datas.size(); start += 3) {
                LinearLayout subChildLayout = new LinearLayout(getApplicationContext());
                subParentLayout.addView(subChildLayout);
                subChildLayout.setOrientation(LinearLayout.HORIZONTAL);
                for (int index = 0; index < 3; index++) {
                    if (index + start < datas.size()) {
                        View.inflate(getApplicationContext(), R.layout.bbs_choose_forum_item,
                                subChildLayout);
                        BBSSubjectData data = datas.get(start + index);
                        // Each inflate appends one child to this row, so the child at index is the
                        // item just added; the item layout root must be a TextView for this cast.
                        TextView checkedView = (TextView) subChildLayout.getChildAt(index);
                        // The forum id becomes the view id so clicks and applySelection can map
                        // views back to forums; it must be a decimal integer, or parseInt throws.
                        checkedView.setId(Integer.parseInt(data.id));
                        checkedView.setText(data.name);
                        ((LinearLayout.LayoutParams) checkedView.getLayoutParams()).rightMargin = computeItemSpacing(checkedView);
                        ((LinearLayout.LayoutParams) checkedView.getLayoutParams()).leftMargin = computeItemSpacing(checkedView);

                        setItemSelected(checkedView, selectedForumId.equals(data.id));
                        checkedView.setOnClickListener(this);
                    }
                }

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subChildLayout.getLayoutParams();
                // Rows followed by another row get 12dp below, and the last row gets 15dp; for
                // seven forums that is 12, 12 and 15.
                layoutParams.bottomMargin = DensityUtil.dip2px(getApplicationContext(), start + 3 < datas.size() ? 12
                        : 15);
                layoutParams.leftMargin = getItemSpacing();
                layoutParams.rightMargin = getItemSpacing();
            }
        }
    }

    /**
     * The arguments are in top, bottom, left, right order, all in dp, and nothing happens unless
     * the view has LinearLayout parameters.
     */
    private void setMargins(View view, int top, int bottom, int left, int right) {
        if (view != null && view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dip2px(getApplicationContext(), top);
            layoutParams.bottomMargin = DensityUtil.dip2px(getApplicationContext(), bottom);
            layoutParams.leftMargin = DensityUtil.dip2px(getApplicationContext(), left);
            layoutParams.rightMargin = DensityUtil.dip2px(getApplicationContext(), right);
        }
    }

    /**
     * Walks the view tree depth-first and sets the state of every TextView whose id, as a string,
     * equals condition.
     */
    private void applySelection(String condition, View view, boolean isChecked) {
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int start = 0; start < parent.getChildCount(); start++) {
                applySelection(condition, parent.getChildAt(start), isChecked);
            }
        } else if (view instanceof TextView) {
            TextView result = (TextView) view;
            if (String.valueOf(result.getId()).equals(condition)) {
                setItemSelected(result, isChecked);
            }
        }
    }

    private int getItemSpacing() {
        if (itemSpacing == -1) {
            try {
                throw new Exception("mSpacing count be " + itemSpacing);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return itemSpacing;
    }

    /**
     * Splits the width left over by three items into eight gaps: two margins per item plus the
     * row's left and right margins. With a 1080px screen and 300px items this gives (1080 - 900) /
     * 8 = 22px. The result is meaningful only when the item layout has a fixed pixel width.
     */
    private int computeItemSpacing(TextView view) {
        if (itemSpacing == -1) {
            itemSpacing = (getResources().getDisplayMetrics().widthPixels - view.getLayoutParams().width * 3) / 8;
        }
        return getItemSpacing();
    }

    /**
     * 设置数据
     *
     * @param rootDatas
     *            根目录的数据源
     * @param forumDatas
     *            其他目录的数据源
     */
    private void setData(ArrayList<BBSSubjectData> rootDatas, ArrayList<BBSSubjectData> forumDatas) {
        // bookGroups must be set first, because groupSubjects reads bookGroups.get(0) to remove
        // recommended forums.
        bookGroups = wrapAsGroups(forumDatas);
        forumGroups = groupSubjects(rootDatas);
    }

    /**
     * Returns one list per first-level forum, in input order, each holding its second-level
     * children that are not recommended; a parent with no children gives an empty list.
     */
    private ArrayList<ArrayList<BBSSubjectData>> groupSubjects(ArrayList<BBSSubjectData> datas) {
        Map<String, ArrayList<BBSSubjectData>> wraps = new HashMap<String, ArrayList<BBSSubjectData>>();
        ArrayList<ArrayList<BBSSubjectData>> result = new ArrayList<ArrayList<BBSSubjectData>>();
        ArrayList<String> seekIds = new ArrayList<String>();

        for (BBSSubjectData data : datas) {
            // seekIds keeps the order of first-level forums, because the HashMap does not keep
            // insertion order.
            if (data.firstLevel) {
                wraps.put(data.id, new ArrayList<BBSSubjectData>());
                seekIds.add(data.id);
            }
        }

        // 去掉推荐中已有的目录
        if (bookGroups.get(0) != null) {
            // This removes entries from the list passed in, which came from the intent bundle; i--
            // keeps the index on the element that moved into the removed slot.
            for (BBSSubjectData hotdata : bookGroups.get(0)) {
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).id.equals(hotdata.id)) {
                        datas.remove(i);
                        i--;
                    }
                }
            }
        }

        for (BBSSubjectData data : datas) {
            if (data.secondLevel) {
                // Each second-level forum's parent id must be one of the first-level ids gathered
                // above for it to have a list to join.
                wraps.get(data.parent.id).add(data);
            }
        }
        for (String key : seekIds) {
            result.add(wraps.get(key));
        }
        return result;
    }

    /**
     * Treats the whole recommended list as a single group, so the layout code can draw it the same
     * way as grouped forums.
     */
    private ArrayList<ArrayList<BBSSubjectData>> wrapAsGroups(ArrayList<BBSSubjectData> datas) {
        ArrayList<ArrayList<BBSSubjectData>> result = new ArrayList<ArrayList<BBSSubjectData>>();
        result.add(datas);
        return result;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (R.id.llBack == vid) {
            setResult(151);
            onBackPressed();
        } else if (R.id.tvMenu2 == vid) {
            setResult(152);
            finish();
        } else {
            // Any click that is not back or tvMenu2 comes from a forum item, whose view id is the
            // forum id.
            returnSelection(String.valueOf(v.getId()), (TextView) v);
        }
    }

    public void returnSelection(String id, TextView textView) {
        // Starting from the root view clears the old highlight in either section before the tapped
        // view is highlighted.
        applySelection(selectedForumId, parentLayout1.getRootView(), false);
        applySelection(id, textView, true);
        selectedForumId = id;

        BBSSubjectData result = null;
        // The grouped forums are searched before the recommended list; break only leaves the inner
        // loop, and result stays null if the id is not found.
        for (List<BBSSubjectData> datas : forumGroups) {
            for (BBSSubjectData data : datas) {
                if (data.id.equals(id)) {
                    result = data;
                    break;
                }
            }
        }

        if (result == null) {
            for (List<BBSSubjectData> datas : bookGroups) {
                for (BBSSubjectData data : datas) {
                    if (data.id.equals(id)) {
                        result = data;
                        break;
                    }
                }
            }
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("RequestBundleMid", result);
        intent.putExtra("RequestBundle", bundle);
        setResult(150, intent);
        finish();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setItemSelected(TextView view, boolean selected) {
        if (selected) {
            view.setBackground(getResources().getDrawable(R.drawable.bbs_ico_choose_subject));
            view.setTextColor(getResources().getColor(R.color.bbs_choose_forum_item_is_select));
        } else {
            view.setBackground(getResources().getDrawable(R.drawable.bbs_post_choose_forum_no_select));
            view.setTextColor(getResources().getColor(R.color.bbs_choose_forum_text));
        }
    }
}
