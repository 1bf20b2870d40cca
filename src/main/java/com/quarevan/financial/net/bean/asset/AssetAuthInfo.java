/*
 * Flattens AssetAuthData into one Parcelable object holding what an authorization dialog needs, so
 * it can travel in an Android Parcel. The static mapping method builds it from an AssetAuthData:
 * it sets showDialog from needAuth and copies the nested result and content fields. The nested
 * AgreementLink type stands in for the source link entries. writeToParcel and readFromParcel must
 * handle the same fields in the same order, because a Parcel carries no field names. CREATOR and
 * the Parcel constructors rely on that pairing, both in this class and in AgreementLink.
 */
package com.quarevan.financial.net.bean.asset;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据Dialog弹框需要的信息整理后的对象
 */
public class AssetAuthInfo implements Parcelable {
    /**
     * Required by the Parcelable contract; it rebuilds an instance through the Parcel constructor,
     * which delegates to readFromParcel.
     */
    public static final Creator<AssetAuthInfo> CREATOR = new Creator<AssetAuthInfo>() {
        @Override
        public AssetAuthInfo createFromParcel(Parcel source) {
            return new AssetAuthInfo(source);
        }

        @Override
        public AssetAuthInfo[] newArray(int size) {
            return new AssetAuthInfo[size];
        }
    };
    private int mode;
    /**
     * Set from needAuth in mapping rather than copied from the raw flag, so it already includes
     * the agreement item check.
     */
    private boolean showDialog;
    private int agreementVersion;
    private String scene;
    private String sourceBid;
    private String targetBid;
    private String cancelBntText;
    private String desc;
    private String disagreeDesc;
    private String okBntText;
    private String subTitle;
    private String title;
    private List<String> agreementItems;
    /**
     * Entries of the nested AgreementLink type, not the AssetAuthData link class; null when the
     * source had no link list.
     */
    private List<AgreementLink> mAgreementLinks;

