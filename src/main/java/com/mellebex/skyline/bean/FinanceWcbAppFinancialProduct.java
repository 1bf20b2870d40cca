/*
 * Event bean for EVENT_NAME that describes one product in a module: its fund and bank product
 * codes, module name and order, behavior, position and name. page_name is the only field with an
 * initial value. The Integer and other String fields stay null until their setters run.
 */
package com.mellebex.skyline.bean;

public class FinanceWcbAppFinancialProduct {
    //事件名
    public static final String EVENT_NAME = "finance_wcb_app_financial_product";

    private String fund_product_code; //基金产品代码
    private String group_name; // 模块名
    private Integer index_group; // 模块顺序
    private String lc_product_code; //银行产品代码
    private String new_behavior; // 行为
    private Integer new_index; // 产品位置
    private String new_name; // 产品名字
    /**
     * Set at construction, so every instance carries the 理财 page name even if setPage_name is
     * never called. Passing null to the setter clears it.
     */
    private String page_name = "理财"; // 页面名

    public String getFund_product_code() {
        return fund_product_code;
    }

    public String getGroup_name() {
        return group_name;
    }

    public Integer getIndex_group() {
        return index_group;
    }

    public String getLc_product_code() {
        return lc_product_code;
    }

    public String getNew_behavior() {
        return new_behavior;
    }

    public Integer getNew_index() {
        return new_index;
    }

    public String getNew_name() {
        return new_name;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setFund_product_code(String fund_product_code) {
        this.fund_product_code = fund_product_code;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setIndex_group(Integer index_group) {
        this.index_group = index_group;
    }

    public void setLc_product_code(String lc_product_code) {
        this.lc_product_code = lc_product_code;
    }

    public void setNew_behavior(String new_behavior) {
        this.new_behavior = new_behavior;
    }

    public void setNew_index(Integer new_index) {
        this.new_index = new_index;
    }

    public void setNew_name(String new_name) {
        this.new_name = new_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }
}
