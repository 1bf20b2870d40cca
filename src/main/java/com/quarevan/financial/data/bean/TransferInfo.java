package com.quarevan.financial.data.bean;

/**
 * The answer of "/finance/tesseract/getWaitRemitRecords.do" (pending remittances), read by the
 * main screen's transfer tip.
 */
public class TransferInfo {
}
