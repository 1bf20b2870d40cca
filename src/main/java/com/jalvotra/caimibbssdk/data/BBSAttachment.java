/*
 * Describes one attachment by name, local path, url and an optional in-memory bitmap, and can be
 * passed as a Parcel or by Java serialization. The bitmap is transient, so serialization drops it
 * while parcelling keeps it. getThumbnail derives the thumbnail path from url through
 * AttachThumbnailItem. It then tries, in order, the in-memory bitmap, a bitmap already known for
 * that path, and a new one built from the original and saved to the thumbnail cache.
 */
package com.jalvotra.caimibbssdk.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.jalvotra.multimediamanager.ImageUtil;
import com.jalvotra.multimediamanager.MultimediaRepository;

import java.io.Serializable;

public class BBSAttachment implements Parcelable, Serializable {

    private String name;

    private String path;

    private String url;

    /**
     * Set by setThumbnail or from a parcel; getOriginalBitmap uses it before looking up url.
     */
    private transient Bitmap thumbnail;

    public static final Parcelable.Creator<BBSAttachment> CREATOR = new Parcelable.Creator<BBSAttachment>() {
        @Override
        public BBSAttachment createFromParcel(Parcel in) {
            return new BBSAttachment(in);
        }

        @Override
        public BBSAttachment[] newArray(int size) {
            return new BBSAttachment[size];
        }
    };

    public BBSAttachment() {
    }

    /**
     * Reads in the same order writeToParcel writes; the int flag tells whether a bitmap follows.
     */
    private BBSAttachment(Parcel in) {
        name = in.readString();
        path = in.readString();
        url = in.readString();
        if (in.readInt() != 0) {
            thumbnail = Bitmap.CREATOR.createFromParcel(in);
        }
    }

    public void setName(String name){
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumbnail(Bitmap bitmap) {
        this.thumbnail = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A null url gives a null thumbnail path for every lookup below.
     */
    public Bitmap getThumbnail() {
        Bitmap result;
        
        String thumbnailPath = AttachThumbnailItem.getThumbnailPath(getUrl());
        if (thumbnail != null) {
            // This branch returns without saving the result to the cache.
            result = ImageUtil.createThumbnail(thumbnailPath, thumbnail);   
            return result;
        }
        
        // 在缓存中查找该图片，是否已经生成了缩略图
        result = MultimediaRepository.getInstance().getBitmap(thumbnailPath, true);
        if (result != null) {
            return result;
        }
        
        // 生成缩略图并保存该图到缓存目录
        result = ImageUtil.createThumbnail(thumbnailPath, getOriginalBitmap());
        if (null != result) {
            AttachThumbnailItem.saveThumbnail(thumbnailPath, result);
        }
        
        return result;
    }

    public Bitmap getOriginalBitmap() {
        return thumbnail != null ? thumbnail : MultimediaRepository.getInstance().getBitmap(getUrl() , true);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written in the order name, path, url, a bitmap presence flag, then the bitmap if present,
        // and reading must follow the same order.
        parcel.writeString(name);
        parcel.writeString(path);
        parcel.writeString(url);

        if (thumbnail != null) {
            parcel.writeInt(1);
            thumbnail.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

    }
}
