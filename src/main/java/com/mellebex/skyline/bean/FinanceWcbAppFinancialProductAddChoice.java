/*
 * Event bean for EVENT_NAME with the same product fields as FinanceWcbAppFinancialProduct, except
 * module order and behavior. It holds the fund and bank codes, module name, position and name.
 * page_name again starts as 理财, and the other fields start null.
 */
package com.mellebex.skyline.bean;

public class FinanceWcbAppFinancialProductAddChoice {
    //事件名
    public static final String EVENT_NAME = "finance_wcb_app_financial_product_addchoice";

    private String fund_product_code; //基金产品代码
    private String group_name; // 模块名
    private String lc_product_code; //银行产品代码
    /**
     * A boxed Integer, so an unset position stays null rather than 0.
     */
    private Integer new_index; // 产品位置
    private String new_name; // 产品名字
    private String page_name = "理财"; // 页面名

    public String getFund_product_code() {
        return fund_product_code;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getLc_product_code() {
        return lc_product_code;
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

    public void setLc_product_code(String lc_product_code) {
        this.lc_product_code = lc_product_code;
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
