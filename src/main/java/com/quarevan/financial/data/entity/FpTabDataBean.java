/*
 * Holds one tab's content: a list of classification groups plus a cashed-list URL, a description
 * and a boolean flag. The overridden data-type and timestamp setters cascade downward. Each one
 * stores the value on this object and passes it to every non-null group, and each group passes it
 * on to its own products. One call here therefore sets the value on the whole tree.
 */
package com.quarevan.financial.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

public class FpTabDataBean extends BaseBean {
    private String cashedListUrl;
    private ArrayList<FpClassifyBean> classifies;
    private String desc;
    private boolean hasAllCashed;

    public String getCashedListUrl() {
        return cashedListUrl;
    }

    public ArrayList<FpClassifyBean> getClassifies() {
        return classifies;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isHasAllCashed() {
        return hasAllCashed;
    }

    public void setClassifies(ArrayList<FpClassifyBean> classifies) {
        this.classifies = classifies;
    }

    @Override
    public void setDataType(int dataType) {
        super.setDataType(dataType);
        if (this.classifies != null && this.classifies.size() > 0) {
            for (FpClassifyBean classify : this.classifies) {
                if (classify != null) {
                    classify.setDataType(dataType);
                }
            }
        }
    }

    @Override
    public void setServerTimestamp(long serverTimestamp) {
        super.setServerTimestamp(serverTimestamp);
        if (this.classifies != null && this.classifies.size() > 0) {
            for (FpClassifyBean classify : this.classifies) {
                if (classify != null) {
                    classify.setServerTimestamp(serverTimestamp);
                }
            }
        }
    }

    @Override
    public void setTimestamp(long timestamp) {
        super.setTimestamp(timestamp);
        if (this.classifies != null && this.classifies.size() > 0) {
            for (FpClassifyBean classify : this.classifies) {
                if (classify != null) {
                    classify.setTimestamp(timestamp);
                }
            }
        }
    }
}
