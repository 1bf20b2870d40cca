/*
 * Backs four unrelated list screens with one BaseAdapter, choosing the behaviour in each call by
 * the type set in the constructor. The meaning of source and items changes with type: alert labels
 * and destructive labels, a context and built rows, accounts and the activity, or an activity and
 * built rows. For the two trade-record types, setData flattens a TradeListBean into row objects
 * whose count field selects the layout in getView, and getCount and getItem read those rows. The
 * alert and account types get their lists up front and never call setData.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.finance.asset.data.entity.PositionTradeBean;
import com.finance.asset.data.entity.TradeItemBean;
import com.finance.asset.data.entity.TradeListBean;
import com.finance.asset.presentation.TransactionRecordActivity;
import com.finance.asset.presentation.record.FinanceRecordFragment;
import com.lanrovan.android.loginregistersdk.activity.LrChooseAccountActivity;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import java.util.ArrayList;
import java.util.List;

public final class AssetListAdapter extends BaseAdapter {
    /**
     * Per type, source holds the labels (0), the Context (1), the account list (2) or the activity
     * (3); items holds the destructive labels (0), the built rows (1, 3) or the activity (2).
     */
    public final Object source, items;
    // 0 = alert buttons, 1 = finance records, 2 = accounts, 3 = transaction records
    public final int type;

    /**
     * The fragment argument is not kept. Calling setData(null, true) leaves exactly one row, the
     * count-3 empty placeholder, because the cleared list is still empty when no data is given.
     */
    public AssetListAdapter(FinanceRecordFragment financeRecordFragment, Context context) {
        type = 1;
        this.source = context;
        this.items = new ArrayList();
        setData(null, true);
    }

    /**
     * Rows are the labels themselves, and a label also found in destructiveLabels is drawn in the
     * destructive colour. Both lists are stored as passed, not copied.
     */
    public AssetListAdapter(ArrayList labels, List destructiveLabels) {
        type = 0;
        this.source = labels;
        this.items = destructiveLabels;
    }

    /**
     * The roles are swapped here: the activity goes into items and the account list into source,
     * and getView reads them that way round.
     */
    public AssetListAdapter(LrChooseAccountActivity lrChooseAccountActivity, ArrayList accounts) {
        type = 2;
        this.items = lrChooseAccountActivity;
        this.source = accounts;
    }

    /**
     * Only the second argument is kept, as source; like type 1, this starts with one placeholder
     * row.
     */
    public AssetListAdapter(TransactionRecordActivity activity, TransactionRecordActivity source) {
        type = 3;
        this.source = source;
        this.items = new ArrayList();
        setData(null, true);
    }

    @Override
    public final int getCount() {
        switch (type) {
            case 0:
                return ((List) source).size();
            case 1:
                return ((ArrayList) items).size();
            case 2:
                Object accounts = source;
                // Only the account type tolerates a null list, counting zero rows; the other types
                // cast without a null check.
                if ((ArrayList) accounts == null) {
                    return 0;
                }
                return ((ArrayList) accounts).size();
            default:
                return ((ArrayList) items).size();
        }
    }

    @Override
    public final Object getItem(int position) {
        switch (type) {
            case 0:
                return ((List) source).get(position);
            case 1:
                return ((ArrayList) items).get(position);
            case 2:
                // For accounts the lookup goes through FinanceUtils.getOrNull, and getView treats
                // a null result as a position with no account.
                return FinanceUtils.getOrNull((ArrayList) source, position);
            default:
                return ((ArrayList) items).get(position);
        }
    }

    @Override
    public final long getItemId(int position) {
        // Every type uses the position as the id, so ids shift whenever rows are inserted or
        // removed.
        switch (type) {
            case 0:
                return position;
            case 1:
                return position;
            case 2:
                return position;
            default:
                return position;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DevConfig viewHolder;
        TradeItemBean item;
        switch (type) {
            case 0:
                // Labels must be Strings or this cast fails.
                String label = (String) ((List) source).get(position);
                AlertViewHolder alertViewHolder;
                View alertRow;
                // A recycled row already carries its AlertViewHolder as its tag, so only a fresh
                // row is inflated and tagged.
                if (convertView == null) {
                    alertRow = LayoutInflater.from(parent.getContext()).inflate(com.bigkoo.alertview.R.layout.item_alertbutton, null);
                    alertViewHolder = new AlertViewHolder(this, alertRow);
                    alertRow.setTag(alertViewHolder);
                } else {
                    alertRow = convertView;
                    alertViewHolder = (AlertViewHolder) convertView.getTag();
                }
                Context context = parent.getContext();
                TextView textView = alertViewHolder.alertText;
                textView.setText(label);
                // The holder's owner is the adapter that inflated the row. A label equal to any
                // entry in its items list gets the destructive colour, and any other label gets
                // the normal one. Both branches set a colour, so a recycled row never keeps the
                // previous label's colour.
                if (alertViewHolder.owner.items != null && ((List) alertViewHolder.owner.items).contains(label)) {
                    textView.setTextColor(context.getResources().getColor(com.bigkoo.alertview.R.color.textColor_alert_button_destructive));
                    return alertRow;
                }
                textView.setTextColor(context.getResources().getColor(com.bigkoo.alertview.R.color.textColor_alert_button_others));
                return alertRow;
            case 1:
                Context sourceContext = (Context) source;
                // This branch ignores convertView and builds a new row through DevConfig on every
                // call; the layout depends on the row's count as set by setData.
                TradeRow tradeRow = (TradeRow) ((ArrayList) items).get(position);
                if (tradeRow.count == 0) {
                    viewHolder = new DevConfig(sourceContext, parent, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_section_title);
                    viewHolder.setTextById(com.sdkfinanceasset.R.id.tvTitleName, tradeRow.text);
                } else if (tradeRow.count == 3) {
                    viewHolder = new DevConfig(sourceContext, parent, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_transaction_record_empty);
                } else {
                    item = tradeRow.item;
                    String statusTips = item.getStatusTips();
                    viewHolder = new DevConfig(sourceContext, parent, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_transaction_record);
                    viewHolder.setTextById(com.sdkfinanceasset.R.id.tvProductName, item.getProductName());
                    viewHolder.setTextById(com.sdkfinanceasset.R.id.amountValue, item.getAmountValue());
                    viewHolder.setTextById(com.sdkfinanceasset.R.id.operationDesc, item.getOperationDesc());
                    viewHolder.setTextById(com.sdkfinanceasset.R.id.operationStatus, item.getOperationStatus());
                    ((TextView) viewHolder.findViewCached(com.sdkfinanceasset.R.id.operationStatus)).setTextColor(Color.parseColor(item.getColor()));
                    viewHolder.setTextById(com.sdkfinanceasset.R.id.tvDescription, statusTips);
                    // In this type the status image is hidden and the operation icon is drawn to
                    // the left of the operation text instead.
                    viewHolder.findViewCached(com.sdkfinanceasset.R.id.ivOperationStatus).setVisibility(View.GONE);
                    TextView left = (TextView) viewHolder.findViewCached(com.sdkfinanceasset.R.id.operationDesc);
                    int imgId;
                    // Icon codes map as 0 bonus, 1 buy and 2 redeem; any other code, 3 included,
                    // gets the default icon here.
                    switch (item.getIcon()) {
                        case 0:
                            imgId = com.sdkfinanceasset.R.drawable.sdk_finance_asset_icon_bonus;
                            break;
                        case 1:
                            imgId = com.sdkfinanceasset.R.drawable.sdk_finance_asset_icon_buy;
                            break;
                        case 2:
                            imgId = com.sdkfinanceasset.R.drawable.sdk_finance_asset_icon_redeem;
                            break;
                        default:
                            imgId = com.sdkfinanceasset.R.drawable.sdk_finance_asset_icon_default;
                            break;
                    }
                    left.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, 0, 0);
                    // The half divider shows under count-1 trades only, so the last trade of a
                    // section (count 2) ends without it; for three trades it appears after the
                    // first two.
                    viewHolder.findViewCached(com.sdkfinanceasset.R.id.halfDivider).setVisibility(tradeRow.count == 1 ? View.VISIBLE : View.GONE);
                    // TextUtils.isEmpty is also true for null, so a null or empty tip hides the
                    // description line.
                    viewHolder.findViewCached(com.sdkfinanceasset.R.id.tvDescription).setVisibility(TextUtils.isEmpty(statusTips) ? View.GONE : View.VISIBLE);
                }
                // The row returned is the view held by the DevConfig built above.
                return (View) viewHolder.holder;
            case 2:
                ChooseAccountClickListener chooseAccountClickListener;
                View accountRow;
                // The click listener doubles as the view holder. It keeps the child views and is
                // stored as a keyed row tag.
                if (convertView == null) {
                    chooseAccountClickListener = new ChooseAccountClickListener((LrChooseAccountActivity) items);
                    accountRow = ((LrChooseAccountActivity) items).getLayoutInflater().inflate(com.lanrovan.android.loginregistersdk.R.layout.lr_item_account, null);
                    chooseAccountClickListener.accountView = accountRow;
                    accountRow.setOnClickListener(chooseAccountClickListener);
                    chooseAccountClickListener.primaryText = (TextView) accountRow.findViewById(com.lanrovan.android.loginregistersdk.R.id.tvAccount);
                    chooseAccountClickListener.secondaryText = (TextView) accountRow.findViewById(com.lanrovan.android.loginregistersdk.R.id.tvPhone);
                    chooseAccountClickListener.tertiaryText = (TextView) accountRow.findViewById(com.lanrovan.android.loginregistersdk.R.id.tvEmail);
                    chooseAccountClickListener.quaternaryText = (TextView) accountRow.findViewById(com.lanrovan.android.loginregistersdk.R.id.tvLastLoginTime);
                    chooseAccountClickListener.footerView = accountRow.findViewById(com.lanrovan.android.loginregistersdk.R.id.line);
                    accountRow.setTag(com.lanrovan.android.loginregistersdk.R.id.tvAccount, chooseAccountClickListener);
                } else {
                    // The holder is read back under the same tvAccount key it was stored with,
                    // leaving the unkeyed tag free for the account itself.
                    chooseAccountClickListener = (ChooseAccountClickListener) convertView.getTag(com.lanrovan.android.loginregistersdk.R.id.tvAccount);
                    accountRow = convertView;
                }
                LrAccountResp lrAccountResp = (LrAccountResp) FinanceUtils.getOrNull((ArrayList<LrAccountResp>) source, position);
                // Strings are formatted through the activity kept in the listener, not through the
                // parent's context.
                Context activityContext = chooseAccountClickListener.activity;
                // With no account at this position, the row is returned as inflated or recycled,
                // unchanged.
                if (lrAccountResp != null) {
                    // The row's unkeyed tag is replaced with the current account each time the row
                    // is bound.
                    chooseAccountClickListener.accountView.setTag(lrAccountResp);
                    // Each of the four fields is hidden when empty and otherwise shown with its
                    // prefix string. Both visibility branches are set because a recycled row may
                    // still show another account's fields.
                    if (TextUtils.isEmpty(lrAccountResp.account)) {
                        chooseAccountClickListener.primaryText.setVisibility(View.GONE);
                    } else {
                        chooseAccountClickListener.primaryText.setVisibility(View.VISIBLE);
                        chooseAccountClickListener.primaryText.setText(activityContext.getString(com.lanrovan.android.loginregistersdk.R.string.lr_account_prefix, lrAccountResp.account));
                    }
                    if (TextUtils.isEmpty(lrAccountResp.mobNum)) {
                        chooseAccountClickListener.secondaryText.setVisibility(View.GONE);
                    } else {
                        chooseAccountClickListener.secondaryText.setVisibility(View.VISIBLE);
                        chooseAccountClickListener.secondaryText.setText(activityContext.getString(com.lanrovan.android.loginregistersdk.R.string.lr_phone_prefix, lrAccountResp.mobNum));
                    }
                    if (TextUtils.isEmpty(lrAccountResp.email)) {
                        chooseAccountClickListener.tertiaryText.setVisibility(View.GONE);
                    } else {
                        chooseAccountClickListener.tertiaryText.setVisibility(View.VISIBLE);
                        chooseAccountClickListener.tertiaryText.setText(activityContext.getString(com.lanrovan.android.loginregistersdk.R.string.lr_email_prefix, lrAccountResp.email));
                    }
                    if (TextUtils.isEmpty(lrAccountResp.lastLoginTime)) {
                        chooseAccountClickListener.quaternaryText.setVisibility(View.GONE);
                        return accountRow;
                    }
                    chooseAccountClickListener.quaternaryText.setVisibility(View.VISIBLE);
                    chooseAccountClickListener.quaternaryText.setText(activityContext.getString(com.lanrovan.android.loginregistersdk.R.string.lr_last_login_time, lrAccountResp.lastLoginTime));
                    return accountRow;
                }
                return accountRow;
            default:
                // The type 3 layout is chosen the same way by count, and here too convertView is
                // ignored and each row is built new.
                TransactionRecordActivity activity = (TransactionRecordActivity) source;
                TradeItemWrapper tradeItemWrapper = (TradeItemWrapper) ((ArrayList) items).get(position);
                if (tradeItemWrapper.count == 0) {
                    viewHolder = new DevConfig(activity, parent, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_section_title);
                    viewHolder.setTextById(com.sdkfinanceasset.R.id.tvTitleName, tradeItemWrapper.text);
                } else if (tradeItemWrapper.count == 3) {
                    viewHolder = new DevConfig(activity, parent, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_transaction_record_empty);
                } else {
                    item = tradeItemWrapper.item;
                    String statusTips = item.getStatusTips();
                    viewHolder = new DevConfig(activity, parent, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_transaction_record);
                    viewHolder.setTextById(com.sdkfinanceasset.R.id.tvProductName, item.getProductName());
                    viewHolder.setTextById(com.sdkfinanceasset.R.id.amountValue, item.getAmountValue());
                    viewHolder.setTextById(com.sdkfinanceasset.R.id.operationDesc, item.getOperationDesc());
                    int imgId;
                    switch (item.getIcon()) {
                        case 0:
                            imgId = com.sdkfinanceasset.R.drawable.sdk_finance_asset_icon_bonus;
                            break;
                        case 1:
                            imgId = com.sdkfinanceasset.R.drawable.sdk_finance_asset_icon_buy;
                            break;
                        case 2:
                            imgId = com.sdkfinanceasset.R.drawable.sdk_finance_asset_icon_redeem;
                            break;
                        // Only this type maps code 3 to the withdraw icon, and it puts the icon in
                        // the status image view rather than beside the operation text.
                        case 3:
                            imgId = com.sdkfinanceasset.R.drawable.sdk_finance_asset_icon_withdraw;
                            break;
                        default:
                            imgId = com.sdkfinanceasset.R.drawable.sdk_finance_asset_icon_default;
                            break;
                    }
                    ((ImageView) viewHolder.findViewCached(com.sdkfinanceasset.R.id.ivOperationStatus)).setImageResource(imgId);
                    viewHolder.setTextById(com.sdkfinanceasset.R.id.operationStatus, item.getOperationStatus());
                    ((TextView) viewHolder.findViewCached(com.sdkfinanceasset.R.id.operationStatus)).setTextColor(Color.parseColor(item.getColor()));
                    viewHolder.setTextById(com.sdkfinanceasset.R.id.tvDescription, statusTips);
                    // The same divider and description rules as type 1 apply: a divider only below
                    // non-last trades, and a description only when the tip has text.
                    viewHolder.findViewCached(com.sdkfinanceasset.R.id.halfDivider).setVisibility(tradeItemWrapper.count == 1 ? View.VISIBLE : View.GONE);
                    viewHolder.findViewCached(com.sdkfinanceasset.R.id.tvDescription).setVisibility(TextUtils.isEmpty(statusTips) ? View.GONE : View.VISIBLE);
                }
                return (View) viewHolder.holder;
        }
    }

    // Row kinds in count: 0 = section title, 1 = trade, 2 = last trade of a section, 3 = empty placeholder.
    public void setData(TradeListBean tradeListBean, boolean replace) {
        // With replace true the rows are replaced; with replace false they are appended. Each section adds a
        // title row when it has a title, then its trades, with the last trade marked 2. A titled
        // section with three trades adds counts 0, 1, 1, 2.
        switch (type) {
            // Type 1 builds TradeRow objects; the default branch below does the same with
            // TradeItemWrapper objects.
            case 1:
                ArrayList tradeRows = (ArrayList) items;
                if (replace) {
                    // Without the clear, new rows are appended after the existing ones, including
                    // any earlier placeholder row.
                    tradeRows.clear();
                }
                // Only a bean with at least one position section builds rows; a null bean, a null
                // list or an empty list falls through to the placeholder check.
                if (tradeListBean != null && tradeListBean.getPositionTrades() != null && tradeListBean.getPositionTrades().size() != 0) {
                    for (PositionTradeBean positionTradeBean : tradeListBean.getPositionTrades()) {
                        // A section whose title is null or empty gets no title row, so its trades
                        // follow the previous section directly.
                        if (!TextUtils.isEmpty(positionTradeBean.getTitle())) {
                            TradeRow tradeRow = new TradeRow();
                            tradeRow.text = positionTradeBean.getTitle();
                            tradeRow.count = 0;
                            tradeRows.add(tradeRow);
                        }
                        // A section with no trades adds at most its title row.
                        if (!(positionTradeBean.getTrades() == null || positionTradeBean.getTrades().size() == 0)) {
                            int i = 0;
                            int size = positionTradeBean.getTrades().size();
                            while (true) {
                                int tradeIndex = i;
                                if (tradeIndex >= size) {
                                    break;
                                }
                                TradeRow tradeRow = new TradeRow();
                                tradeRow.item = positionTradeBean.getTrades().get(tradeIndex);
                                // size + -1 is the index of the last trade. For an untitled
                                // section with one trade, the only row gets count 2, so no divider
                                // shows.
                                tradeRow.count = tradeIndex == positionTradeBean.getTrades().size() + -1 ? 2 : 1;
                                tradeRows.add(tradeRow);
                                i = tradeIndex + 1;
                            }
                        }
                    }
                    // No placeholder is added on this path. If every section lacks both a title
                    // and trades, the list stays empty even after a replace.
                    notifyDataSetChanged();
                    return;
                } else if (tradeRows.size() == 0) {
                    TradeRow placeholderRow = new TradeRow();
                    placeholderRow.count = 3;
                    tradeRows.add(placeholderRow);
                    notifyDataSetChanged();
                    return;
                } else {
                    return;
                }
            // Every type other than 1 lands here; the branch mirrors the type 1 branch with
            // TradeItemWrapper rows.
            default:
                ArrayList wrapperRows = (ArrayList) items;
                if (replace) {
                    wrapperRows.clear();
                }
                if (tradeListBean != null && tradeListBean.getPositionTrades() != null && tradeListBean.getPositionTrades().size() != 0) {
                    for (PositionTradeBean positionTradeBean : tradeListBean.getPositionTrades()) {
                        if (!TextUtils.isEmpty(positionTradeBean.getTitle())) {
                            TradeItemWrapper tradeItemWrapper = new TradeItemWrapper();
                            tradeItemWrapper.text = positionTradeBean.getTitle();
                            tradeItemWrapper.count = 0;
                            wrapperRows.add(tradeItemWrapper);
                        }
                        if (!(positionTradeBean.getTrades() == null || positionTradeBean.getTrades().size() == 0)) {
                            int i = 0;
                            int size = positionTradeBean.getTrades().size();
                            while (true) {
                                int tradeIndex = i;
                                if (tradeIndex >= size) {
                                    break;
                                }
                                TradeItemWrapper tradeItemWrapper = new TradeItemWrapper();
                                tradeItemWrapper.item = positionTradeBean.getTrades().get(tradeIndex);
                                tradeItemWrapper.count = tradeIndex == positionTradeBean.getTrades().size() + -1 ? 2 : 1;
                                wrapperRows.add(tradeItemWrapper);
                                i = tradeIndex + 1;
                            }
                        }
                    }
                    notifyDataSetChanged();
                    return;
                } else if (wrapperRows.size() == 0) {
                    TradeItemWrapper placeholderRow = new TradeItemWrapper();
                    placeholderRow.count = 3;
                    wrapperRows.add(placeholderRow);
                    notifyDataSetChanged();
                    return;
                } else {
                    return;
                }
        }
    }
}
