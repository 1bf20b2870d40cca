/*
 * Binds one repayment detail record into a list row and handles taps on the row's action button.
 * createView must run first, because it inflates the layout and caches the child views that bind
 * and its helpers write into. bind can then run again each time the row is reused. bindStatus
 * decides which action the button offers and stores that choice, plus any payload, as view tags.
 * onClick reads those tags back to open a browser, notify the import listener or open a repayment
 * page. The activity is held weakly, so taps and dialogs are ignored once it is gone or finishing.
 */
package com.lanrovan.android.creditguardsdk.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.android.creditguardsdk.ActionEventLog;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.activity.CreditGuardActivity;
import com.lanrovan.android.creditguardsdk.dialog.CgPwdDialog;
import com.lanrovan.android.creditguardsdk.dialog.CgSimpleTextDialog;
import com.lanrovan.android.creditguardsdk.utils.DateTime;
import com.lanrovan.android.creditguardsdk.utils.NumberUtils;
import com.lanrovan.android.creditguardsdk.utils.ResDataUtils;
import com.lanrovan.android.creditguardsdk.utils.StorageUtils;
import com.lanrovan.android.creditguardsdk.utils.UIHelper;
import com.lanrovan.creditguard.protocol.vo.CreditGuardDetail;

import java.lang.ref.WeakReference;

public class DetailHolder implements View.OnClickListener {

    /**
     * The single row index whose bottom divider bind hides. It stays 0 until setPosition is
     * called, so by default the row bound at position 0 hides it.
     */
    private int position;
    private ImageView cardIcon;
    private TextView eventDesc;
    private TextView cardDesc;
    private TextView statusMsg;
    private TextView statusDesc;
    private TextView eventBtn;
    private View bottomLine;

    /**
     * Weak so this holder does not keep the activity alive. It is null when the Activity
     * constructor gets a null activity, a case that onClick and showActionDialog both check for.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Receives the account id when the import action is tapped; if it is never set, that tap only
     * logs the event.
     */
    private OnImpBillClickListener impBillListener;

    public DetailHolder(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    public DetailHolder(Activity activity) {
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
     * The status message and action button start hidden; bindStatusMsg and bindStatus show them
     * again only when the record calls for it. The holder registers itself as the button's only
     * click listener.
     */
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.cg_item_detail, parent, false);
        cardIcon = (ImageView) itemView.findViewById(R.id.ivCardIcon);
        eventDesc = (TextView) itemView.findViewById(R.id.tvEventDesc);
        cardDesc = (TextView) itemView.findViewById(R.id.tvCardDesc);
        statusMsg = (TextView) itemView.findViewById(R.id.tvStatusMsg);
        statusMsg.setVisibility(View.GONE);
        statusDesc = (TextView) itemView.findViewById(R.id.tvStatusDesc);
        eventBtn = (TextView) itemView.findViewById(R.id.tvEventBtn);
        eventBtn.setVisibility(View.GONE);
        eventBtn.setOnClickListener(this);

        bottomLine = itemView.findViewById(R.id.hLineBottom);
        return itemView;
    }

    /**
     * A null record leaves every view as the previous bind left it.
     */
    public void bind(CreditGuardDetail vo, int position) {
        if (vo != null) {
            //指定位置不显示底部分隔线，其余显示
            bottomLine.setVisibility(isPosition(position) ? View.INVISIBLE : View.VISIBLE);
            bindIcon(vo);
            bindEventDesc(vo);
            bindStatus(vo);
            cardDesc.setText(vo.cardName + " " + vo.tailNum);
            bindStatusMsg(vo);
        }
    }

    /**
     * True only for status 8 with both amounts present, a positive expected amount and a repaid
     * amount below it. For example, predictMoney 500 with repayedMoney 200 gives true, while
     * repayedMoney 500 or predictMoney 0 gives false.
     */
    private boolean isPartiallyRepaid(CreditGuardDetail detailVo) {
        return detailVo.status == 8 && detailVo.repayedMoney != null && detailVo.predictMoney != null
                && detailVo.predictMoney > 0 && detailVo.repayedMoney < detailVo.predictMoney;
    }

    /**
     * Status 5 with a non-empty message is the case that offers the action with event id 1.
     */
    private boolean hasStatusMsg(CreditGuardDetail detailVo) {
        return detailVo.status == 5 && !TextUtils.isEmpty(detailVo.statusMsg);
    }
    
    /**
     * A record without an account id is treated as a mortgage, which selects the mortgage icon and
     * the mortgage close hint. A null record also counts, so the check never dereferences it.
     */
    private boolean isMortgage(CreditGuardDetail detailVo) {
    	return detailVo == null || detailVo.accId==null;
	}

    private void bindIcon(CreditGuardDetail detailVo) {
        int res = isMortgage(detailVo) ? R.drawable.cg_icon_mortgage : ResDataUtils.getBankIconRes(detailVo.bankid);
        cardIcon.setImageResource(res);
    }

