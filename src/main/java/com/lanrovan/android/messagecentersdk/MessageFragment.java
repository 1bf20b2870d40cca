/*
 * Message centre screen: a swipeable list of messages under a banner header, with a toolbar popup
 * for bulk actions. onCreate wires a StoreMessageList, with this fragment as its listener, into
 * the shared Dispatcher and obtains ActionMessageList from it. Every user action goes out through
 * actionMessageList, and results come back through onDataChanged, which refills the adapter and
 * header, or onErrorMessage, which shows a toast. viewDestroyed keeps store callbacks from
 * touching views after onDestroyView.
 */
package com.lanrovan.android.messagecentersdk;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jalvotra.point.page.ViewPage;
import com.lanrovan.android.messagecentersdk.actions.ActionMessageList;
import com.lanrovan.android.messagecentersdk.dispatcher.Dispatcher;
import com.lanrovan.android.messagecentersdk.model.DaoBannerInfo;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.android.messagecentersdk.stores.StoreEventListener;
import com.lanrovan.android.messagecentersdk.stores.StoreMessageList;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;
import com.lanrovan.android.messagecentersdk.utils.MessageLink;
import com.lanrovan.android.messagecentersdk.vo.ActionLog;
import com.lanrovan.android.messagecentersdk.widget.MessageHeading;
import com.lanrovan.android.messagecentersdk.widget.Toolbar;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.Collections;
import java.util.List;

public class MessageFragment extends Fragment implements AdapterView.OnItemClickListener, StoreEventListener {

    StoreMessageList messageStore;
    Dispatcher dispatcher;
    ActionMessageList actionMessageList;
    private View rootView;
    private Toolbar toolbar;
    private View popupAnchorView;
    private PopupWindow popupMenu;

    private SwipeMenuListView listView;
    private View emptyView;
    private MessageHeading heading;
    MessageAdapter adapter;

