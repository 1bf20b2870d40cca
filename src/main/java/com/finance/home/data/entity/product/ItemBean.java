package com.finance.home.data.entity.product;

import androidx.annotation.Keep;
import com.finance.home.data.entity.HomeBaseBean;
import java.util.List;

/**
 * The product categories of the home v2 list.
 */
@Keep
public class ItemBean extends HomeBaseBean {
    private List<ClassifiesBean> classifies;

    public List<ClassifiesBean> getClassifies() {
        return classifies;
    }

    public void setClassifies(List<ClassifiesBean> classifies) {
        this.classifies = classifies;
    }
}
