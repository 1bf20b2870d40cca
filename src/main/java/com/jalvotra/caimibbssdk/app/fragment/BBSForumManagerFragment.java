package com.jalvotra.caimibbssdk.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.app.adapter.DragAdapter;
import com.jalvotra.caimibbssdk.data.BBSForumData;
import com.jalvotra.caimibbssdk.presenter.HomePresenter;
import com.jalvotra.caimibbssdk.widget.drag.DragGridView;
import com.jalvotra.caimibbssdk.widget.drag.ExpandGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum manager that drops down over the forum home: the user's forums, reordered by
 * dragging and removed by a tap, and the other forums, added by a tap. Changes go to the
 * presenter, which the home saves when the manager closes.
 */
public class BBSForumManagerFragment extends Fragment {
    private HomePresenter presenter;
    private DragAdapter myAdapter;
    private ArrayAdapter<String> otherAdapter;
    private final List<BBSForumData> others = new ArrayList<>();

    public void setPresenter(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public boolean isShowing() {
        return isAdded() && !isHidden();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bbs_forum_manager, container, false);
        others.clear();
        others.addAll(presenter.getPinnedForums());

        DragGridView myGrid = (DragGridView) root.findViewById(R.id.bbs_my_forums);
        myAdapter = new DragAdapter(getActivity(), presenter);
        myGrid.setAdapter(myAdapter);
        myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BBSForumData forum = myAdapter.getItem(position);
                presenter.removeForum(forum);
                others.add(forum);
                refresh();
            }
        });

        ExpandGridView otherGrid = (ExpandGridView) root.findViewById(R.id.bbs_other_forums);
        otherAdapter = new ArrayAdapter<>(getActivity(), R.layout.bbs_forum_manager_item, R.id.tvForumItem);
        otherGrid.setAdapter(otherAdapter);
        otherGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BBSForumData forum = others.remove(position);
                presenter.addForum(forum);
                refresh();
            }
        });
        refresh();
        return root;
    }

    private void refresh() {
        myAdapter.notifyDataSetChanged();
        otherAdapter.clear();
        for (BBSForumData forum : others) {
            otherAdapter.add(forum.name);
        }
    }
}
