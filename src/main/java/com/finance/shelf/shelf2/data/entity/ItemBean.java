package com.finance.shelf.shelf2.data.entity;

import androidx.annotation.Keep;
import com.lanrovan.android.financelib.http.vo.BaseBean;
import com.finance.home.data.entity.product.ClassifiesBean;

import java.util.List;

/**
 * The product categories of the shelf list.
 */
@Keep
public class ItemBean extends BaseBean {
    private List<ClassifiesBean> classifies;

    public List<ClassifiesBean> getClassifies() {
        return classifies;
    }

    public void setClassifies(List<ClassifiesBean> classifies) {
        this.classifies = classifies;
    }
}
