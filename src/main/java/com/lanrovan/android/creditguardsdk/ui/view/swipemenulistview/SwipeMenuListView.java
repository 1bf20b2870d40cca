package com.lanrovan.android.creditguardsdk.ui.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows can be swiped left to reveal menu buttons made by a {@link SwipeMenuCreator}.
 * The adapter given to setAdapter is wrapped, so getAdapter returns a WrapperListAdapter around it
 * (inside the header/footer wrapper when those are present).
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** position is the adapter position of the row; index the tapped button. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;
    private RowLayout touchedRow;
    private RowLayout openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Closes the row whose menu is open, if any. */
    public void closeMenu() {
        if (openRow != null) {
            openRow.setOffset(0);
            openRow = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            touchedRow = child instanceof RowLayout ? (RowLayout) child : null;
            if (openRow != null && openRow != touchedRow) {
                closeMenu();
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && touchedRow != null
                && touchedRow.menuWidth > 0) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                swiping = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swiping && touchedRow != null) {
            int offset = (int) Math.max(0, Math.min(touchedRow.menuWidth, touchedRow.startOffset + downX - ev.getX()));
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    touchedRow.setOffset(offset);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean open = offset > touchedRow.menuWidth / 2;
                    touchedRow.setOffset(open ? touchedRow.menuWidth : 0);
                    openRow = open ? touchedRow : null;
                    swiping = false;
                    return true;
                default:
                    return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    /** A row: the adapter's view, with the menu buttons laid out to its right. */
    final class RowLayout extends FrameLayout {
        final View content;
        final LinearLayout menuView;
        final SwipeMenu menu;
        int menuWidth;
        int startOffset;
        int position;

        RowLayout(Context context, View content, SwipeMenu menu) {
            super(context);
            this.content = content;
            this.menu = menu;
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                if (item.getTitleRes() != 0) {
                    button.setText(item.getTitleRes());
                }
                if (item.getTitleSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                button.setTextColor(item.getTitleColor());
                if (item.getBackgroundRes() != 0) {
                    button.setBackgroundResource(item.getBackgroundRes());
                }
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean keepOpen = menuItemClickListener != null
                                && menuItemClickListener.onMenuItemClick(position, RowLayout.this.menu, index);
                        if (!keepOpen) {
                            closeMenu();
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
                menuWidth += item.getWidth();
            }
            LayoutParams menuParams = new LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END);
            addView(menuView, menuParams);
            addView(content);
            setOffset(0);
        }

        void setOffset(int offset) {
            startOffset = offset;
            content.setTranslationX(-offset);
            menuView.setTranslationX(menuWidth - offset);
            menuView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
    }

    /** Wraps each row of the given adapter in a RowLayout carrying its menu. */
    final class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowLayout row = convertView instanceof RowLayout ? (RowLayout) convertView : null;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            if (row == null || row.content != content) {
                SwipeMenu menu = new SwipeMenu(adapter.getItemViewType(position));
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new RowLayout(parent.getContext(), content, menu);
            } else if (row != openRow || row.position != position) {
                row.setOffset(0);
                if (row == openRow) {
                    openRow = null;
                }
            }
            row.position = position;
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
