/*
 * Declares a BaseBean subtype that adds no fields or methods of its own.
 */
package com.quarevan.financial.data;

import com.lanrovan.android.financelib.http.vo.BaseBean;

public class ProtocolAgreementBean extends BaseBean {
}
