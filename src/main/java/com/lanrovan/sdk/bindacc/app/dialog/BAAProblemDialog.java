/*
 * Shows a help dialog whose questions and answers come from string-array resources, chosen by
 * whether the dialog is in the nbk or broker mode. The constructor loads the titles and answers
 * into two parallel fields, then the adapter reads them by position to build group and child rows.
 * Tapping an answer that mentions the password or feedback marker opens the matching page, and
 * expanding one question collapses the others. The feedback entries are hidden when nothing
 * handles the feedback link.
 */
package com.lanrovan.sdk.bindacc.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.config.BAALink;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题对话框
 */
public class BAAProblemDialog extends BAABaseDialogWhite implements View.OnClickListener,
    ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupExpandListener
{
	/**
	 * Fixed at construction; picks the nbk arrays or the broker arrays in loadProblems.
	 */
	private final boolean isNbk;

    private Toaster toaster;

	/**
	 * Parallel to childItems: groupTitles[i] is the question whose answer lines are
	 * childItems.get(i).
	 */
	String[] groupTitles;

    List<String[]> childItems;


    private ProblemAdapter adapter;

    private ExpandableListView problemList;

	Activity activity;

	public BAAProblemDialog(Context context, Activity activity, boolean isNbk)
	{
		super(context);
        this.toaster = new Toaster(context);
		this.isNbk = isNbk;
		this.activity = activity;
		this.problemList = (ExpandableListView) findViewById(R.id.elvProblem);
		// Must run before the adapter is set, because the adapter reads groupTitles and childItems
		// directly and they are null until here.
		loadProblems();
        problemList.setOnChildClickListener(this);
        problemList.setOnGroupExpandListener(this);
        // The footer goes in before setAdapter, since older ListView versions reject footers added
        // after an adapter is set.
        addFeedbackFooter(problemList);
        this.adapter = new ProblemAdapter(this);
        problemList.setAdapter(adapter);
        if(!UrlDistributor.canHandle("lanrovan://feedback"))
        {
            findViewById(R.id.tvProblemKf).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.tvProblemKf).setOnClickListener(this);
        }
	}

	@Override public void onClick(View view)
	{
		// The base class sees every click first; only the feedback entry is handled here.
		super.onClick(view);
		int id = view.getId();
		if (id == R.id.tvProblemKf) {
			BAALink.openFeedback(activity);
		}
	}

	/**
	 * Each group index i has its own answer array named by index: with three nbk titles, arrays
	 * baa_explain_0 to baa_explain_2 are loaded; in broker mode, baa_explain_broker_0 to
	 * baa_explain_broker_2.
	 */
	private void loadProblems() {
        childItems = new ArrayList<>();
        if(isNbk) {
            groupTitles = getContext().getResources().getStringArray(R.array.baa_problem_nbk);
            for (int i = 0; i < groupTitles.length; i++) {
                String[] explains = getContext().getResources().getStringArray(getExplainArrayId(i));
                childItems.add(explains);
            }
        }else {
            groupTitles = getContext().getResources().getStringArray(R.array.baa_problem_broker);
            for (int i = 0; i < groupTitles.length; i++) {
                String[] explains = getContext().getResources().getStringArray(getBrokerExplainArrayId(i));
                childItems.add(explains);
            }
        }
	}

	/**
	 * getIdentifier returns 0 when no array has this name, so each group title needs a matching
	 * array or getStringArray fails.
	 */
	private int getExplainArrayId(long index) {
		String idName = "baa_explain_" + index;
		return getContext().getResources()
				.getIdentifier(idName, "array", getContext().getPackageName());
	}

    private int getBrokerExplainArrayId(long index) {
        String idName = "baa_explain_broker_" + index;
        return getContext().getResources()
                .getIdentifier(idName, "array", getContext().getPackageName());
    }



    /**
     * The footer reuses the group row layout with its bottom divider shown, so it looks like one
     * more question; tapping it opens feedback. When feedback cannot be handled, the row stays in
     * the list but is hidden.
     */
    private void addFeedbackFooter(ExpandableListView listView) {
        if(listView != null)
        {
            View view = getLayoutInflater().inflate(R.layout.baa_lay_list_item_problem_group, null);
            TextView promptView = (TextView)view.findViewById(R.id.tvPromptContent);
            View bottomLineView = view.findViewById(R.id.vPromptLineBottom);
            ViewUtils.show(bottomLineView);
            promptView.setText(R.string.baa_problem_dig_other);
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    BAALink.openFeedback(activity);
                }});
            listView.addFooterView(view);

            if(!UrlDistributor.canHandle("lanrovan://feedback"))
            {
                ViewUtils.hide(view);
            }
        }

    }

    @Override protected int getLayoutId() {
        return R.layout.baa_dig_problem;
    }

    /**
     * An answer line triggers an action only when a marker string occurs after its first
     * character, because indexOf must be greater than 0. A line starting with the marker, at index
     * 0, does nothing. When both markers occur, the password check wins. Returning false leaves
     * the list's default click handling in place.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        String value = childItems.get(groupPosition)[childPosition];
        if(!StrUtils.isEmpty((CharSequence) value))
        {
            if(value.indexOf(getContext().getString(R.string.baa_problem_txt_pwd))>0)
            {
                BAALink.openPasswordHelp(activity);
            }
            else if(value.indexOf(getContext().getString(R.string.baa_problem_txt_feedback))>0)
            {
                BAALink.openFeedback(activity);
            }
        }
        return false;
    }

    /**
     * Keeps at most one question open: expanding group 2 of four collapses groups 0, 1 and 3.
     */
    @Override public void onGroupExpand(int groupPosition)
    {
        for (int i = 0; i < adapter.getGroupCount(); i++)
        {
            if (groupPosition != i)
            {
                problemList.collapseGroup(i);
            }
        }
    }

    /**
     * Renders one answer line, parsing it as HTML so resource markup shows as formatting.
     */
    static class ChildHolder implements Holder
    {

        private TextView explainView;

        private View view;

        private Context context;

        final BAAProblemDialog dialog;

        ChildHolder(BAAProblemDialog dialog)
        {
            this.dialog = dialog;
        }

        @Override
        public View createView(LayoutInflater inflater,ViewGroup parent)
        {
            context=parent.getContext();
            view = inflater.inflate(R.layout.baa_lay_list_item_problem_child, null);
            explainView = (TextView)view.findViewById(R.id.tvExplain);
            return view;
        }

        /**
         * Only valid after createView, which sets explainView.
         */
        public void bind(String explain)
        {
            explainView.setText(Html.fromHtml(explain));
        }
    }

    /**
     * Renders a question row: the top divider is hidden for the first row only, and the arrow
     * points down when the group is expanded and right when it is collapsed.
     */
    static class GroupHolder implements Holder
    {

        private TextView titleView;

        private ImageView arrowView;

        private View topLine;

        private View bottomLine;

        private View view;

        private Context context;

        final BAAProblemDialog dialog;

        GroupHolder(BAAProblemDialog dialog)
        {
            this.dialog = dialog;
        }

        @Override
        public View createView(LayoutInflater inflater,ViewGroup parent)
        {
            context=parent.getContext();
            view = inflater.inflate(R.layout.baa_lay_list_item_problem_group, null);
            titleView = (TextView)view.findViewById(R.id.tvPromptContent);
            arrowView = (ImageView)view.findViewById(R.id.ivPromptTag);
            topLine=view.findViewById(R.id.vPromptLineTop);
            bottomLine=view.findViewById(R.id.vPromptLineBottom);
            return view;
        }

        public void bind(String title,boolean expand,int groupPosition)
        {
            titleView.setText(title);
            if (groupPosition == 0)
            {
                ViewUtils.hide(topLine);
            }
            else
            {
                ViewUtils.show(topLine);
            }
            if(expand)
            {
                arrowView.setBackgroundResource(R.drawable.baa_icon_arrow_down);
            }else
            {
                arrowView.setBackgroundResource(R.drawable.baa_icon_arrow_right);
            }
        }
    }

    /**
     * Lets the adapter create either holder through one call before storing it as the row's tag.
     */
    interface Holder
    {
        View createView(LayoutInflater inflater,ViewGroup parent);
    }

    /**
     * Keeps no data of its own; every count and text is read live from the dialog's arrays, so
     * they must be filled before this adapter is attached.
     */
    static class ProblemAdapter extends BaseExpandableListAdapter
    {
        final BAAProblemDialog dialog;

        ProblemAdapter(BAAProblemDialog dialog)
        {
            this.dialog = dialog;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildText(groupPosition, childPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupTitle(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return dialog.groupTitles.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The row count is the length of that group's resource array, so an empty array gives
            // a question with no answers.
            return dialog.childItems.get(groupPosition).length;
        }

        public String getGroupTitle(int groupPosition) {
            return dialog.groupTitles[groupPosition];
        }

        public String getChildText(int groupPosition, int childPosition) {
            return dialog.childItems.get(groupPosition)[childPosition];
        }

        /**
         * Every id is 0, which is consistent with hasStableIds returning false, so the list does
         * not rely on ids to track rows.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
        {
            // A fresh row gets its holder created and stored as its tag; a recycled row reuses
            // that holder and is only rebound.
            if (convertView == null)
            {
                Holder holder=new GroupHolder(dialog);
                convertView = holder.createView(dialog.getLayoutInflater(), parent);
                convertView.setTag(holder);
            }
            ((GroupHolder) convertView.getTag()).bind(getGroupTitle(groupPosition), isExpanded, groupPosition);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
        {
            // Same recycling as group rows, using the child layout and holder.
            if (convertView == null)
            {
                Holder holder=new ChildHolder(dialog);
                convertView=holder.createView(dialog.getLayoutInflater(),parent);
                convertView.setTag(holder);
            }
            ((ChildHolder) convertView.getTag()).bind(getChildText(groupPosition, childPosition));
            return convertView;
        }

    }
}
