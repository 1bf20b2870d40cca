package com.quarevan.financial.data.bean;

/**
 * The answer of "/finance/tesseract/getWaitRemitRecords.do" (pending remittances), read by the
 * main screen's transfer tip: the tip's text, empty when nothing is pending.
 */
public class TransferInfo {
    public String msg;
}
