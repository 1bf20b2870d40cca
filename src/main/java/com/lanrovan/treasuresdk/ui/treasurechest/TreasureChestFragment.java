package com.lanrovan.treasuresdk.ui.treasurechest;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.treasuresdk.IServiceWindowBridge;
import com.lanrovan.treasuresdk.R;
import com.lanrovan.treasuresdk.ServiceWindowSDK;
import com.lanrovan.treasuresdk.ServiceWindowTask;
import com.lanrovan.treasuresdk.dbdata.ServiceWindowObj;

import java.util.ArrayList;
import java.util.List;

/**
 * The treasure chest: the service window's entries (treasures), shown from the cache at once and
 * again once ServiceWindowTask has fetched and merged the server's list. A tap tells the host app
 * through the bridge and opens the entry's link: the app's link dispatch, else its web page.
 */
public class TreasureChestFragment extends BaseServiceWindowFragment {

    /** Message.what codes of BaseServiceWindowProtocol. */
    static final int SUCCESS = 10001;

    private final List<ServiceWindowObj.TreasureObj> treasures = new ArrayList<>();
    private TreasureAdapter adapter;
    private TextView emptyView;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (getView() == null) {
                return;
            }
            if (msg.what == SUCCESS) {
                showTreasures();
            } else {
                emptyView.setText(R.string.sw_load_failed);
                emptyView.setVisibility(treasures.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.sw_treasure_chest;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (getActivity().getIntent().getStringExtra(TITLE) == null) {
            setCustomTitle(getString(R.string.sw_treasure_chest_title));
        }
        emptyView = (TextView) root.findViewById(R.id.sw_treasure_empty);
        ListView listView = (ListView) root.findViewById(R.id.sw_treasure_list);
        adapter = new TreasureAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onTreasureClicked(treasures.get(position));
            }
        });
        if (ServiceWindowSDK.getBridge() != null) {
            showTreasures();
            ServiceWindowTask.fetchTreasures(handler);
        } else {
            emptyView.setText(R.string.sw_load_failed);
        }
        return root;
    }

    private void showTreasures() {
        treasures.clear();
        List<ServiceWindowObj.TreasureObj> cached = ServiceWindowObj.TreasureObj.loadTreasures();
        if (cached != null) {
            for (ServiceWindowObj.TreasureObj treasure : cached) {
                if (treasure.isAvailable()) {
                    treasures.add(treasure);
                }
            }
        }
        adapter.notifyDataSetChanged();
        emptyView.setText(R.string.sw_treasure_empty);
        emptyView.setVisibility(treasures.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onTreasureClicked(ServiceWindowObj.TreasureObj treasure) {
        IServiceWindowBridge bridge = ServiceWindowSDK.getBridge();
        IServiceWindowBridge.ServiceItem item = new IServiceWindowBridge.ServiceItem();
        item.id = treasure.serviceId;
        item.url = treasure.jumpUrl;
        item.title = treasure.title;
        bridge.onServiceItemClicked(item);
        if (!bridge.handleUrl(getActivity(), item.url)) {
            bridge.gotoWebView(getActivity(), item.url, item.title, 0);
        }
    }

    private class TreasureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return treasures.size();
        }

        @Override
        public Object getItem(int position) {
            return treasures.get(position);
        }

        @Override
        public long getItemId(int position) {
            return treasures.get(position).serviceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.sw_treasure_item, parent, false);
            ServiceWindowObj.TreasureObj treasure = treasures.get(position);
            ((TextView) view.findViewById(R.id.sw_treasure_title)).setText(treasure.title);
            ((TextView) view.findViewById(R.id.sw_treasure_desc)).setText(treasure.getDescription());
            TextView count = (TextView) view.findViewById(R.id.sw_treasure_count);
            count.setVisibility(treasure.hasCount() ? View.VISIBLE : View.GONE);
            count.setText(String.valueOf(treasure.count));
            return view;
        }
    }
}