    /**
     * Set false when the view is built and true in onDestroyView; updateList checks it before
     * touching any view.
     */
    private boolean viewDestroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        heading = new MessageHeading(getActivity());
        // Passing this fragment as the listener is what routes store updates to onDataChanged and
        // onErrorMessage.
        messageStore = new StoreMessageList(this);
        dispatcher = Dispatcher.getInstance();
        // The store is handed to the dispatcher before ActionMessageList is obtained from that
        // dispatcher.
        dispatcher.setStore(messageStore);
        actionMessageList = ActionMessageList.getInstance(dispatcher);
        new ActionLog().log(2176);
        viewDestroyed = false;
        MessageGlobal.getInstance().setValue(5, 0L);
        MessageGlobal.getInstance().setValue(6, 0L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base Fragment supplies no view here by default, so the layout is inflated and the
        // list set up in the branch below.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mc_fra_message, container, false);
            ViewGroup toolBarRL = (ViewGroup) rootView.findViewById(R.id.rlToolBar);
            toolbar = new Toolbar(inflater, toolBarRL);
            popupAnchorView = rootView.findViewById(R.id.llPopupWindow);
            listView = (SwipeMenuListView) rootView.findViewById(R.id.lvMessage);
            emptyView =  rootView.findViewById(R.id.llEmptyView);
            // The list switches to this view while the adapter holds no messages.
            listView.setEmptyView(emptyView);
            viewDestroyed = false;

            toolbar.setTitle(R.string.mc_sdk_name);
            setHasOptionsMenu(true);
            toolbar.setOnMenuClickListener(menuClickListener);
            initList();
        }
        return rootView;
    }

    /**
     * Back logs and leaves the screen, and More opens the popup; both paths return false.
     */
    private Toolbar.OnMenuClickListener menuClickListener = new Toolbar.OnMenuClickListener() {
        @Override
        public boolean onMenuClick(int id) {
            if (id == R.id.ivBack) { // 返回
                new ActionLog().log(6279);
                getActivity().onBackPressed();
            } else if (id == R.id.ivMore) {
                showPopupMenu();
            }
            return false;
        }
    };

    private void initList() {
        // The header takes list position 0, which is why onItemClick subtracts one before looking
        // up a message.
        listView.addHeaderView(heading.getView());
        adapter = new MessageAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem menuItem = new SwipeMenuItem(getActivity());
                menuItem.setBackground(R.drawable.mc_clear_bg);
                menuItem.setTitle(R.string.mc_swipe_menu_delete);
                menuItem.setTitleSize(0x10);
                menuItem.setTitleColor(getResources().getColor(R.color.mc_txt_white));
                menuItem.setWidth(getResources().getDimensionPixelSize(R.dimen.mc_swipe_menu_width));
                menu.addMenuItem(menuItem);
            }
        });
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // A position with no message gives null, and then nothing is removed.
                MsgInfo info = adapter.getMessage(position);
                if (info != null) {
                    actionMessageList.removeItem(info.nid);
                }
                return true;
            }
        });
        listView.setOnItemClickListener(this);
        // Refresh runs last, once the header and adapter exist, because onDataChanged writes into
        // both.
        actionMessageList.refresh();
    }

    private void updateList(List<MsgInfo> msgInfoList, List<DaoBannerInfo> bannerInfos) {
        if (!viewDestroyed) {
            heading.setBanners(bannerInfos);
            if (msgInfoList != null) {
                // Sorts the list it is handed in place by MsgInfo's own ordering, before the
                // adapter copies it.
                Collections.sort(msgInfoList);
            }
            // A null list empties the adapter.
            adapter.setMessages(msgInfoList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    final void showPopupMenu() {
        // The popup is built on first use and reused after that.
        if (popupMenu == null) {
            popupMenu = createPopupMenu();
        }
        if (!popupMenu.isShowing()) {
            // The y offset is the toolbar height plus the top of the visible frame. For example, a
            // 72px status bar and a 168px toolbar place the popup at y 240, just below the toolbar
            // at the top right.
            int toolbarHeight = toolbar.getHeight();
            Rect frame = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame); // 状态栏高度
            popupMenu.showAtLocation(popupAnchorView, Gravity.TOP | Gravity.RIGHT,
                    getResources().getDimensionPixelSize(R.dimen.mc_popup_menu_margin),
                    toolbarHeight + frame.top);
        }
    }

    private PopupWindow createPopupMenu() {
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.mc_lay_menu, null, false);
        final PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setAnimationStyle(R.style.MessageMenuAnim);
        // A background is set because a focusable PopupWindow needs one to close on an outside
        // touch or Back on older Android.
        Drawable background = getResources().getDrawable(R.drawable.mc_transparent);
        window.setBackgroundDrawable(background);
        View item = popupView.findViewById(R.id.llAllRead); // 全部已读
        // Each item runs its action and then dismisses the popup.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionLog().log(6280);
                actionMessageList.markAllRead();
                window.dismiss();
            }
        });
        item = popupView.findViewById(R.id.llClear); // 一键清空
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionLog().log(6281);
                actionMessageList.clearAll();
                window.dismiss();
            }
        });
        return window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Shifts past the header at position 0. A header click gives -1, which getMessage
            // turns into null, so it is ignored.
            MsgInfo info = adapter.getMessage(position - 1);
            if (info != null) {
                // The item is marked read before its link opens.
                actionMessageList.markItemRead(info.nid);
                MessageLink.open(activity, info.url);
                new ActionLog().logWithId(2177, info.nid);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is set first so late store callbacks skip updateList, and an open popup is
        // dismissed so it does not outlive the view.
        viewDestroyed = true;
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired with onPagePause in onPause.
        ViewPage.onPageResume(this);
        new ActionLog().log(6284);
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewPage.onPagePause(this);
    }

    @Override
    public void onDataChanged() {
        // Pulls the store's current messages and banners each time it reports a change.
        updateList(messageStore.getMessages(), messageStore.getBanners());
    }

    @Override
    public void onErrorMessage(String errorMessage) {
        FragmentActivity activity = getActivity();
        // The toast appears only while attached to an activity and only for a non-empty message.
        if (activity != null && !StrUtils.isEmpty(errorMessage)) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

}
