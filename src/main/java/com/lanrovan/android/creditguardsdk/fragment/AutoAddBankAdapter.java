/*
 * Shows CGNbkBank entries in a RecyclerView, sorted by orderNo, and reports a tapped row to a
 * registered listener. setBanks copies the given list into the adapter's own list, sorts it and
 * refreshes the view. RecyclerView then creates rows through onCreateViewHolder and fills each
 * one's name and logo through onBindViewHolder. Each holder keeps a reference to the adapter, so
 * at tap time its click handler reads the current list and listener.
 */
package com.lanrovan.android.creditguardsdk.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.utils.ResDataUtils;
import com.lanrovan.android.creditguardsdk.utils.StorageUtils;
import com.lanrovan.creditguard.protocol.vo.CGNbkBank;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AutoAddBankAdapter extends RecyclerView.Adapter<AutoAddBankAdapter.NbkBankViewHolder> {

    /**
     * The adapter's own copy of the banks; it is package-private so NbkBankViewHolder can look up
     * the tapped bank by position.
     */
    List<CGNbkBank> banks = new ArrayList<>(0);
    private LayoutInflater inflater;

    AutoAddBankAdapter.OnNbkBankClickListener clickListener;

    /**
     * Sorts ascending by orderNo: orderNo 2 against 5 returns -1, so 2 comes first. A null entry,
     * an equal bankId or an equal orderNo counts as a tie.
     */
    private Comparator<CGNbkBank> comparator = new Comparator<CGNbkBank>() {
        @Override
        public int compare(CGNbkBank lhs, CGNbkBank rhs) {
            if (lhs == null || rhs == null) {
                return 0;
            }
            if (lhs.bankId == rhs.bankId) {
                return 0;
            }
            if (lhs.orderNo == rhs.orderNo) {
                return 0;
            }
            return lhs.orderNo > rhs.orderNo ? 1 : -1;
        }
    };

    public AutoAddBankAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setBanks(List<CGNbkBank> cgNbkBanks) {
        // When StorageUtils.isEmpty reports the list empty, the method returns early and the rows
        // already shown stay in place.
        if (StorageUtils.isEmpty(cgNbkBanks)) {
            return;
        }
        // Copying into the owned list means later changes to the caller's list do not reach the
        // adapter until setBanks runs again.
        banks.clear();
        banks.addAll(cgNbkBanks);
        Collections.sort(banks, comparator);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return StorageUtils.sizeOf(banks);
    }

    @Override
    public NbkBankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public NbkBankViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new NbkBankViewHolder(this, inflater.inflate(R.layout.cg_lay_auto_bank_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NbkBankViewHolder holder, int position) {
        bindBank(holder, position);
    }

    public void bindBank(NbkBankViewHolder holder, int position) {
        // bind ignores a null bank, so a position with no entry leaves the row as it was.
        CGNbkBank bank = StorageUtils.getOrNull(banks, position);
        holder.bind(bank);
    }

    public void setOnNbkBankClickListener(AutoAddBankAdapter.OnNbkBankClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnNbkBankClickListener {
        void onNbkBankClick(CGNbkBank bank);
    }

    static class NbkBankViewHolder extends RecyclerView.ViewHolder {
        final AutoAddBankAdapter adapter;
        private TextView nameView;
        private ImageView logoView;

        public NbkBankViewHolder(final AutoAddBankAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.clickListener != null) {
                        // The position is checked against the current list because a holder that
                        // is not bound can report -1, and the list may have been replaced since
                        // the row was drawn.
                        int position = getPosition();
                        if (position < 0 || position >= adapter.banks.size()) {
                            return;
                        }
                        CGNbkBank bank = adapter.banks.get(position);
                        adapter.clickListener.onNbkBankClick(bank);
                    }
                }
            });
            nameView = (TextView) itemView.findViewById(R.id.tv_bank_name);
            logoView = (ImageView) itemView.findViewById(R.id.iv_bank_logo);
        }

        public void bind(CGNbkBank bank) {
            if (bank != null) {
                nameView.setText(bank.bankName);
                logoView.setImageResource(ResDataUtils.getBankIconRes(bank.bankId));
            }
        }
    }
}
