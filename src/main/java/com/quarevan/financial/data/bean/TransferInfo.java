package com.quarevan.financial.data.bean;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * The answer of "/finance/tesseract/getWaitRemitRecords.do" (pending remittances), read by the
 * main screen's transfer tip: the tip's text, empty when nothing is pending.
 */
public class TransferInfo extends BaseBean {
    public String msg;
}
