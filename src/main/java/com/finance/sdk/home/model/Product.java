/*
 * Holds one product entry and its nested display values as plain data objects, and lets them
 * travel between Android components as Parcelables. The field names, plus the @SerializedName keys
 * extRate and final, are the JSON keys a Gson binding uses; setters fill the same fields by hand.
 * Product and each nested type flatten themselves field by field in writeToParcel and rebuild in
 * readFromParcel, which each Parcel constructor calls. Both methods must handle the same values in
 * the same order, because a Parcel stores no field names. Nested objects go through
 * writeParcelable and lists through writeList, so every nested type has its own CREATOR for the
 * framework to rebuild it. Apart from accessors, the only logic is getExtRate and the two code
 * checks isFund and isSubscribe.
 */
package com.finance.sdk.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level product record. The no-arg constructor sets nothing, so any object, list or string
 * field may be null. Gson leaves absent keys at their defaults, so a missing int reads 0, the long
 * reads 0 and the boolean reads false.
 */
public class Product implements Parcelable {
    /**
     * Gson can create instances through this constructor. Until JSON binding or setters run, every
     * field keeps its Java default.
     */
    public Product() {
    }

    /**
     * Expects the Parcel to be positioned at the start of data that writeToParcel produced.
     * CREATOR.createFromParcel calls this constructor.
     */
    public Product(Parcel in) {
        readFromParcel(in);
    }

    private String code;
    private String fundCode;
    private String title;
    private String productType;
    private String url;
    private String trendUrl;
    /**
     * Holds three Level ranges (low, middle and high) that are read and written as one nested
     * Parcelable, or null.
     */
    private PrdcLevel prdcLevel;
    private PrdcLevelStyle prdcLevelStyle;
    private Icon icon;
    private State state;
    private Rate rate;
    /**
     * Declared among the early fields but parcelled next to last, after bgImageUrl and just before
     * linkChartState.
     */
    private LineChartRate lineChartRate;
    /**
     * A plain int that this class never interprets. It is the final value in the Parcel layout.
     */
    private int linkChartState;
    private ShowDuration showDuration;
    private String coupon;
    /**
     * Both this list and activityLabel are handed out and taken in by reference through their
     * getter and setter. Changing the returned list changes this product.
     */
    private List<Label> label;
    private List<ActivityLabel> activityLabel;
    private Button button;
    private PlateLabel plateLabel;
    /**
     * The long and the string form are set and parcelled independently, and nothing in this class
     * converts between them.
     */
    private long issEndDate;
    private String issEndDateTime;
    /**
     * isSubscribe compares this code against 1.
     */
    private int productStatus;
    private boolean supportNewUser;
    /**
     * isFund compares this code against 2.
     */
    private int productClassify;
    private RecommendInfo recommendInfo;
    private int chooseDay;
    private String chooseDayStyle;
    private String bgImageUrl;

    /**
     * Filled from the JSON key extRate. getExtRate reads its first element.
     */
    @SerializedName("extRate")
    private List<Rate> extRates;

