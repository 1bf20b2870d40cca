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

/**
 * One adapter serves four unrelated lists. The constructor fixes type, and type decides what
 * source and items hold and how every method reads them.
 */
public final class AssetListAdapter extends BaseAdapter {
    /**
     * Roles swap by type. For 0, source is the button labels and items the labels drawn as
     * destructive, which may be null. For 1, source is the Context and items the rows. For 2,
     * source is the account list, which may be null, and items the activity. For 3, source is the
     * activity and items the rows.
     */
    public final Object source, items;
    // 0 = alert buttons, 1 = finance records, 2 = accounts, 3 = transaction records
    public final int type;

    public AssetListAdapter(FinanceRecordFragment financeRecordFragment, Context context) {
        type = 1;
        this.source = context;
        this.items = new ArrayList();
        // Seeding with no data leaves a single empty-placeholder row, so the empty layout shows
        // until real data is populated.
        setData(null, true);
    }

    public AssetListAdapter(ArrayList arrayList, List list) {
        type = 0;
        this.source = arrayList;
        this.items = list;
    }

    public AssetListAdapter(LrChooseAccountActivity lrChooseAccountActivity, ArrayList arrayList) {
        type = 2;
        this.items = lrChooseAccountActivity;
        this.source = arrayList;
    }

    public AssetListAdapter(TransactionRecordActivity activity, TransactionRecordActivity source) {
        type = 3;
        this.source = source;
        this.items = new ArrayList();
        // Starts with the single placeholder row, as type 1 does.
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
                Object obj = source;
                // A null account list counts as empty rather than failing.
                if ((ArrayList) obj == null) {
                    return 0;
                }
                return ((ArrayList) obj).size();
            default:
                return ((ArrayList) items).size();
        }
    }

    @Override
    public final Object getItem(int i) {
        switch (type) {
            case 0:
                return ((List) source).get(i);
            case 1:
                return ((ArrayList) items).get(i);
            case 2:
                return FinanceUtils.getOrNull((ArrayList) source, i);
            default:
                return ((ArrayList) items).get(i);
        }
    }

    @Override
    public final long getItemId(int i) {
        switch (type) {
            case 0:
                return i;
            case 1:
                return i;
            case 2:
                return i;
            default:
                return i;
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        DevConfig viewHolder;
        TradeItemBean item;
        switch (type) {
            case 0:
                String str = (String) ((List) source).get(i);
                AlertViewHolder alertViewHolder;
                View view2;
                // New rows are inflated and get their holder in the view tag once. Recycled rows
                // read it back.
                if (view == null) {
                    view2 = LayoutInflater.from(viewGroup.getContext()).inflate(com.bigkoo.alertview.R.layout.item_alertbutton, null);
                    alertViewHolder = new AlertViewHolder(this, view2);
                    view2.setTag(alertViewHolder);
                } else {
                    view2 = view;
                    alertViewHolder = (AlertViewHolder) view.getTag();
                }
                Context context = viewGroup.getContext();
                TextView textView = alertViewHolder.alertText;
                textView.setText(str);
                // Labels also found in items get the destructive colour. When items is null, every
                // label gets the normal colour.
                if (alertViewHolder.owner.items != null && ((List) alertViewHolder.owner.items).contains(str)) {
                    textView.setTextColor(context.getResources().getColor(com.bigkoo.alertview.R.color.textColor_alert_button_destructive));
                    return view2;
                }
                textView.setTextColor(context.getResources().getColor(com.bigkoo.alertview.R.color.textColor_alert_button_others));
                return view2;
            case 1:
                Context context2 = (Context) source;
                TradeRow tradeRow = (TradeRow) ((ArrayList) items).get(i);
                // count picks the layout: 0 is a section title, 3 the empty placeholder, and 1 or
                // 2 a trade row.
                if (tradeRow.count == 0) {
                    viewHolder = new DevConfig(context2, viewGroup, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_section_title);
                    viewHolder.setTextById(com.sdkfinanceasset.R.id.tvTitleName, tradeRow.text);
                } else if (tradeRow.count == 3) {
                    viewHolder = new DevConfig(context2, viewGroup, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_transaction_record_empty);
                } else {
                    item = tradeRow.item;
                    String statusTips = item.getStatusTips();
                    viewHolder = new DevConfig(context2, viewGroup, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_transaction_record);
                    viewHolder.setTextById(com.sdkfinanceasset.R.id.tvProductName, item.getProductName());
                    viewHolder.setTextById(com.sdkfinanceasset.R.id.amountValue, item.getAmountValue());
                    viewHolder.setTextById(com.sdkfinanceasset.R.id.operationDesc, item.getOperationDesc());
                    viewHolder.setTextById(com.sdkfinanceasset.R.id.operationStatus, item.getOperationStatus());
                    ((TextView) viewHolder.findViewCached(com.sdkfinanceasset.R.id.operationStatus)).setTextColor(Color.parseColor(item.getColor()));
                    viewHolder.setTextById(com.sdkfinanceasset.R.id.tvDescription, statusTips);
                    // This list hides the status image (8 is View.GONE) and draws the icon left of
                    // the operation text instead.
                    viewHolder.findViewCached(com.sdkfinanceasset.R.id.ivOperationStatus).setVisibility(View.GONE);
                    TextView left = (TextView) viewHolder.findViewCached(com.sdkfinanceasset.R.id.operationDesc);
                    int imgId;
                    // Icons 0, 1 and 2 map to bonus, buy and redeem. Any other value gets the
                    // default icon.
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
                    // The half divider shows only under a trade that is not the last of its
                    // section (count 1). 0 is View.VISIBLE.
                    viewHolder.findViewCached(com.sdkfinanceasset.R.id.halfDivider).setVisibility(tradeRow.count == 1 ? View.VISIBLE : View.GONE);
                    // The description line is removed when statusTips is null or empty.
                    viewHolder.findViewCached(com.sdkfinanceasset.R.id.tvDescription).setVisibility(TextUtils.isEmpty(statusTips) ? View.GONE : View.VISIBLE);
                }
                return (View) viewHolder.holder;
            case 2:
                ChooseAccountClickListener chooseAccountClickListener;
                View view3;
                // The click listener doubles as the view holder. It keeps the child views and is
                // stored as a keyed row tag.
                if (view == null) {
                    chooseAccountClickListener = new ChooseAccountClickListener((LrChooseAccountActivity) items);
                    view3 = ((LrChooseAccountActivity) items).getLayoutInflater().inflate(com.lanrovan.android.loginregistersdk.R.layout.lr_item_account, null);
                    chooseAccountClickListener.accountView = view3;
                    view3.setOnClickListener(chooseAccountClickListener);
                    chooseAccountClickListener.primaryText = (TextView) view3.findViewById(com.lanrovan.android.loginregistersdk.R.id.tvAccount);
                    chooseAccountClickListener.secondaryText = (TextView) view3.findViewById(com.lanrovan.android.loginregistersdk.R.id.tvPhone);
                    chooseAccountClickListener.tertiaryText = (TextView) view3.findViewById(com.lanrovan.android.loginregistersdk.R.id.tvEmail);
                    chooseAccountClickListener.quaternaryText = (TextView) view3.findViewById(com.lanrovan.android.loginregistersdk.R.id.tvLastLoginTime);
                    chooseAccountClickListener.footerView = view3.findViewById(com.lanrovan.android.loginregistersdk.R.id.line);
                    view3.setTag(com.lanrovan.android.loginregistersdk.R.id.tvAccount, chooseAccountClickListener);
                } else {
                    chooseAccountClickListener = (ChooseAccountClickListener) view.getTag(com.lanrovan.android.loginregistersdk.R.id.tvAccount);
                    view3 = view;
                }
                LrAccountResp lrAccountResp = (LrAccountResp) FinanceUtils.getOrNull((ArrayList<LrAccountResp>) source, i);
                Context context3 = chooseAccountClickListener.activity;
                // With no account at position i, the row is returned as inflated or recycled,
                // unchanged.
                if (lrAccountResp != null) {
                    chooseAccountClickListener.accountView.setTag(lrAccountResp);
                    // Each field is hidden when empty and otherwise shown through its prefixed
                    // format string. An account with only a phone number therefore shows one line.
                    if (TextUtils.isEmpty(lrAccountResp.account)) {
                        chooseAccountClickListener.primaryText.setVisibility(View.GONE);
                    } else {
                        chooseAccountClickListener.primaryText.setVisibility(View.VISIBLE);
                        chooseAccountClickListener.primaryText.setText(context3.getString(com.lanrovan.android.loginregistersdk.R.string.lr_account_prefix, lrAccountResp.account));
                    }
                    if (TextUtils.isEmpty(lrAccountResp.mobNum)) {
                        chooseAccountClickListener.secondaryText.setVisibility(View.GONE);
                    } else {
                        chooseAccountClickListener.secondaryText.setVisibility(View.VISIBLE);
                        chooseAccountClickListener.secondaryText.setText(context3.getString(com.lanrovan.android.loginregistersdk.R.string.lr_phone_prefix, lrAccountResp.mobNum));
                    }
                    if (TextUtils.isEmpty(lrAccountResp.email)) {
                        chooseAccountClickListener.tertiaryText.setVisibility(View.GONE);
                    } else {
                        chooseAccountClickListener.tertiaryText.setVisibility(View.VISIBLE);
                        chooseAccountClickListener.tertiaryText.setText(context3.getString(com.lanrovan.android.loginregistersdk.R.string.lr_email_prefix, lrAccountResp.email));
                    }
                    if (TextUtils.isEmpty(lrAccountResp.lastLoginTime)) {
                        chooseAccountClickListener.quaternaryText.setVisibility(View.GONE);
                        return view3;
                    }
                    chooseAccountClickListener.quaternaryText.setVisibility(View.VISIBLE);
                    chooseAccountClickListener.quaternaryText.setText(context3.getString(com.lanrovan.android.loginregistersdk.R.string.lr_last_login_time, lrAccountResp.lastLoginTime));
                    return view3;
                }
                return view3;
            default:
                TransactionRecordActivity activity = (TransactionRecordActivity) source;
                TradeItemWrapper tradeItemWrapper = (TradeItemWrapper) ((ArrayList) items).get(i);
                // Same row kinds as type 1. This layout also knows icon 3 (withdraw) and shows the
                // icon in ivOperationStatus rather than beside the text.
                if (tradeItemWrapper.count == 0) {
                    viewHolder = new DevConfig(activity, viewGroup, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_section_title);
                    viewHolder.setTextById(com.sdkfinanceasset.R.id.tvTitleName, tradeItemWrapper.text);
                } else if (tradeItemWrapper.count == 3) {
                    viewHolder = new DevConfig(activity, viewGroup, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_transaction_record_empty);
                } else {
                    item = tradeItemWrapper.item;
                    String statusTips = item.getStatusTips();
                    viewHolder = new DevConfig(activity, viewGroup, com.sdkfinanceasset.R.layout.sdk_finance_asset_item_transaction_record);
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
                    viewHolder.findViewCached(com.sdkfinanceasset.R.id.halfDivider).setVisibility(tradeItemWrapper.count == 1 ? View.VISIBLE : View.GONE);
                    viewHolder.findViewCached(com.sdkfinanceasset.R.id.tvDescription).setVisibility(TextUtils.isEmpty(statusTips) ? View.GONE : View.VISIBLE);
                }
                return (View) viewHolder.holder;
        }
    }

    // Row kinds in count: 0 = section title, 1 = trade, 2 = last trade of a section, 3 = empty placeholder.
    public void setData(TradeListBean tradeListBean, boolean z) {
        // With z true the rows are replaced; with z false they are appended. Each section adds a
        // title row when it has a title, then its trades, with the last trade marked 2. A titled
        // section with three trades adds counts 0, 1, 1, 2.
        switch (type) {
            case 1:
                ArrayList arrayList = (ArrayList) items;
                if (z) {
                    arrayList.clear();
                }
                if (tradeListBean != null && tradeListBean.getPositionTrades() != null && tradeListBean.getPositionTrades().size() != 0) {
                    for (PositionTradeBean positionTradeBean : tradeListBean.getPositionTrades()) {
                        if (!TextUtils.isEmpty(positionTradeBean.getTitle())) {
                            TradeRow tradeRow = new TradeRow();
                            tradeRow.text = positionTradeBean.getTitle();
                            tradeRow.count = 0;
                            arrayList.add(tradeRow);
                        }
                        // A section whose trades are null or empty adds only its title row, if
                        // any.
                        if (!(positionTradeBean.getTrades() == null || positionTradeBean.getTrades().size() == 0)) {
                            int i = 0;
                            int size = positionTradeBean.getTrades().size();
                            while (true) {
                                int i2 = i;
                                if (i2 >= size) {
                                    break;
                                }
                                TradeRow tradeRow2 = new TradeRow();
                                tradeRow2.item = positionTradeBean.getTrades().get(i2);
                                // With one trade, that trade is also the last and gets 2, so no
                                // half divider appears under it.
                                tradeRow2.count = i2 == positionTradeBean.getTrades().size() + -1 ? 2 : 1;
                                arrayList.add(tradeRow2);
                                i = i2 + 1;
                            }
                        }
                    }
                    notifyDataSetChanged();
                    return;
                } else if (arrayList.size() == 0) {
                    TradeRow tradeRow3 = new TradeRow();
                    tradeRow3.count = 3;
                    arrayList.add(tradeRow3);
                    notifyDataSetChanged();
                    return;
                } else {
                    return;
                }
            // Builds TradeItemWrapper rows by the same rules as type 1.
            default:
                ArrayList arrayList2 = (ArrayList) items;
                if (z) {
                    arrayList2.clear();
                }
                if (tradeListBean != null && tradeListBean.getPositionTrades() != null && tradeListBean.getPositionTrades().size() != 0) {
                    for (PositionTradeBean positionTradeBean2 : tradeListBean.getPositionTrades()) {
                        if (!TextUtils.isEmpty(positionTradeBean2.getTitle())) {
                            TradeItemWrapper tradeItemWrapper = new TradeItemWrapper();
                            tradeItemWrapper.text = positionTradeBean2.getTitle();
                            tradeItemWrapper.count = 0;
                            arrayList2.add(tradeItemWrapper);
                        }
                        if (!(positionTradeBean2.getTrades() == null || positionTradeBean2.getTrades().size() == 0)) {
                            int i3 = 0;
                            int size2 = positionTradeBean2.getTrades().size();
                            while (true) {
                                int i4 = i3;
                                if (i4 >= size2) {
                                    break;
                                }
                                TradeItemWrapper tradeItemWrapper2 = new TradeItemWrapper();
                                tradeItemWrapper2.item = positionTradeBean2.getTrades().get(i4);
                                tradeItemWrapper2.count = i4 == positionTradeBean2.getTrades().size() + -1 ? 2 : 1;
                                arrayList2.add(tradeItemWrapper2);
                                i3 = i4 + 1;
                            }
                        }
                    }
                    notifyDataSetChanged();
                    return;
                } else if (arrayList2.size() == 0) {
                    TradeItemWrapper tradeItemWrapper3 = new TradeItemWrapper();
                    tradeItemWrapper3.count = 3;
                    arrayList2.add(tradeItemWrapper3);
                    notifyDataSetChanged();
                    return;
                } else {
                    return;
                }
        }
    }
}
