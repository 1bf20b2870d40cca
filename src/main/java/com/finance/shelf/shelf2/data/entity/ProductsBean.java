package com.finance.shelf.shelf2.data.entity;

import androidx.annotation.Keep;
import java.util.List;

/**
 * One product of a shelf category.
 */
@Keep
public class ProductsBean {
    private String code;
    private String title;
    private String url;
    private String coupon;
    private IconBean icon;
    private RateBean rate;
    private ShowDurationBean showDuration;
    private List<LabelBean> label;
    private StateBean state;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public IconBean getIcon() {
        return icon;
    }

    public void setIcon(IconBean icon) {
        this.icon = icon;
    }

    public RateBean getRate() {
        return rate;
    }

    public void setRate(RateBean rate) {
        this.rate = rate;
    }

    public ShowDurationBean getShowDuration() {
        return showDuration;
    }

    public void setShowDuration(ShowDurationBean showDuration) {
        this.showDuration = showDuration;
    }

    public List<LabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }
}