    public List<ActivityLabel> getActivityLabel() {
        return activityLabel;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public Button getButton() {
        return button;
    }

    public int getChooseDay() {
        return chooseDay;
    }

    public String getChooseDayStyle() {
        return chooseDayStyle;
    }

    public String getCode() {
        return code;
    }

    public String getCoupon() {
        return coupon;
    }

    /**
     * Returns the stored list itself, not a copy, and may be null when the JSON had no extRate
     * key.
     */
    public List<Rate> getExtRates() {
        return extRates;
    }

    /** The first extra rate, or null when there is none. */
    public Rate getExtRate() {
        // The null check comes first because isEmpty on a null list would throw. For example, a
        // list with two Rates returns the first one, while null or an empty list returns null.
        return extRates == null || extRates.isEmpty() ? null : extRates.get(0);
    }

    public LineChartRate getLineChartRate() {
        return lineChartRate;
    }

    public int getLinkChartState() {
        return linkChartState;
    }

    public String getFundCode() {
        return fundCode;
    }

    public Icon getIcon() {
        return icon;
    }

    public long getIssEndDate() {
        return issEndDate;
    }

    public String getIssEndDateTime() {
        return issEndDateTime;
    }

    public List<Label> getLabel() {
        return label;
    }

    public PlateLabel getPlateLabel() {
        return plateLabel;
    }

    public PrdcLevel getPrdcLevel() {
        return prdcLevel;
    }

    public PrdcLevelStyle getPrdcLevelStyle() {
        return prdcLevelStyle;
    }

    public int getProductClassify() {
        return productClassify;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public String getProductType() {
        return productType;
    }

    public Rate getRate() {
        return rate;
    }

    public RecommendInfo getRecommendInfo() {
        return recommendInfo;
    }

    public ShowDuration getShowDuration() {
        return showDuration;
    }

    public State getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getTrendUrl() {
        return trendUrl;
    }

    public String getUrl() {
        return url;
    }

    /**
     * True only when productClassify is exactly 2. Any other value returns false, including the
     * default 0 of a product whose JSON lacked the field.
     */
    public boolean isFund() {
        return productClassify == 2;
    }

    /**
     * True only when productStatus is exactly 1. The default 0 and every other code return false.
     */
    public boolean isSubscribe() {
        return productStatus == 1;
    }

    public boolean isSupportNewUser() {
        return supportNewUser;
    }

    public void setActivityLabel(List<ActivityLabel> activityLabel) {
        this.activityLabel = activityLabel;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public void setButton(Button button) {
        this.button = button;
    }

    public void setChooseDay(int chooseDay) {
        this.chooseDay = chooseDay;
    }

    public void setChooseDayStyle(String chooseDayStyle) {
        this.chooseDayStyle = chooseDayStyle;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /**
     * Keeps the caller's list reference. A later readFromParcel replaces it with a freshly built
     * list.
     */
    public void setExtRates(List<Rate> extRates) {
        this.extRates = extRates;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setIssEndDate(long issEndDate) {
        this.issEndDate = issEndDate;
    }

    public void setIssEndDateTime(String issEndDateTime) {
        this.issEndDateTime = issEndDateTime;
    }

    public void setLabel(List<Label> label) {
        this.label = label;
    }

    public void setPlateLabel(PlateLabel plateLabel) {
        this.plateLabel = plateLabel;
    }

    public void setPrdcLevel(PrdcLevel prdcLevel) {
        this.prdcLevel = prdcLevel;
    }

    public void setPrdcLevelStyle(PrdcLevelStyle prdcLevelStyle) {
        this.prdcLevelStyle = prdcLevelStyle;
    }

    public void setProductClassify(int productClassify) {
        this.productClassify = productClassify;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRate(Rate rate) {
        this.rate = rate;
    }

    public void setRecommendInfo(RecommendInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public void setShowDuration(ShowDuration showDuration) {
        this.showDuration = showDuration;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setSupportNewUser(boolean supportNewUser) {
        this.supportNewUser = supportNewUser;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrendUrl(String trendUrl) {
        this.trendUrl = trendUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returning 0 tells the framework that the flattened form carries no file descriptors. The
     * nested types return 0 as well.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each read consumes the next value in the Parcel, so this sequence must mirror writeToParcel
     * exactly. For example, reading coupon before showDuration would hand coupon's bytes to
     * readParcelable and shift every later field. A new field has to be added at the same position
     * in both methods.
     */
    public void readFromParcel(Parcel in) {
        code = in.readString();
        fundCode = in.readString();
        title = in.readString();
        productType = in.readString();
        url = in.readString();
        trendUrl = in.readString();
        // readParcelable uses the class name stored by writeParcelable to find that class's
        // CREATOR, and returns null when null was written. The class loader lets it resolve these
        // nested types.
        prdcLevel = in.readParcelable(PrdcLevel.class.getClassLoader());
        prdcLevelStyle = in.readParcelable(PrdcLevelStyle.class.getClassLoader());
        icon = in.readParcelable(Icon.class.getClassLoader());
        state = in.readParcelable(State.class.getClassLoader());
        rate = in.readParcelable(Rate.class.getClassLoader());
        showDuration = in.readParcelable(ShowDuration.class.getClassLoader());
        coupon = in.readString();
        // readList fills the list it is given rather than returning one, so an empty list is
        // created first. As a result, this field is never null once this method returns.
        label = new ArrayList<>();
        in.readList(label, Label.class.getClassLoader());
        activityLabel = new ArrayList<>();
        in.readList(activityLabel, ActivityLabel.class.getClassLoader());
        button = in.readParcelable(Button.class.getClassLoader());
        plateLabel = in.readParcelable(PlateLabel.class.getClassLoader());
        issEndDate = in.readLong();
        issEndDateTime = in.readString();
        productStatus = in.readInt();
        // Any nonzero byte counts as true, matching the 1 or 0 that writeToParcel stores.
        supportNewUser = in.readByte() != 0;
        productClassify = in.readInt();
        recommendInfo = in.readParcelable(RecommendInfo.class.getClassLoader());
        // extRates is rebuilt the same way as the label lists, so after a read it is an empty list
        // rather than null when nothing was stored.
        extRates = new ArrayList<>();
        in.readList(extRates, Rate.class.getClassLoader());
        chooseDay = in.readInt();
        chooseDayStyle = in.readString();
        bgImageUrl = in.readString();
        // These last two reads sit after bgImageUrl because writeToParcel writes them there. Their
        // declaration order does not decide their position.
        lineChartRate = in.readParcelable(LineChartRate.class.getClassLoader());
        linkChartState = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of writes here defines the Parcel layout that readFromParcel must walk in
        // the same order. Strings and nested objects may be null. Primitives are written as they
        // stand.
        dest.writeString(code);
        dest.writeString(fundCode);
        dest.writeString(title);
        dest.writeString(productType);
        dest.writeString(url);
        dest.writeString(trendUrl);
        // writeParcelable records the object's class name before its own writeToParcel output.
        // That lets readParcelable rebuild a subclass such as LineChartRate with the right
        // CREATOR.
        dest.writeParcelable(prdcLevel, flags);
        dest.writeParcelable(prdcLevelStyle, flags);
        dest.writeParcelable(icon, flags);
        dest.writeParcelable(state, flags);
        dest.writeParcelable(rate, flags);
        dest.writeParcelable(showDuration, flags);
        dest.writeString(coupon);
        // writeList writes the element count and then each element as a tagged value. A null list
        // is written so that readList adds nothing to the list it fills.
        dest.writeList(label);
        dest.writeList(activityLabel);
        dest.writeParcelable(button, flags);
        dest.writeParcelable(plateLabel, flags);
        dest.writeLong(issEndDate);
        dest.writeString(issEndDateTime);
        dest.writeInt(productStatus);
        // Parcel has no boolean write used here, so the flag is stored as one byte, 1 or 0.
        dest.writeByte((byte) (supportNewUser ? 1 : 0));
        dest.writeInt(productClassify);
        dest.writeParcelable(recommendInfo, flags);
        dest.writeList(extRates);
        dest.writeInt(chooseDay);
        dest.writeString(chooseDayStyle);
        dest.writeString(bgImageUrl);
        // lineChartRate and linkChartState must stay last here and in readFromParcel so the two
        // methods keep the same layout.
        dest.writeParcelable(lineChartRate, flags);
        dest.writeInt(linkChartState);
    }

    /**
     * The framework looks up this public static field named CREATOR by reflection when it
     * unparcels a Product. Without it, readParcelable and typed array reads fail.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            // Returns an array whose slots are all null. The framework fills them when it reads a
            // Product array.
            return new Product[size];
        }
    };

    /**
     * Button texts, colours and link, stored as six strings that may each be null. They are
     * parcelled in declaration order.
     */
    public static class Button implements Parcelable {
        public Button() {
        }

        public Button(Parcel in) {
            readFromParcel(in);
        }

        private String bgColor;
        private String color;
        private String text;
        private String buttonTitle;
        private String buttonDesc;
        private String buttonLink;

        public String getBgColor() {
            return bgColor;
        }

        public String getButtonDesc() {
            return buttonDesc;
        }

        public String getButtonLink() {
            return buttonLink;
        }

        public String getButtonTitle() {
            return buttonTitle;
        }

        public String getColor() {
            return color;
        }

        public String getText() {
            return text;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setButtonDesc(String buttonDesc) {
            this.buttonDesc = buttonDesc;
        }

        public void setButtonLink(String buttonLink) {
            this.buttonLink = buttonLink;
        }

        public void setButtonTitle(String buttonTitle) {
            this.buttonTitle = buttonTitle;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the six strings in declaration order, and readFromParcel reads them back in that
         * same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bgColor);
            dest.writeString(color);
            dest.writeString(text);
            dest.writeString(buttonTitle);
            dest.writeString(buttonDesc);
            dest.writeString(buttonLink);
        }

        /**
         * Must keep the same order as writeToParcel. A null string written there comes back as
         * null here.
         */
        public void readFromParcel(Parcel in) {
            bgColor = in.readString();
            color = in.readString();
            text = in.readString();
            buttonTitle = in.readString();
            buttonDesc = in.readString();
            buttonLink = in.readString();
        }

        /**
         * Lets readParcelable in Product.readFromParcel rebuild the button field after
         * writeParcelable stored its class name.
         */
        public static final Parcelable.Creator<Button> CREATOR = new Parcelable.Creator<Button>() {
            @Override
            public Button createFromParcel(Parcel in) {
                return new Button(in);
            }

            @Override
            public Button[] newArray(int size) {
                return new Button[size];
            }
        };
    }

    /**
     * Elements of Product.activityLabel, which travel inside writeList and readList as tagged
     * Parcelables. Each element holds four nullable strings.
     */
    public static class ActivityLabel implements Parcelable {
        public ActivityLabel() {
        }

        public ActivityLabel(Parcel in) {
            readFromParcel(in);
        }

        private String bgColor;
        private String color;
        private String recommendReason;
        private String recommendButton;

        public String getBgColor() {
            return bgColor;
        }

        public String getColor() {
            return color;
        }

        public String getRecommendButton() {
            return recommendButton;
        }

        public String getRecommendReason() {
            return recommendReason;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setRecommendButton(String recommendButton) {
            this.recommendButton = recommendButton;
        }

        public void setRecommendReason(String recommendReason) {
            this.recommendReason = recommendReason;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes two colour strings and then the two recommendation strings. readFromParcel reads
         * them back in the same four-step order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bgColor);
            dest.writeString(color);
            dest.writeString(recommendReason);
            dest.writeString(recommendButton);
        }

        public void readFromParcel(Parcel in) {
            bgColor = in.readString();
            color = in.readString();
            recommendReason = in.readString();
            recommendButton = in.readString();
        }

        public static final Parcelable.Creator<ActivityLabel> CREATOR = new Parcelable.Creator<ActivityLabel>() {
            @Override
            public ActivityLabel createFromParcel(Parcel in) {
                return new ActivityLabel(in);
            }

            @Override
            public ActivityLabel[] newArray(int size) {
                return new ActivityLabel[size];
            }
        };
    }

    /**
     * Elements of Product.label, each holding background colour, text colour and text as nullable
     * strings.
     */
    public static class Label implements Parcelable {
        public Label() {
        }

        public Label(Parcel in) {
            readFromParcel(in);
        }

        private String bgColor;
        private String color;
        private String text;

        public String getBgColor() {
            return bgColor;
        }

        public String getColor() {
            return color;
        }

        public String getText() {
            return text;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Uses a three-string layout that readFromParcel mirrors. Adding a field means appending
         * it in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bgColor);
            dest.writeString(color);
            dest.writeString(text);
        }

        public void readFromParcel(Parcel in) {
            bgColor = in.readString();
            color = in.readString();
            text = in.readString();
        }

        public static final Parcelable.Creator<Label> CREATOR = new Parcelable.Creator<Label>() {
            @Override
            public Label createFromParcel(Parcel in) {
                return new Label(in);
            }

            @Override
            public Label[] newArray(int size) {
                return new Label[size];
            }
        };
    }

    /**
     * Groups the manager-related strings shown with a product. All five are nullable and are
     * parcelled in declaration order.
     */
    public static class RecommendInfo implements Parcelable {
        public RecommendInfo() {
        }

        public RecommendInfo(Parcel in) {
            readFromParcel(in);
        }

        private String managerPic;
        private String managerCode;
        private String recommendName;
        private String introduction;
        private String managerDetailUrl;

        public String getIntroduction() {
            return introduction;
        }

        public String getManagerCode() {
            return managerCode;
        }

        public String getManagerDetailUrl() {
            return managerDetailUrl;
        }

        public String getManagerPic() {
            return managerPic;
        }

        public String getRecommendName() {
            return recommendName;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setManagerCode(String managerCode) {
            this.managerCode = managerCode;
        }

        public void setManagerDetailUrl(String managerDetailUrl) {
            this.managerDetailUrl = managerDetailUrl;
        }

        public void setManagerPic(String managerPic) {
            this.managerPic = managerPic;
        }

        public void setRecommendName(String recommendName) {
            this.recommendName = recommendName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the picture and code first, then the name, introduction and detail URL.
         * readFromParcel consumes them in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(managerPic);
            dest.writeString(managerCode);
            dest.writeString(recommendName);
            dest.writeString(introduction);
            dest.writeString(managerDetailUrl);
        }

        public void readFromParcel(Parcel in) {
            managerPic = in.readString();
            managerCode = in.readString();
            recommendName = in.readString();
            introduction = in.readString();
            managerDetailUrl = in.readString();
        }

        public static final Parcelable.Creator<RecommendInfo> CREATOR = new Parcelable.Creator<RecommendInfo>() {
            @Override
            public RecommendInfo createFromParcel(Parcel in) {
                return new RecommendInfo(in);
            }

            @Override
            public RecommendInfo[] newArray(int size) {
                return new RecommendInfo[size];
            }
        };
    }

    /**
     * Holds ten nullable strings. Unlike Product, every field is parcelled in declaration order,
     * with no reordering.
     */
    public static class ShowDuration implements Parcelable {
        public ShowDuration() {
        }

        public ShowDuration(Parcel in) {
            readFromParcel(in);
        }

        private String label;
        private String text;
        private String sellingPoint;
        private String sellingPointTitle;
        private String marketLabel;
        private String sellingPointUrl;
        private String chooseDayDesc;
        private String termText;
        private String sellingPic;
        private String yxUrl;

        public String getChooseDayDesc() {
            return chooseDayDesc;
        }

        public String getLabel() {
            return label;
        }

        public String getMarketLabel() {
            return marketLabel;
        }

        public String getSellingPic() {
            return sellingPic;
        }

        public String getSellingPoint() {
            return sellingPoint;
        }

        public String getSellingPointTitle() {
            return sellingPointTitle;
        }

        public String getSellingPointUrl() {
            return sellingPointUrl;
        }

        public String getTermText() {
            return termText;
        }

        public String getText() {
            return text;
        }

        public String getYxUrl() {
            return yxUrl;
        }

        public void setChooseDayDesc(String chooseDayDesc) {
            this.chooseDayDesc = chooseDayDesc;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setMarketLabel(String marketLabel) {
            this.marketLabel = marketLabel;
        }

        public void setSellingPic(String sellingPic) {
            this.sellingPic = sellingPic;
        }

        public void setSellingPoint(String sellingPoint) {
            this.sellingPoint = sellingPoint;
        }

        public void setSellingPointTitle(String sellingPointTitle) {
            this.sellingPointTitle = sellingPointTitle;
        }

        public void setSellingPointUrl(String sellingPointUrl) {
            this.sellingPointUrl = sellingPointUrl;
        }

        public void setTermText(String termText) {
            this.termText = termText;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setYxUrl(String yxUrl) {
            this.yxUrl = yxUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any string inserted among these ten writes must also be inserted at the same position in
         * readFromParcel, or every later string shifts by one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(label);
            dest.writeString(text);
            dest.writeString(sellingPoint);
            dest.writeString(sellingPointTitle);
            dest.writeString(marketLabel);
            dest.writeString(sellingPointUrl);
            dest.writeString(chooseDayDesc);
            dest.writeString(termText);
            dest.writeString(sellingPic);
            dest.writeString(yxUrl);
        }

        public void readFromParcel(Parcel in) {
            label = in.readString();
            text = in.readString();
            sellingPoint = in.readString();
            sellingPointTitle = in.readString();
            marketLabel = in.readString();
            sellingPointUrl = in.readString();
            chooseDayDesc = in.readString();
            termText = in.readString();
            sellingPic = in.readString();
            yxUrl = in.readString();
        }

        public static final Parcelable.Creator<ShowDuration> CREATOR = new Parcelable.Creator<ShowDuration>() {
            @Override
            public ShowDuration createFromParcel(Parcel in) {
                return new ShowDuration(in);
            }

            @Override
            public ShowDuration[] newArray(int size) {
                return new ShowDuration[size];
            }
        };
    }

    /**
     * Rate values are kept as strings and never parsed here, so any number format in the JSON
     * passes through unchanged. Product uses this type both for rate and for each entry of
     * extRates.
     */
    public static class Rate implements Parcelable {
        public Rate() {
        }

        public Rate(Parcel in) {
            readFromParcel(in);
        }

        private String text;
        private String min;
        private String max;
        private String price;
        private String plus;
        /**
         * final is a Java keyword and cannot be a field name. The annotation binds JSON key final
         * to finalX instead.
         */
        @SerializedName("final")
        private String finalX;
        private String color;

        public String getColor() {
            return color;
        }

        public String getFinalX() {
            return finalX;
        }

        public String getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }

        public String getPlus() {
            return plus;
        }

        public String getPrice() {
            return price;
        }

        public String getText() {
            return text;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setFinalX(String finalX) {
            this.finalX = finalX;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public void setPlus(String plus) {
            this.plus = plus;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven strings in declaration order. LineChartRate appends its points after
         * these, so the order here also fixes where a subclass's data begins.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(min);
            dest.writeString(max);
            dest.writeString(price);
            dest.writeString(plus);
            dest.writeString(finalX);
            dest.writeString(color);
        }

        /**
         * LineChartRate does not override this method. Calling it on a LineChartRate directly
         * therefore reads only these seven strings, while the Parcel constructor goes on to read
         * the points.
         */
        public void readFromParcel(Parcel in) {
            text = in.readString();
            min = in.readString();
            max = in.readString();
            price = in.readString();
            plus = in.readString();
            finalX = in.readString();
            color = in.readString();
        }

        public static final Parcelable.Creator<Rate> CREATOR = new Parcelable.Creator<Rate>() {
            @Override
            public Rate createFromParcel(Parcel in) {
                return new Rate(in);
            }

            @Override
            public Rate[] newArray(int size) {
                return new Rate[size];
            }
        };
    }

    /**
     * A rate with the points of its line chart, as received (oldest first).
     */
    public static class LineChartRate extends Rate {
        /**
         * Chart points kept as strings, in the order given by the JSON or the Parcel.
         */
        private List<String> points;

        public LineChartRate() {
        }

        /**
         * super(in) reaches Rate's readFromParcel and consumes the seven Rate strings, which
         * leaves the Parcel at the point list.
         */
        public LineChartRate(Parcel in) {
            super(in);
            // Reads the list written by writeStringList. A list written as null comes back as null
            // rather than empty.
            points = in.createStringArrayList();
        }

        public List<String> getPoints() {
            return points;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Rate's strings must come first, because the Parcel constructor reads them through
            // super before it reads points.
            super.writeToParcel(dest, flags);
            dest.writeStringList(points);
        }

        /**
         * Hides Rate.CREATOR. readParcelable resolves CREATOR on the stored class name, so a
         * LineChartRate is rebuilt with its points instead of as a plain Rate.
         */
        public static final Parcelable.Creator<LineChartRate> CREATOR = new Parcelable.Creator<LineChartRate>() {
            @Override
            public LineChartRate createFromParcel(Parcel source) {
                return new LineChartRate(source);
            }

            @Override
            public LineChartRate[] newArray(int size) {
                return new LineChartRate[size];
            }
        };
    }

    /**
     * A pair of strings, type and value, that this class never interprets. Both may be null.
     */
    public static class State implements Parcelable {
        public State() {
        }

        public State(Parcel in) {
            readFromParcel(in);
        }

        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes type before value, and readFromParcel reads them in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(value);
        }

        public void readFromParcel(Parcel in) {
            type = in.readString();
            value = in.readString();
        }

        public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
            @Override
            public State createFromParcel(Parcel in) {
                return new State(in);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };
    }


    /**
     * Holds an image URL plus its width and height. The ints default to 0 when the JSON omits
     * them, and nothing here checks their range.
     */
    public static class Icon implements Parcelable {
        public Icon() {
        }

        public Icon(Parcel in) {
            readFromParcel(in);
        }

        private String url;
        /**
         * Width and height are parcelled with writeInt after the URL string, so their reads must
         * also come after the string.
         */
        private int width;
        private int height;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes one string followed by two ints. Swapping width and height here but not in
         * readFromParcel would silently transpose them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeInt(width);
            dest.writeInt(height);
        }

        public void readFromParcel(Parcel in) {
            url = in.readString();
            width = in.readInt();
            height = in.readInt();
        }

        public static final Parcelable.Creator<Icon> CREATOR = new Parcelable.Creator<Icon>() {
            @Override
            public Icon createFromParcel(Parcel in) {
                return new Icon(in);
            }

            @Override
            public Icon[] newArray(int size) {
                return new Icon[size];
            }
        };
    }


    /**
     * Holds an int level plus its description, colour and percent strings. The percent stays a
     * string and is never parsed.
     */
    public static class PrdcLevelStyle implements Parcelable {
        public PrdcLevelStyle() {
        }

        public PrdcLevelStyle(Parcel in) {
            readFromParcel(in);
        }

        /**
         * This int is parcelled first, ahead of the three strings, in both writeToParcel and
         * readFromParcel.
         */
        private int prdcLevel;
        private String prdcLevelDesc;
        private String prdcLevelColor;
        private String percent;

        public String getPercent() {
            return percent;
        }

        public int getPrdcLevel() {
            return prdcLevel;
        }

        public String getPrdcLevelColor() {
            return prdcLevelColor;
        }

        public String getPrdcLevelDesc() {
            return prdcLevelDesc;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public void setPrdcLevel(int prdcLevel) {
            this.prdcLevel = prdcLevel;
        }

        public void setPrdcLevelColor(String prdcLevelColor) {
            this.prdcLevelColor = prdcLevelColor;
        }

        public void setPrdcLevelDesc(String prdcLevelDesc) {
            this.prdcLevelDesc = prdcLevelDesc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The layout is one int and then three strings, which readFromParcel consumes in the same
         * sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(prdcLevel);
            dest.writeString(prdcLevelDesc);
            dest.writeString(prdcLevelColor);
            dest.writeString(percent);
        }

        public void readFromParcel(Parcel in) {
            prdcLevel = in.readInt();
            prdcLevelDesc = in.readString();
            prdcLevelColor = in.readString();
            percent = in.readString();
        }

        public static final Parcelable.Creator<PrdcLevelStyle> CREATOR = new Parcelable.Creator<PrdcLevelStyle>() {
            @Override
            public PrdcLevelStyle createFromParcel(Parcel in) {
                return new PrdcLevelStyle(in);
            }

            @Override
            public PrdcLevelStyle[] newArray(int size) {
                return new PrdcLevelStyle[size];
            }
        };
    }

    /**
     * Holds three optional Level ranges, and each one is parcelled as its own nested Parcelable.
     */
    public static class PrdcLevel implements Parcelable {
        public PrdcLevel() {
        }

        public PrdcLevel(Parcel in) {
            readFromParcel(in);
        }

        /**
         * An integer range from min to max. Nothing enforces min <= max, and both default to 0.
         */
        public static class Level implements Parcelable {
            public Level() {
            }

            private int min;
            private int max;

            /**
             * Reads min and then max, the order in which writeToParcel wrote them.
             */
            public Level(Parcel in) {
                readFromParcel(in);
            }

            public int getMax() {
                return max;
            }

            public int getMin() {
                return min;
            }

            public void setMax(int max) {
                this.max = max;
            }

            public void setMin(int min) {
                this.min = min;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes min before max, and readFromParcel reads them back in that order.
                dest.writeInt(min);
                dest.writeInt(max);
            }

            public void readFromParcel(Parcel in) {
                min = in.readInt();
                max = in.readInt();
            }

            public static final Parcelable.Creator<Level> CREATOR = new Parcelable.Creator<Level>() {
                @Override
                public Level createFromParcel(Parcel in) {
                    return new Level(in);
                }

                @Override
                public Level[] newArray(int size) {
                    return new Level[size];
                }
            };
        }

        /**
         * Any of the three ranges may be null. writeParcelable and readParcelable carry null
         * through unchanged.
         */
        private Level lowPrdc;
        private Level middlePrdc;
        private Level highPrdc;

        public Level getHighPrdc() {
            return highPrdc;
        }

        public Level getLowPrdc() {
            return lowPrdc;
        }

        public Level getMiddlePrdc() {
            return middlePrdc;
        }

        public void setHighPrdc(Level highPrdc) {
            this.highPrdc = highPrdc;
        }

        public void setLowPrdc(Level lowPrdc) {
            this.lowPrdc = lowPrdc;
        }

        public void setMiddlePrdc(Level middlePrdc) {
            this.middlePrdc = middlePrdc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes low, middle and high in that fixed order. readFromParcel assigns the three
            // reads to the same fields in the same order.
            dest.writeParcelable(lowPrdc, flags);
            dest.writeParcelable(middlePrdc, flags);
            dest.writeParcelable(highPrdc, flags);
        }

        public void readFromParcel(Parcel in) {
            // Each read returns a Level, or null where null was written, positioned by the low,
            // middle, high order above.
            lowPrdc = in.readParcelable(Level.class.getClassLoader());
            middlePrdc = in.readParcelable(Level.class.getClassLoader());
            highPrdc = in.readParcelable(Level.class.getClassLoader());
        }

        public static final Parcelable.Creator<PrdcLevel> CREATOR = new Parcelable.Creator<PrdcLevel>() {
            @Override
            public PrdcLevel createFromParcel(Parcel in) {
                return new PrdcLevel(in);
            }

            @Override
            public PrdcLevel[] newArray(int size) {
                return new PrdcLevel[size];
            }
        };
    }

    /**
     * Holds a text with background, text and frame colours, all stored as nullable strings and
     * parcelled in declaration order.
     */
    public static class PlateLabel implements Parcelable {

        public PlateLabel() {
        }

        public PlateLabel(Parcel in) {
            readFromParcel(in);
        }

        private String bgColor;
        private String color;
        private String frameColor;
        private String text;

        public String getBgColor() {
            return bgColor;
        }

        public String getColor() {
            return color;
        }

        public String getFrameColor() {
            return frameColor;
        }

        public String getText() {
            return text;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setFrameColor(String frameColor) {
            this.frameColor = frameColor;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the three colours and then the text. readFromParcel reads them back in that same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bgColor);
            dest.writeString(color);
            dest.writeString(frameColor);
            dest.writeString(text);
        }

        public void readFromParcel(Parcel in) {
            bgColor = in.readString();
            color = in.readString();
            frameColor = in.readString();
            text = in.readString();
        }

        /**
         * The unqualified Creator refers to Parcelable.Creator, which this class inherits as a
         * member type by implementing Parcelable.
         */
        public static final Creator<PlateLabel> CREATOR = new Creator<PlateLabel>() {
            @Override
            public PlateLabel createFromParcel(Parcel in) {
                return new PlateLabel(in);
            }

            @Override
            public PlateLabel[] newArray(int size) {
                return new PlateLabel[size];
            }
        };
    }
}
