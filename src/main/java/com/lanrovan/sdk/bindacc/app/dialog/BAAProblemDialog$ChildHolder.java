package com.lanrovan.sdk.bindacc.app.dialog;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.sdk.bindacc.R;

/**
 * Holds the views of one explanation row. createView must run before bind.
 */
class BAAProblemDialog$ChildHolder implements BAAProblemDialog$Holder
{

    private TextView explainView;

    private View view;

    private Context context;

    final BAAProblemDialog dialog;

    BAAProblemDialog$ChildHolder(BAAProblemDialog dialog)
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
     * Renders the explanation string as HTML, so resource strings may contain markup.
     */
    public void bind(String explain)
    {
        explainView.setText(Html.fromHtml(explain));
    }
}
