/*
 * Turns each function-entrance view model into a grid cell with a title and a remote icon. A click
 * sends the item's link on and then records the click with two tracking calls. onCreateViewHolder
 * must run before bind, because it sets the inflater and the Activity that bind and the click
 * listener use. Both are kept in fields shared by every holder this delegate makes. The nested
 * Divider draws short corner marks under the first visible children and adds a one-pixel gap below
 * layout positions 0 to 4.
 */
package com.quarevan.financial.discovery.presentation.adapter;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarevan.financial.R;
import com.quarevan.financial.discovery.presentation.viewmodel.FuncEntranceVM;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.quarevan.financial.push.WcbUrlDispatchEvent;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntranceAdapterDelegate implements AdapterDelegate {

    private LayoutInflater inflater;
    private Activity activity;
    private int position;

    @Override
    public int viewType() {
        return 0;
    }

    /**
     * The inflater comes from the first parent's context and is reused afterwards. The Activity
     * field is replaced only when the context is an Activity; otherwise it keeps whatever an
     * earlier call stored, which is null at first.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        if (parent.getContext() instanceof Activity) {
            activity = (Activity) parent.getContext();
        }
        final VH holder = new VH(inflater.inflate(R.layout.item_discovery_func, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ViewModel model, List payloads) {
        bind((VH) holder, (FuncEntranceVM) model, payloads);
    }

    /**
     * Stores the holder's adapter position, raised to at least 1, so NO_POSITION (-1) and position
     * 0 both become 1; the shared field only reflects the latest bind. A new click listener
     * replaces the recycled view's old one, so a click always uses the current vm.
     */
    public void bind(VH vh, final FuncEntranceVM vm, List<Object> payloads) {
        //如果获取不到position,默认为1
        position = Math.max(1, vh.getAdapterPosition());
        vh.text.setText(vm.title);
        ImageUtil.loadImage(activity, vm.iconUrl, vh.icon);

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from building or dispatching the link event is caught and printed,
                // so the tracking calls below still run after a failed dispatch.
                try {
                    WcbUrlDispatchEvent wcbUrlDispatchEvent = new WcbUrlDispatchEvent(activity, vm.linkUrl);
                    wcbUrlDispatchEvent.dispatch();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                //打点：版本、item文本
                Map<String, String> version = new HashMap<>();
                // This call is made even when code is empty.
                version.put("version", SDKManager.getInstance().getAppVersion());
                version.put("name", vm.title);
                FinanceSDK.getActionRecord().recordActionWithParams(vm.code, version);


                //记录op 的打点
                if(!TextUtils.isEmpty(vm.code)) {
                    // This call only fires for a non-empty code, and it sends the title under the
                    // key lc_name.
                    SkylineHelper.trackEvent(vm.code,
                            "lc_name",vm.title
                    );
                }
            }
        });
    }

    static class VH extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView text;

        public VH(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }

    public static class Divider extends RecyclerView.ItemDecoration {
        private int height = 1;
        private Paint paint;

        public Divider() {
            paint = new Paint();
            paint.setColor(Color.parseColor("#ECECEC"));
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            final int childCount = parent.getChildCount();
            // Each stroke is 36 pixels long. The loop reads children 1 to 4 by their index among
            // attached views, which is on-screen order and not adapter position, and it stops at
            // the first missing child.
            final int lineMargin = 36;
            // Corner marks for the entrance items at positions 1..4
            for (int index = 1; index < 5; index++) {
                View child = parent.getChildAt(index);
                if (child == null) {
                    break;
                }
                RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) child.getLayoutParams();

                final int top = child.getTop() - param.topMargin;
                final int bottom = child.getBottom() + param.bottomMargin;
                // Even indexes get a bottom-left mark and odd ones a bottom-right mark. Take a
                // child with left 0, right 540 and bottom 200: index 2 draws (0,200) to (0,164)
                // and (0,200) to (36,200), and index 1 draws (540,200) to (540,164) and (540,200)
                // to (576,200).
                if (index % 2 == 0) {
                    c.drawLine(child.getLeft(), child.getBottom(), child.getLeft(), child.getBottom() - lineMargin, paint);
                    c.drawLine(child.getLeft(), child.getBottom(), child.getLeft() + lineMargin, child.getBottom(), paint);
                } else {
                    c.drawLine(child.getRight(), child.getBottom(), child.getRight(), child.getBottom() - lineMargin, paint);
                    c.drawLine(child.getRight(), child.getBottom(), child.getRight() + lineMargin, child.getBottom(), paint);
                }
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Layout positions 0 to 4 get a gap of height below them, and every other position
            // gets none.
            int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            if (itemPosition >= 0 && itemPosition <= 4) {
                outRect.set(0, 0, 0, height);
            } else {

                outRect.set(0, 0, 0, 0);
            }

        }

    }
}
