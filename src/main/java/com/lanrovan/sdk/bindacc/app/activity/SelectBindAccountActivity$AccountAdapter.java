/*
 * Builds the rows of the account list from a BindAccountData. setData filters banks and brokers
 * into two section lists, and rebuildItems joins them into displayItems, the only list the
 * RecyclerView reads, adding an optional mail entry and a trailing filler. Rows are plain objects:
 * a bank, a broker, or a marker string. getItemViewType maps each row to a view type, and
 * onCreateViewHolder maps that type to a holder. Tab switching reads bankCount, so the length of
 * the bank section also fixes where the broker section starts.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.util.DimenUtils;
import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBankLoginType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class SelectBindAccountActivity$AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Last data passed to setData, possibly null; the load subscribers check it for null to decide
     * whether a failure needs a toast.
     */
    SelectBindAccountActivity$BindAccountData bindData;
    final SelectBindAccountActivity activity;
    /**
     * View type numbers. getItemViewType and onCreateViewHolder use the same values as literals,
     * so all three must change together.
     */
    public final int TYPE_DIVIDER = 0;
    public final int TYPE_ADD_ACCOUNT = 1;
    public final int TYPE_EMPTY = 2;
    public final int TYPE_BIG_DIVIDER = 3;
    public final int TYPE_BROKER_LEB = 4;
    final LayoutInflater inflater;
    /**
     * Broker section rows: a label string before each group, with the tradeable group first.
     */
    private final List<Object> brokerItems;
    /**
     * Bank section rows. They may also hold the provident fund marker and a trailing big divider,
     * and their count is what bankCount returns.
     */
    private final List<Object> bankItems;
    /**
     * Concatenation that is actually shown, rebuilt on each setData.
     */
    private final List<Object> displayItems;

    public SelectBindAccountActivity$AccountAdapter(SelectBindAccountActivity activity, Context context) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.brokerItems = new ArrayList();
        this.bankItems = new ArrayList();
        this.displayItems = new ArrayList();
    }

    /**
     * Replaces both sections from scratch; null data leaves them empty, so the list shows only the
     * optional mail entry and the filler.
     */
    public void setData(SelectBindAccountActivity$BindAccountData data) {
        this.bindData = data;
        this.bankItems.clear();
        this.brokerItems.clear();
        if(data != null) {
            if(!activity.brokerOnly && !Check.isEmpty(data.banks)) {
                Iterator bankIterator = data.banks.iterator();

                while(bankIterator.hasNext()) {
                    BAANbkBank bank = (BAANbkBank)bankIterator.next();
                    // A bank is kept only if it is non-null, marked available, and left with at
                    // least one usable login type after pruning.
                    if(bank != null && bank.isAvailable && !Check.isEmpty(bank.loginTypes)) {
                        // Drop login types that are missing or switched off.
                        for(int index = bank.loginTypes.size() - 1; index >= 0; --index) {
                            // The loop runs backwards so removing an index does not shift entries
                            // not yet visited. A type whose isAvailable is null counts as usable,
                            // and removal edits the bank's own loginTypes list in place.
                            BAANbkBankLoginType type = bank.loginTypes.get(index);
                            if(type == null || type.isAvailable != null && !type.isAvailable) {
                                bank.loginTypes.remove(index);
                            }
                        }

                        if(!Check.isEmpty(bank.loginTypes)) {
                            this.bankItems.add(bank);
                        }
                    }
                }

                if(activity.showProvidentFund) {
                    // The marker goes after the first bank, or first when no bank passed the
                    // filter: banks [A, B] give [A, providentFund, B]. It is added only when
                    // data.banks is not empty.
                    this.bankItems.add(Math.min(1, this.bankItems.size()), "providentFund");
                }
            }

            if(!activity.bankOnly && !Check.isEmpty(data.brokers)) {
                try {
                    // Sorting reorders data.brokers itself.
                    Collections.sort(data.brokers, new SelectBindAccountActivity$AccountAdapter$1(this));
                } catch (Exception e) {
                }

                // Two passes over the sorted list emit tradeable brokers under a BrokerLebCanTrad
                // label, then view-only ones under BrokerLebOnlyFlow, and a label appears only if
                // its group has a member. Example: orderNo 3 tradeable, 1 not, 2 tradeable gives
                // [CanTrad, 2, 3, OnlyFlow, 1].
                boolean labelAdded = false;
                Iterator brokerIterator = data.brokers.iterator();

                BAABroker broker;
                while(brokerIterator.hasNext()) {
                    broker = (BAABroker)brokerIterator.next();
                    if(broker != null && broker.valid && broker.tradeable) {
                        if(!labelAdded) {
                            labelAdded = true;
                            this.brokerItems.add("BrokerLebCanTrad");
                        }

                        this.brokerItems.add(broker);
                    }
                }

                labelAdded = false;
                brokerIterator = data.brokers.iterator();

                while(brokerIterator.hasNext()) {
                    broker = (BAABroker)brokerIterator.next();
                    if(broker != null && broker.valid && !broker.tradeable) {
                        if(!labelAdded) {
                            labelAdded = true;
                            this.brokerItems.add("BrokerLebOnlyFlow");
                        }

                        this.brokerItems.add(broker);
                    }
                }

                // The big divider closes the bank section only when both sections have rows. It
                // counts toward bankCount, so scrollToBrokerTab lands on the first broker label.
                if(this.brokerItems.size() > 0 && this.bankItems.size() > 0) {
                    this.bankItems.add("BigDivider");
                }
            }
        }

        this.rebuildItems();
    }

    /**
     * True once setData has produced any broker row; labels count, but a label exists only
     * together with a broker.
     */
    final boolean hasBrokers() {
        return this.brokerItems.size() > 0;
    }

    private void rebuildItems() {
        this.displayItems.clear();
        if(this.bankItems.size() > 0) {
            this.displayItems.addAll(this.bankItems);
        }

        if(this.brokerItems.size() > 0) {
            this.displayItems.addAll(this.brokerItems);
        }

        // The mail entry, preceded by a plain divider row, is added only when both kinds of
        // account are shown.
        if(activity.showEmailBind && !activity.bankOnly && !activity.brokerOnly) {
            this.displayItems.add("divider");
            this.displayItems.add("mail");
        }

        // The filler row is always last; its height comes from emptyHeight.
        this.displayItems.add("fill");
        this.notifyDataSetChanged();
    }

    private int emptyHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen height minus 120dp, minus 50dp for each broker row plus one. Example: a 1920px
        // screen where 120dp is 360px and 50dp is 150px, with 4 broker rows, gives 1920 - 360 -
        // 750 = 810. A result of zero or less keeps the layout's own height in EmptyViewHolder.
        return metrics.heightPixels - DimenUtils.dp2px(this.activity, 120.0F) - DimenUtils.dp2px(this.activity, 50.0F) * (this.brokerItems.size() + 1);
    }

    public int bankCount() {
        return this.bankItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 covers banks, brokers, the provident fund and mail alike; any type not listed,
        // including 0, gets a plain divider.
        return viewType == 1?new SelectBindAccountActivity$AddAccountViewHolder(this.activity, this.inflater.inflate(R.layout.baa_list_add_accont, parent, false)):(viewType == 2?new SelectBindAccountActivity$EmptyViewHolder(this.activity, this.inflater.inflate(R.layout.baa_lay_empty_item, parent, false), this.emptyHeight()):(viewType == 4?new SelectBindAccountActivity$BrokerLebViewHolder(this.activity, this.inflater.inflate(R.layout.baa_lay_broker_leb, parent, false)):(viewType == 3?new SelectBindAccountActivity$BigDividerViewHolder(this.activity, this.inflater.inflate(R.layout.baa_lay_big_divider, parent, false)):new SelectBindAccountActivity$AccountDividerViewHolder(this.activity, this.inflater.inflate(R.layout.baa_lay_global_divider, parent, false)))));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = this.displayItems.get(position);
        // Only label and add-account holders need binding; divider and filler rows show their
        // layout as it is.
        if(holder instanceof SelectBindAccountActivity$BrokerLebViewHolder && item instanceof String) {
            ((SelectBindAccountActivity$BrokerLebViewHolder)holder).bindLeb(StrUtils.equals("BrokerLebCanTrad", (String)item));
        } else if(holder instanceof SelectBindAccountActivity$AddAccountViewHolder) {
            SelectBindAccountActivity$AddAccountViewHolder addHolder = (SelectBindAccountActivity$AddAccountViewHolder)holder;
            if(item instanceof String) {
                String key = (String)item;
                if(StrUtils.equals("mail", key)) {
                    addHolder.bindAddMail();
                } else if(StrUtils.equals("providentFund", key)) {
                    addHolder.bindProvidentFund();
                }
            } else if(item instanceof BAANbkBank) {
                addHolder.bindBank((BAANbkBank)item);
            } else if(item instanceof BAABroker) {
                addHolder.bindBroker((BAABroker)item);
            }
        }

    }

    @Override
    public int getItemCount() {
        return this.displayItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything not matched, such as the divider string or a null entry, stays type 0 and is
        // drawn as a divider.
        int viewType = 0;
        Object item = this.displayItems.get(position);
        if(item != null) {
            if(item instanceof String) {
                if(StrUtils.equals(item.toString(), "mail")) {
                    viewType = 1;
                } else if(StrUtils.equals(item.toString(), "fill")) {
                    viewType = 2;
                } else if(StrUtils.equals(item.toString(), "BigDivider")) {
                    viewType = 3;
                } else if(StrUtils.equals(item.toString(), "BrokerLebCanTrad")) {
                    viewType = 4;
                } else if(StrUtils.equals(item.toString(), "BrokerLebOnlyFlow")) {
                    viewType = 4;
                } else if(StrUtils.equals(item.toString(), "providentFund")) {
                    viewType = 1;
                }
            } else if(item instanceof BAANbkBank) {
                viewType = 1;
            } else if(item instanceof BAABroker) {
                viewType = 1;
            }
        }

        return viewType;
    }
}
