/*
 * Shows a list of strings in a dialog, reports the tapped row's index to a FinishListening
 * callback, then closes. The constructor fills a MyAdapter with the given strings and attaches it
 * to the list view. MyAdapter inflates one text row per item and hides the divider under the last
 * row.
 */
package com.lanrovan.wacwebview.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.view.LayoutInflater;

import com.lanrovan.wacwebview.R;
import com.lanrovan.wacwebview.util.WvViewUtils;

public class ListDialog extends Dialog implements AdapterView.OnItemClickListener {
    private ListView listView;
    private MyAdapter adapter;
    private TextView titleView;
    private FinishListening listener;

    public ListDialog(Context context, FinishListening listener, String... datas) {
        super(context, R.style.wv_CustomDialog);
        setContentView(R.layout.wv_dig_list);
        this.listener = listener;
        // Construction continues after dismiss(); the loop below adds no rows when datas is null.
        if (datas == null) {
            dismiss();
        }
        listView = (ListView) findViewById(R.id.wv_lvDayList);
        adapter = new MyAdapter(this, getContext());
        // A null datas becomes an empty array, so the loop runs zero times; calling with no
        // strings at all already yields an empty array.
        for (String item : datas == null ? new String[0] : datas) {
            adapter.add(item);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        titleView = (TextView) findViewById(R.id.wv_tvTitle);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    /**
     * position follows the order the strings were passed in, so the second string yields 1;
     * listener must not be null here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.onSelected(position);
        dismiss();
    }

    public static interface FinishListening {
        public void onSelected(int day);
    }

    public static class MyAdapter extends ArrayAdapter {

        final ListDialog dialog;
        private LayoutInflater inflater;

        public MyAdapter(ListDialog dialog, Context context) {
            // Resource id 0 is passed because getView inflates its own row layout.
            super(context, 0);
            this.dialog = dialog;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        public int findPosition(String item) {
            return super.getPosition(item);
        }

        /**
         * Routes the raw-typed lookup through findPosition; the cast requires items to be Strings.
         */
        @Override
        public int getPosition(Object item) {
            return findPosition((String) item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.wv_list_text_item, null);
            }
            View divider = convertView.findViewById(R.id.wv_item_divider);
            // The divider is set on every bind because a recycled row may carry last-row state;
            // with 3 items, only position 2 hides it.
            if (getCount() - 1 == position) {
                WvViewUtils.hide(divider);
            } else {
                WvViewUtils.show(divider);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.wv_tvDay);
            textView.setText((CharSequence) getItem(position));
            return convertView;
        }
    }
}
