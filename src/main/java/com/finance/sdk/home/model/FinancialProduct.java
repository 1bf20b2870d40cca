package com.finance.sdk.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One home shelf: its title, tags, "more" link and its classifies (tabs), each with products.
 */
public class FinancialProduct {
    private String cateName;
    private String cateTags;
    private String cateUrlDesc;
    private String url;
    private List<Classifies> classifies;

    public String getCateName() {
        return cateName;
    }

    public String getCateTags() {
        return cateTags;
    }

    public String getCateUrlDesc() {
        return cateUrlDesc;
    }

    public String getUrl() {
        return url;
    }

    public List<Classifies> getClassifies() {
        return classifies;
    }

    /**
     * One tab of a shelf. Passed to its page fragment as a Parcelable.
     */
    public static class Classifies implements Parcelable {
        private int classifyId;
        private String classifyName;
        private int classifyType;
        private int templateType;
        private String url;
        private String androidUrl;
        private ClassifyRemark classifyRemark;
        private List<Product> products;

        public Classifies() {
        }

        protected Classifies(Parcel in) {
            classifyId = in.readInt();
            classifyName = in.readString();
            classifyType = in.readInt();
            templateType = in.readInt();
            url = in.readString();
            androidUrl = in.readString();
            classifyRemark = in.readParcelable(ClassifyRemark.class.getClassLoader());
            products = in.createTypedArrayList(Product.CREATOR);
        }

        public int getClassifyId() {
            return classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public int getClassifyType() {
            return classifyType;
        }

        public int getTemplateType() {
            return templateType;
        }

        public void setTemplateType(int templateType) {
            this.templateType = templateType;
        }

        public String getUrl() {
            return url;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }

        public ClassifyRemark getClassifyRemark() {
            return classifyRemark;
        }

        public List<Product> getProducts() {
            return products;
        }

        public void setProducts(List<Product> products) {
            this.products = products;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(classifyId);
            dest.writeString(classifyName);
            dest.writeInt(classifyType);
            dest.writeInt(templateType);
            dest.writeString(url);
            dest.writeString(androidUrl);
            dest.writeParcelable(classifyRemark, flags);
            dest.writeTypedList(products == null ? null : new ArrayList<>(products));
        }

        public static final Creator<Classifies> CREATOR = new Creator<Classifies>() {
            @Override
            public Classifies createFromParcel(Parcel in) {
                return new Classifies(in);
            }

            @Override
            public Classifies[] newArray(int size) {
                return new Classifies[size];
            }
        };

        /**
         * The remark line under a classify title.
         */
        public static class ClassifyRemark implements Parcelable {
            private String desc;
            /** Notice image and its link, shown above the classify's list by the older home. */
            private String img;
            private String url;

            public ClassifyRemark() {
            }

            protected ClassifyRemark(Parcel in) {
                desc = in.readString();
                img = in.readString();
                url = in.readString();
            }

            public String getDesc() {
                return desc;
            }

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(desc);
                dest.writeString(img);
                dest.writeString(url);
            }

            public static final Creator<ClassifyRemark> CREATOR = new Creator<ClassifyRemark>() {
                @Override
                public ClassifyRemark createFromParcel(Parcel in) {
                    return new ClassifyRemark(in);
                }

                @Override
                public ClassifyRemark[] newArray(int size) {
                    return new ClassifyRemark[size];
                }
            };
        }
    }
}
