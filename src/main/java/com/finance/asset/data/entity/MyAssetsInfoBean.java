package com.finance.asset.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.List;

/** The info icons of "my assets": a name and a value each. */
public class MyAssetsInfoBean extends BaseBean {
    private List<InfoIconBean> infoIcon;

    public List<InfoIconBean> getInfoIcon() {
        return infoIcon;
    }

    public static class InfoIconBean {
        private String infoIconItemName;
        private String infoIconItemValue;

        public String getInfoIconItemName() {
            return infoIconItemName;
        }

        public String getInfoIconItemValue() {
            return infoIconItemValue;
        }
    }
}
