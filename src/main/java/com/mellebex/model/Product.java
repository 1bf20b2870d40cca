package com.mellebex.model;

import java.util.List;

/**
 * One product of the investment shelf: codes, title, icon, labels, rate and holding period.
 */
public class Product {
    private String code;
    private String fundCode;
    private String title;
    private String trendUrl;
    private PrdcLevel prdcLevel;
    private Icon icon;
    private List<Label> label;
    private Rate rate;
    private ShowDuration showDuration;
    private RecommendInfo recommendInfo;

    public String getCode() {
        return code;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getTitle() {
        return title;
    }

    public String getTrendUrl() {
        return trendUrl;
    }

    public PrdcLevel getPrdcLevel() {
        return prdcLevel;
    }

    public Icon getIcon() {
        return icon;
    }

    public List<Label> getLabel() {
        return label;
    }

    public Rate getRate() {
        return rate;
    }

    public ShowDuration getShowDuration() {
        return showDuration;
    }

    public RecommendInfo getRecommendInfo() {
        return recommendInfo;
    }

    /**
     * The risk level of a product.
     */
    public static class PrdcLevel {
        private String text;

        public String getText() {
            return text;
        }
    }

    /**
     * The product icon.
     */
    public static class Icon {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * A tag shown with the product.
     */
    public static class Label {
        private String text;
        private String color;
        private String bgColor;

        public String getText() {
            return text;
        }

        public String getColor() {
            return color;
        }

        public String getBgColor() {
            return bgColor;
        }
    }

    /**
     * The rate shown for the product.
     */
    public static class Rate {
        private String text;
        private String min;
        private String max;
        private String price;
        private String plus;
        private String color;

        public String getText() {
            return text;
        }

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }

        public String getPrice() {
            return price;
        }

        public String getPlus() {
            return plus;
        }

        public String getColor() {
            return color;
        }
    }

    /**
     * The holding period line and its selling point.
     */
    public static class ShowDuration {
        private String label;
        private String text;
        private String sellingPoint;

        public String getLabel() {
            return label;
        }

        public String getText() {
            return text;
        }

        public String getSellingPoint() {
            return sellingPoint;
        }
    }

    /**
     * The manager who recommends the product.
     */
    public static class RecommendInfo {
        private String recommendName;
        private String introduction;
        private String managerPic;
        private String managerDetailUrl;
        private String productDetail;

        public String getRecommendName() {
            return recommendName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getManagerPic() {
            return managerPic;
        }

        public String getManagerDetailUrl() {
            return managerDetailUrl;
        }

        public String getProductDetail() {
            return productDetail;
        }
    }
}
