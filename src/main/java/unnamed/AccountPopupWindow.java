package unnamed;

import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;
import com.quarevan.financial.data.bean.UserAccount;

import java.util.List;

/**
 * Dropdown of the saved accounts on the login screen: a card holding a list, one row per account
 * (a row with no user name offers another account). A tap closes the popup and reports the row
 * index to onAccountClick; the row of selectedIndex is shown bold.
 */
public final class AccountPopupWindow extends PopupWindow {
    public static int style;
    public String selectedName;
    public List accounts;
    public int selectedIndex = -1;
    public IndexCallback onAccountClick;
    public final BaseRecyclerAdapter<UserAccount> adapter;

    public AccountPopupWindow(CardView cardView) {
        super(cardView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        adapter = new BaseRecyclerAdapter<UserAccount>(TextView.class, null) {
            @Override
            public void onBind(BaseViewHolder holder, int position, UserAccount item) {
                TextView row = (TextView) holder.itemView;
                String name = item.getUserName();
                row.setText(android.text.TextUtils.isEmpty(name) ? "使用其他账号" : name);
                row.setPadding(40, 30, 40, 30);
                row.getPaint().setFakeBoldText(position == selectedIndex);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter a, android.view.View view, int position) {
                dismiss();
                if (onAccountClick != null) {
                    onAccountClick.onResult(position);
                }
            }
        });
        ((RecyclerView) cardView.getChildAt(0)).setAdapter(adapter);
    }
}
