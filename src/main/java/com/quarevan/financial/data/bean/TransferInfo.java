package com.quarevan.financial.data.bean;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * The answer of "/finance/tesseract/getWaitRemitRecords.do" (pending remittances), read by the
 * main screen's transfer tip: a short and a long text, both empty when nothing is pending (the
 * fields the asset page's TransferInfoBean reads from the same answer).
 */
public class TransferInfo extends BaseBean {
    public String shortText;
    public String longText;
}
