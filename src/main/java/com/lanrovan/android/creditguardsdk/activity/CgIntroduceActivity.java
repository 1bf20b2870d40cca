package com.lanrovan.android.creditguardsdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.jalvotra.point.page.PageName;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;

/**
 * Help screen listing 32 collapsible questions, each with one answer, built entirely from numbered
 * string resources.
 */
@PageName(name = "CgIntroduceActivity")
public class CgIntroduceActivity extends CgBaseActivity {

    CgIntroduceActivity$IntroduceAdapter adapter;
    ExpandableListView introduceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cg_act_introduce);
        createBaseLayout();
    }

    @Override
    protected int getContainerColorRes() {
        return android.R.color.transparent;
    }

    @Override
    protected int getRightBarTextRes() {
        return R.string.cg_feedback;
    }

    @Override
    protected void onTabClicked(View view, int buttoId) {
        CgApplication.getCallback().openCreditGuard(this);
    }

    /**
     * The header row sits above group 0 and is added before the adapter is set, which older
     * platform versions require.
     */
    void createBaseLayout() {
        introduceList = (ExpandableListView) findViewById(R.id.elIntroduce);
        introduceList.addHeaderView(getLayoutInflater().inflate(R.layout.cg_item_ex_header, null));

        adapter = new CgIntroduceActivity$IntroduceAdapter(CgIntroduceActivity.this);
        introduceList.setAdapter(new CgIntroduceActivity$IntroduceAdapter(CgIntroduceActivity.this));

        // Only one group stays expanded at a time
        introduceList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing a group that is already collapsed has no effect, so every other
                // position can be collapsed without checking its state.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        introduceList.collapseGroup(i);
                    }
                }
            }
        });

    }

}
