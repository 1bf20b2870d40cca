package com.lanrovan.lib.imagepicker.selector;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.lib.imagepicker.R;

import unnamed.DeferredTask;
import unnamed.DismissCallback;
import unnamed.DispatchRunnable;
import unnamed.FolderAdapter;
import unnamed.PicSelectorAdapter;
import unnamed.SelectorHolder;
import unnamed.ToastUtils2;

/**
 * Picture selector: a grid of the device's pictures, a folder list dropping down from the title.
 * The pictures are read off the UI thread (DispatchRunnable kind 27) behind a loading dialog.
 */
public class PicSelector extends Activity {
    private static final int COLUMNS = 4;

    public Dialog loadingDialog;
    public PicSelectorAdapter adapter;
    /** The folders read from the media store. */
    public FolderAdapter folders;
    /** Index of the folder shown. */
    public int currentIndex;
    public TextView titleView;
    /** The folder list popup. */
    public PopupWindow dialog;
    /** Dims the grid while the folder list is open. */
    public View maskView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_activity_pic_selector);
        titleView = (TextView) findViewById(R.id.tv_title);
        maskView = findViewById(R.id.p_mask);
        adapter = new PicSelectorAdapter(this, COLUMNS, getResources().getDisplayMetrics().widthPixels / COLUMNS);
        RecyclerView grid = (RecyclerView) findViewById(R.id.p_rv_pics);
        grid.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        grid.setAdapter(adapter);

        folders = new FolderAdapter(this);
        ListView list = new ListView(this);
        list.setAdapter(folders);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new DeferredTask(position, 2, new SelectorHolder(PicSelector.this)).run();
            }
        });
        dialog = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dialog.setOnDismissListener(new DismissCallback(this, 1));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maskView.setVisibility(View.VISIBLE);
                dialog.showAsDropDown(titleView);
            }
        });

        loadingDialog = ToastUtils2.createDialog(this, 0);
        loadingDialog.show();
        new Thread(new DispatchRunnable(this, 27)).start();
    }
}
