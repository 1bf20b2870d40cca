/*
 * Binds one card or mortgage waiting to be added into a list row and handles its open button. bind
 * sets the icon, texts and button look from the record's type and status, and only status 0 makes
 * the button clickable, tagging it with the record. A tap either asks for a password in a
 * CgPwdDialog or starts the bank confirmation screen. The dialog's result comes back through
 * onInputFinished and goes to the activity as an OnAddCreditGuardDirect. The activity is held
 * weakly, and taps are ignored once it is gone or finishing.
 */
package com.lanrovan.android.creditguardsdk.ui.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.android.creditguardsdk.ActionEventLog;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.dialog.CgPwdDialog;
import com.lanrovan.android.creditguardsdk.dialog.CgPwdDialog.OnInputFinishListener;
import com.lanrovan.android.creditguardsdk.ui.vo.ToBeAddUiData;
import com.lanrovan.android.creditguardsdk.utils.ResDataUtils;
import com.lanrovan.android.creditguardsdk.utils.UIHelper;
import com.lanrovan.android.creditguardsdk.utils.WLog;
import com.lanrovan.creditguard.protocol.vo.CreditGuardListToBeAdded;

import java.lang.ref.WeakReference;

public class ToBeAddedHolder implements View.OnClickListener, CgPwdDialog.OnInputFinishListener {
    
    /**
     * The single row index whose bottom divider is shown; unlike in DetailHolder, all other rows
     * hide it. It stays 0 until setPosition is called.
     */
    private int position;

    private View bottomLine;
    private ImageView repaymentIcon;
    private TextView repaymentDesc;
    private TextView repaymentType;
    private TextView openButton;
    private View newBadge;

    private WeakReference<Activity> activityRef;

    public ToBeAddedHolder(Activity activity) {
        if (activity != null) {
            activityRef = new WeakReference<Activity>(activity);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private boolean isPosition(int position) {
        return this.position == position;
    }

    /**
     * createView must run before bind, which writes into these cached views; the new badge starts
     * hidden.
     */
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.cg_item_to_be_add, parent, false);
        newBadge = itemView.findViewById(R.id.ivNew);
        newBadge.setVisibility(View.GONE);
        repaymentIcon = (ImageView) itemView.findViewById(R.id.ivRepaymentIcon);
        openButton = (TextView) itemView.findViewById(R.id.tvCardOpen);
        repaymentType = (TextView) itemView.findViewById(R.id.tvRepaymentType);
        repaymentDesc = (TextView) itemView.findViewById(R.id.tvRepaymentDesc);
        bottomLine = itemView.findViewById(R.id.vLineBottom);
        return itemView;
    }

    /**
     * A null wrapper or null data leaves the row unchanged. Type 1 uses the bank icon and type 2
     * the mortgage icon; any other type keeps the icon from the previous bind.
     */
    public void bind(ToBeAddUiData uiVo, int position) {
        if (uiVo != null && uiVo.data != null) {
            CreditGuardListToBeAdded cardVo = uiVo.data;
            if (cardVo.type == 1) {//信用卡
                repaymentIcon.setImageResource(ResDataUtils.getBankIconRes(cardVo.bankId));
            } else if (cardVo.type == 2) {//房贷
                repaymentIcon.setImageResource(R.drawable.cg_icon_mortgage);
            }
            newBadge.setVisibility(uiVo.isNew ? View.VISIBLE : View.GONE);
            repaymentType.setText(cardVo.name);
            repaymentDesc.setText(cardVo.cardName + " " + cardVo.tailNum);
            Resources resources = CgApplication.getContext().getResources();
            // Each branch sets the listener, tag, color, text, drawable and background, so a
            // reused row does not keep the previous record's look. A status outside 0 to 2 changes
            // none of them. Check mode 0 selects the direct-open label; any other value, or null,
            // selects the plain open label.
            if (cardVo.status == 0) {//去开通
                openButton.setOnClickListener(this);
                openButton.setTag(cardVo);
                openButton.setTextColor(resources.getColorStateList(R.color.cg_blue_white_click));
                openButton.setText((cardVo.checkMode != null && cardVo.checkMode == 0) ? R.string.cg_open_direct : R.string.cg_open);
                openButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                openButton.setBackgroundResource(R.drawable.cg_selector_blue_white_corners_click);
            } else if (cardVo.status == 1) {//已开通
                openButton.setOnClickListener(null);
                openButton.setTag(null);
                openButton.setTextColor(resources.getColor(R.color.cg_global_green));
                openButton.setText(R.string.cg_has_opened);
                openButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cg_icon_right, 0, 0, 0);
                openButton.setBackgroundResource(0);
            } else if (cardVo.status == 2) {//待评估
                openButton.setOnClickListener(null);
                openButton.setTag(null);
                openButton.setTextColor(resources.getColor(R.color.cg_global_green));
                openButton.setText(R.string.cg_need_assess);
                openButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                openButton.setBackgroundResource(0);
            }
            bottomLine.setVisibility(isPosition(position) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A null tag or null check mode shows the parse-error toast. Check mode 0 opens the password
     * dialog, but only if the activity implements OnAddCreditGuardDirect, and otherwise logs an
     * error. Any other mode starts bank confirmation with the tagged record. The event is logged
     * for every non-null record and check mode, including the error branch.
     */
    @Override
    public void onClick(View v) {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity != null && !activity.isFinishing()) {
            CreditGuardListToBeAdded vo = (CreditGuardListToBeAdded) v.getTag();
            if (vo == null || vo.checkMode == null) {
                CgApplication.showToast(R.string.cg_error_parse);
            } else {
                if (vo.checkMode == 0) {
                    if (activity instanceof OnAddCreditGuardDirect) {
                        new CgPwdDialog(activity)
                                .setTitleIcon(R.string.cg_input_lanrovan_pwd)
                                .setOnInputFinishListener(this)
                                .setInputHint(CgApplication.getFormattedString(R.string.cg_open_card_hint, vo.cardName, vo.tailNum))
                                .setRightButtonText(CgApplication.getString(R.string.cg_confirm_open))
                                .setExtra(vo)
                                .show();
                    } else {
                        WLog.error(activity.getClass().getSimpleName() + " must imp " + OnAddCreditGuardDirect.class.getSimpleName());
                    }
                } else {
                    UIHelper.startConfirmBank(activity, (CreditGuardListToBeAdded) v.getTag());
                }
                ActionEventLog.logEvent(2512);
            }
        }
    }

    /**
     * Called by the CgPwdDialog opened in onClick, with the record passed back as extra. The
     * activity cast relies on onClick having opened the dialog only after checking that the
     * activity implements OnAddCreditGuardDirect.
     */
    @Override
    public void onInputFinished(String paymentPwd, Object extra) {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity != null && !activity.isFinishing()) {
            OnAddCreditGuardDirect addListener = (OnAddCreditGuardDirect)activity;
            addListener.onAddDirect((CreditGuardListToBeAdded)extra, paymentPwd);
        }
    }

    /**
     * Implemented by the hosting activity; it receives the record and the entered password once
     * direct opening is confirmed.
     */
    public interface OnAddCreditGuardDirect {

        void onAddDirect(CreditGuardListToBeAdded cardVo, String paymentPwd);
    }

}