    /**
     * Builds one spanned string: the event name in black, then a space and the formatted expected
     * amount. A missing or negative amount shows the unknown-number text instead. For example,
     * with event name "Rent" (4 chars) and "12.00" from formatMoney, the text is "Rent 12.00"; the
     * first span covers 0 to 4 and the amount span covers 4 to 10, including the leading space.
     * eventName must be non-null, since its length is read.
     */
    private void bindEventDesc(CreditGuardDetail detailVo) {
        Resources resources = CgApplication.getContext().getResources();
        int status = detailVo.status;

        String eventName = detailVo.eventName;
        String money = " ";
        if (detailVo.predictMoney != null && detailVo.predictMoney >= 0) {
            money += NumberUtils.formatMoney(detailVo.predictMoney);
        } else {
            money += resources.getString(R.string.cg_number_unknown);
        }
        int eventLen = eventName.length();
        int eventMoneyLen = eventLen + money.length();

        SpannableString ss = new SpannableString(eventName + money);

        int blackColor = resources.getColor(R.color.cg_txt_black);
        int redColor = resources.getColor(R.color.cg_txt_red);
        int moneyColor = blackColor;
        // These four status values show the amount in red; every other status keeps it black.
        if ((status == 5 || status == 7 || status == 2 || status == 12)) {
            moneyColor = redColor;
        }

        ss.setSpan(new ForegroundColorSpan(blackColor), 0, eventLen, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(moneyColor), eventLen, eventMoneyLen, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        eventDesc.setText(ss);
    }

    private void bindStatus(CreditGuardDetail detailVo) {
        //status
        Resources resources = CgApplication.getContext().getResources();
        int status = detailVo.status;
        // Statuses 4, 13, 11 and 12 show a bill-day text, and status 5 a deduction-day text, each
        // with nextStatusTime formatted as month-day. Statuses 3 and 14 show nothing, and a partly
        // repaid record shows the part-payback text. Any other status indexes the cg_event_status
        // array with null as fallback. An empty or null result hides the line.
        String statusStr;
        if (status == 4 || status == 13 || status == 11) {
            String dateText = DateTime.formatTimestamp("MM-dd", detailVo.nextStatusTime);
            statusStr = resources.getString(R.string.cg_output_bill_day, dateText);
        } else if (status == 12) {
            String dateText = DateTime.formatTimestamp("MM-dd", detailVo.nextStatusTime);
            statusStr = resources.getString(R.string.cg_output_bill_day, dateText);
        } else if (status == 5) {
            String dateText = DateTime.formatTimestamp("MM-dd", detailVo.nextStatusTime);
            statusStr = resources.getString(R.string.cg_deductions_day, dateText);
        } else if (status == 3 || status == 14) {
            statusStr = "";
        } else if (isPartiallyRepaid(detailVo)) {
            statusStr = resources.getString(R.string.cg_part_payback);
        } else {
            statusStr = StorageUtils.getStringArrayItem(R.array.cg_event_status, status, null);
        }
        if (TextUtils.isEmpty(statusStr)) {
            statusDesc.setVisibility(View.GONE);
        } else {
            statusDesc.setVisibility(View.VISIBLE);
            statusDesc.setText(statusStr);
        }
        // A status-8 record that is fully repaid keeps green and gets the cg_icon_right_small
        // drawable on its left. Every other record loses that drawable and turns red (partly
        // repaid, 5, 12), orange (7, 2) or gray (all others). greenColor ends up holding whichever
        // color is applied.
        int redColor = resources.getColor(R.color.cg_txt_red);
        int greenColor = resources.getColor(R.color.cg_txt_green);
        int grayColor = resources.getColor(R.color.cg_txt_gray);
        int orangeColor = resources.getColor(R.color.cg_txt_orange);
        if (status != 8 || isPartiallyRepaid(detailVo)) {
            statusDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (isPartiallyRepaid(detailVo) || status == 5 || status == 12) {
                greenColor = redColor;
            } else if (status == 7 || status == 2) {
                greenColor = orangeColor;
            } else {
                greenColor = grayColor;
            }
        } else {
            statusDesc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cg_icon_right_small, 0, 0, 0);
        }
        statusDesc.setTextColor(greenColor);

        //event btn
        if (isPartiallyRepaid(detailVo) || status == 14) {
            eventBtn.setVisibility(View.VISIBLE);
            eventBtn.setText(R.string.cg_rt_payback);
            eventBtn.setTag(R.id.tag_eventId, 2);
            eventBtn.setTag(R.id.tag_params, detailVo);
        } else {
            if (hasStatusMsg(detailVo)) {
                eventBtn.setVisibility(View.VISIBLE);
                eventBtn.setText(R.string.cg_charge_right_now);
                eventBtn.setTag(R.id.tag_eventId, 1);
            } else if (status == 6) {
                Long accId = detailVo.accId;
                if (accId != null && accId != 0) {
                    eventBtn.setVisibility(View.VISIBLE);
                    eventBtn.setText(R.string.cg_imp_bill_right_now);
                    eventBtn.setTag(R.id.tag_eventId, 3);
                    eventBtn.setTag(R.id.tag_params, accId);
                } else {
                    eventBtn.setVisibility(View.GONE);
                }
            } else {
                eventBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes the message back into the record: a partly repaid record gets the part-payback text
     * with the repaid amount, and statuses 12 and 14 get fixed texts that replace whatever message
     * the record carried. The message shows in red, or green for status 12, and is hidden when
     * empty.
     */
    private void bindStatusMsg(CreditGuardDetail detailVo) {
        Context context = CgApplication.getContext();
        Resources resources = context.getResources();
        int redColor = resources.getColor(R.color.cg_txt_red);
        if (isPartiallyRepaid(detailVo)) {
            detailVo.statusMsg = context.getString(R.string.cg_part_payback_msg, NumberUtils.formatMoney(detailVo.repayedMoney));
        }
        if (detailVo.status == 12) {
            detailVo.statusMsg = context.getString(R.string.cg_audio_pass_msg);
            redColor = resources.getColor(R.color.cg_txt_green);
        } else if (detailVo.status == 14) {
            detailVo.statusMsg = context.getString(R.string.cg_period_no_repay);
        }
        if (TextUtils.isEmpty(detailVo.statusMsg)) {
            statusMsg.setVisibility(View.GONE);
        } else {
            statusMsg.setVisibility(View.VISIBLE);
            statusMsg.setTextColor(redColor);
            statusMsg.setText(detailVo.statusMsg);
        }
    }

    /**
     * Acts only on the action button, and only while the activity is alive and not finishing. A
     * missing event id tag is reported through the app callback's handleError rather than thrown.
     * tag_params is read from eventBtn, the one view this holder listens to.
     */
    @Override
    public void onClick(View v) {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity != null && !activity.isFinishing()) {
            if (v.getId() == R.id.tvEventBtn) {
                Integer clickType = (Integer) v.getTag(R.id.tag_eventId);
                if (clickType == null) {
                    CgApplication.getCallback().handleError(new RuntimeException("CreditGuard click Type is null."));
                } else {
                    if (clickType == 1) { //状态, 立即充值
                        UIHelper.startDefaultBrowser(activity);
                    } else if (clickType == 3) { //导入账单
                        ActionEventLog.logEvent(2517);
                        Long accId = (Long) eventBtn.getTag(R.id.tag_params);
                        if (impBillListener != null && accId != null) {
                            impBillListener.onImpBillClick(accId);
                        }
                    } else if (clickType == 2) { //还款
                        ActionEventLog.logEvent(2518);
                        CreditGuardDetail detailVo = (CreditGuardDetail) eventBtn.getTag(R.id.tag_params);
                        if (detailVo == null) {
                            CgApplication.showToast(R.string.cg_error_parse);
                        } else {
                            // The amount sent is predictMoney minus repayedMoney, formatted by
                            // formatCents; for example, 500 - 200 = 300. If either amount is null
                            // an empty string is sent, and a null account id is also sent as an
                            // empty string.
                            String money = "";
                            if (detailVo.repayedMoney != null && detailVo.predictMoney != null) {
                                money = NumberUtils.formatCents(detailVo.predictMoney - detailVo.repayedMoney);
                            }
                            String accId = detailVo.accId != null ? String.valueOf(detailVo.accId) : "";
                            CgApplication.getCallback().openWebPage(activityRef.get(), accId, money, detailVo.tailNum);
                        }
                    }
                }
            }
        }
    }

    /**
     * Status 7 shows an instruction dialog with a single button. Any other status asks for a
     * password in a CgPwdDialog, using the mortgage close hint when isMortgage holds, and passes
     * the record's eventId as the dialog extra. The activity must be a CreditGuardActivity,
     * because it is cast to one to receive the entered password.
     */
    public void showActionDialog(CreditGuardDetail vo) {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity != null && !activity.isFinishing() && vo != null) {
            if (vo.status == 7) {
                CgSimpleTextDialog dialog = new CgSimpleTextDialog(activity, true);
                dialog.show();
                dialog.setTitleResId(R.string.cg_instruction);
                dialog.setTitleIcon(R.string.cg_close_when_pay_hint);
                dialog.setSingleButtonText(CgApplication.getString(R.string.cg_get_it));
            } else {
                String hint = CgApplication.getString(R.string.cg_close_hint);
                boolean closeMortgage = isMortgage(vo);
                if (closeMortgage)
                    hint = CgApplication.getString(R.string.cg_close_mortgage);
                new CgPwdDialog(activity)
                        .setTitleIcon(R.string.cg_input_lanrovan_pwd)
                        .setInputHint(hint)
                        .setOnInputFinishListener((CreditGuardActivity)activity)
                        .setRightButtonText(CgApplication.getString(R.string.cg_close_confirm))
                        .setExtra(vo.eventId)
                        .show();
            }
        }
    }

    /**
     * Only taps made after this call see the new listener.
     */
    public void setImpBillListener(OnImpBillClickListener impBillListener) {
        this.impBillListener = impBillListener;
    }

    public interface OnImpBillClickListener {
        void onImpBillClick(Long loanId);
    }
}
