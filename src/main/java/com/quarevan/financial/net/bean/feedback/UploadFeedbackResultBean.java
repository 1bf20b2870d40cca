/*
 * Holds two values, classifies and desc, behind plain getters and setters on top of BaseBean.
 */
package com.quarevan.financial.net.bean.feedback;

import com.lanrovan.android.financelib.http.vo.BaseBean;

public class UploadFeedbackResultBean extends BaseBean {
    /**
     * Typed as Object, so callers must cast or inspect whatever is stored here.
     */
    private Object classifies;
    private String desc;

    public Object getClassifies() {
        return classifies;
    }

    public String getDesc() {
        return desc;
    }

    public void setClassifies(Object classifies) {
        this.classifies = classifies;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
