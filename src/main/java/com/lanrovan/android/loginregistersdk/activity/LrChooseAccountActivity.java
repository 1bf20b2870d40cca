package com.lanrovan.android.loginregistersdk.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import java.util.ArrayList;

import unnamed.ChooseAccountClickListener;

/**
 * Lists the accounts of one login (extra_key_accounts_input); the picked one is answered as
 * extra_key_accounts_output and, for a pending route, signed in (ChooseAccountClickListener).
 */
public class LrChooseAccountActivity extends LrBaseActivity {
    public static int defaultValue = 0;
    public ArrayList<LrAccountResp> accounts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_act_choose_account);
        accounts = getIntent().getParcelableArrayListExtra("extra_key_accounts_input");
        if (accounts == null) {
            accounts = new ArrayList<>();
        }
        ((ListView) findViewById(R.id.lr_account_list)).setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return accounts.size();
            }

            @Override
            public Object getItem(int position) {
                return accounts.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = LayoutInflater.from(LrChooseAccountActivity.this).inflate(R.layout.lr_item_choose_account, parent, false);
                LrAccountResp account = accounts.get(position);
                ChooseAccountClickListener holder = new ChooseAccountClickListener(LrChooseAccountActivity.this);
                holder.accountView = row;
                holder.primaryText = (TextView) row.findViewById(R.id.lr_account_name);
                holder.secondaryText = (TextView) row.findViewById(R.id.lr_account_mob);
                holder.tertiaryText = (TextView) row.findViewById(R.id.lr_account_email);
                holder.quaternaryText = (TextView) row.findViewById(R.id.lr_account_last_login);
                holder.primaryText.setText(account.account);
                holder.secondaryText.setText(account.mobNum);
                holder.tertiaryText.setText(account.email);
                holder.quaternaryText.setText(account.lastLoginTime);
                row.setTag(account);
                row.setOnClickListener(holder);
                return row;
            }
        });
    }
}
