/*
 * Response bean whose only payload is a single boolean result held in booleanData.
 */
package com.quarevan.financial.net.bean;

import com.lanrovan.android.financelib.http.vo.BaseBean;

public class UploadThirdTokenResultBean extends BaseBean {

    public boolean booleanData;
}