    /**
     * Fills every field from the Parcel in the order writeToParcel wrote them, so the Parcel must
     * be positioned at the start of this object's data.
     */
    public AssetAuthInfo(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * 将AssetAuthData对象转换为AssetAuthInfo
     */
    public static AssetAuthInfo mapping(AssetAuthData assetAuthData) {
        // assetAuthData must not be null, since needAuth is called on it first. Each nested step
        // is guarded by a null check, so a missing AgreementResult leaves every other field at its
        // default (0 or null) and showDialog false.
        AssetAuthInfo assetAuthInfo = new AssetAuthInfo();
        assetAuthInfo.setShowDialog(assetAuthData.needAuth());
        AssetAuthData.AgreementResult agreementResult = assetAuthData.getAgreementResult();
        if (agreementResult != null) {
            assetAuthInfo.setMode(agreementResult.getMode());
            assetAuthInfo.setScene(agreementResult.getScene());
            assetAuthInfo.setSourceBid(agreementResult.getSourceBid());
            assetAuthInfo.setTargetBid(agreementResult.getTargetBid());
            assetAuthInfo.setAgreementVersion(agreementResult.getAgreementVersion());
            AssetAuthData.AgreementResult.AgreementContent agreementContent = agreementResult.getAgreementContent();
            // A missing AgreementContent leaves the text fields, items and links null, while the
            // result fields above are still copied.
            if (agreementContent != null) {
                assetAuthInfo.setTitle(agreementContent.getTitle());
                assetAuthInfo.setSubTitle(agreementContent.getSubTitle());
                assetAuthInfo.setDesc(agreementContent.getDesc());
                assetAuthInfo.setOkBntText(agreementContent.getOkBntText());
                assetAuthInfo.setCancelBntText(agreementContent.getCancelBntText());
                assetAuthInfo.setDisagreeDesc(agreementContent.getDisagreeDesc());
                // The item list is stored by reference, so it is shared with the source
                // AssetAuthData and a change through either object shows in the other.
                assetAuthInfo.setAgreementItems(agreementContent.getAgreementItems());
                List<AssetAuthData.AgreementResult.AgreementContent.AgreementLinks> agreementLinks = agreementContent.getAgreementLinks();
                // When the source list is null the links field stays null rather than becoming an
                // empty list.
                if (agreementLinks != null) {
                    // Presized to the source count; entries are added in the source order, each
                    // keeping only link and title.
                    List<AgreementLink> links = new ArrayList<>(agreementLinks.size());
                    for (AssetAuthData.AgreementResult.AgreementContent.AgreementLinks agreementLink : agreementLinks) {
                        links.add(new AgreementLink(agreementLink.getLink(), agreementLink.getTitle()));
                    }
                    assetAuthInfo.setAgreementLinks(links);
                }
            }
        }
        return assetAuthInfo;
    }

    public AssetAuthInfo() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public List<String> getAgreementItems() {
        return agreementItems;
    }

    public List<AgreementLink> getAgreementLinks() {
        return mAgreementLinks;
    }

    public int getAgreementVersion() {
        return agreementVersion;
    }

    public String getCancelBntText() {
        return cancelBntText;
    }

    public String getDesc() {
        return desc;
    }

    public String getDisagreeDesc() {
        return disagreeDesc;
    }

    public int getMode() {
        return mode;
    }

    public String getOkBntText() {
        return okBntText;
    }

    public String getScene() {
        return scene;
    }

    public String getSourceBid() {
        return sourceBid;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTargetBid() {
        return targetBid;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    /**
     * The order must mirror writeToParcel exactly: an int mode, two bid strings, an int version,
     * scene, one byte for showDialog, the item list, the typed link list, then six text strings. A
     * new field has to go in at the same position in both methods.
     */
    public void readFromParcel(Parcel source) {
        this.mode = source.readInt();
        this.sourceBid = source.readString();
        this.targetBid = source.readString();
        this.agreementVersion = source.readInt();
        this.scene = source.readString();
        // Any non-zero byte reads as true, while writeToParcel writes only 1 or 0.
        this.showDialog = source.readByte() != 0;
        // A list written as null comes back as null, not as an empty list.
        this.agreementItems = source.createStringArrayList();
        // Uses AgreementLink.CREATOR to rebuild each entry, matching writeTypedList on the write
        // side.
        this.mAgreementLinks = source.createTypedArrayList(AgreementLink.CREATOR);
        this.title = source.readString();
        this.subTitle = source.readString();
        this.desc = source.readString();
        this.disagreeDesc = source.readString();
        this.cancelBntText = source.readString();
        this.okBntText = source.readString();
    }

    public void setAgreementItems(List<String> agreementItems) {
        this.agreementItems = agreementItems;
    }

    public void setAgreementLinks(List<AgreementLink> mAgreementLinks) {
        this.mAgreementLinks = mAgreementLinks;
    }

    public void setAgreementVersion(int agreementVersion) {
        this.agreementVersion = agreementVersion;
    }

    public void setCancelBntText(String cancelBntText) {
        this.cancelBntText = cancelBntText;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisagreeDesc(String disagreeDesc) {
        this.disagreeDesc = disagreeDesc;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOkBntText(String okBntText) {
        this.okBntText = okBntText;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setSourceBid(String sourceBid) {
        this.sourceBid = sourceBid;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTargetBid(String targetBid) {
        this.targetBid = targetBid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the layout that readFromParcel consumes; flags is not used.
        dest.writeInt(this.mode);
        dest.writeString(this.sourceBid);
        dest.writeString(this.targetBid);
        dest.writeInt(this.agreementVersion);
        dest.writeString(this.scene);
        // The boolean is encoded as byte 1 for true and 0 for false.
        dest.writeByte(this.showDialog ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.agreementItems);
        // Each link is written through its own writeToParcel after the list size. A null list is
        // recorded as such, so the reader gets null back.
        dest.writeTypedList(this.mAgreementLinks);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.desc);
        dest.writeString(this.disagreeDesc);
        dest.writeString(this.cancelBntText);
        dest.writeString(this.okBntText);
    }

    /**
     * Parcelable pair of a link string and a title, built by mapping from the source link entries.
     */
    public static class AgreementLink implements Parcelable {
        public static final Creator<AgreementLink> CREATOR = new Creator<AgreementLink>() {
            @Override
            public AgreementLink createFromParcel(Parcel source) {
                return new AgreementLink(source);
            }

            @Override
            public AgreementLink[] newArray(int size) {
                return new AgreementLink[size];
            }
        };
        private String link;
        private String title;

        /**
         * Used by mapping; either argument may be null and is stored as given.
         */
        public AgreementLink(String link, String title) {
            this.link = link;
            this.title = title;
        }

        public AgreementLink(Parcel parcel) {
            readFromParcel(parcel);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Reads link then title, the same order writeToParcel writes them.
         */
        public void readFromParcel(Parcel source) {
            this.link = source.readString();
            this.title = source.readString();
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.link);
            dest.writeString(this.title);
        }
    }
}
