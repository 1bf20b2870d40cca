/*
 * Row of five fixed entrance slots filled from a list of FunctionEntranceBean. Each shown slot
 * carries its bean as a view tag and forwards clicks to one shared listener. Slots without data
 * are hidden.
 */
package com.quarevan.financial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quarevan.financial.R;
import com.sdk.finances.http.model.FunctionEntranceBean;

import java.util.List;

public class FunctionEntrancesRowView extends LinearLayout {

    private FunctionEntranceView[] entranceViews;

    /**
     * Read when a click happens, not when setEntrances runs, so it may be set before or after the
     * entrances.
     */
    View.OnClickListener itemClickListener;

    public FunctionEntrancesRowView(Context context) {
        this(context, null);
    }

    public FunctionEntrancesRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionEntrancesRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_entrances_row, this);
        // The array size matches the five slot ids in the layout; setEntrances walks the array,
        // not the list.
        entranceViews = new FunctionEntranceView[5];
        entranceViews[0] = (FunctionEntranceView) findViewById(R.id.view_html_entrance_0);
        entranceViews[1] = (FunctionEntranceView) findViewById(R.id.view_html_entrance_1);
        entranceViews[2] = (FunctionEntranceView) findViewById(R.id.view_html_entrance_2);
        entranceViews[3] = (FunctionEntranceView) findViewById(R.id.view_html_entrance_3);
        entranceViews[4] = (FunctionEntranceView) findViewById(R.id.view_html_entrance_4);
    }

    /**
     * The list must be non-null. Slot i shows item i. Slots past the list size, or with a null
     * item, become GONE. Items beyond the fifth are ignored: a list of 3 shows slots 0 to 2.
     */
    public void setEntrances(List<FunctionEntranceBean> entrances) {
        FunctionEntranceView view;
        for (int i = 0; i < entranceViews.length; i++) {
            view = entranceViews[i];
            if (i < entrances.size() && entrances.get(i) != null) {
                view.setEntrance(entrances.get(i));
                view.setVisibility(VISIBLE);
                // The bean is stored under this tag key so the item listener can read it back from
                // the clicked view.
                view.setTag(R.id.tag_html_view_object, entrances.get(i));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onClick(v);
                        }
                    }
                });
            } else {
                view.setVisibility(GONE);
            }
        }
    }

    public void setOnItemClickListener(OnClickListener l) {
        itemClickListener = l;
    }
}
