/*
 * Stores the list of locally saved forum pictures in a private preferences file. For each index i
 * it keeps a name under "picName"+i and an id under "picId"+i, plus a total under "count".
 * loadAttachments and getPicturePaths walk indices 0 to count-1, so callers must keep the count in
 * step with the saved pairs. Files are resolved against the directory BBSUIHelper gives for the
 * context passed to the first getInstance call; contexts passed later are ignored. Writes use
 * commit, which blocks until the file is written.
 */
package com.jalvotra.caimibbssdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jalvotra.caimibbssdk.data.BBSAttachment;
import com.jalvotra.multimediamanager.ImageUtil;
import com.jalvotra.multimediamanager.MultimediaRepository;

import java.io.File;
import java.util.ArrayList;

public final class PicturePreferences {
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static PicturePreferences instance;

    private SharedPreferences prefs;
    /**
     * 上下文环境
     */
    private static Context   context;

    private PicturePreferences() {
    }

    public static synchronized PicturePreferences getInstance(Context context) {
        if (instance == null) {
            instance = new PicturePreferences();
            instance.init(context);
        }
        return instance;
    }

    private void init(Context ctx) {
        context = ctx;
        prefs = ctx.getSharedPreferences("bbsPictureSp", Context.MODE_PRIVATE);
    }

    /**
     * 保存话题相关的图片到本地
     *
     * @param key:当前key
     * @param picName:图片的名称
     * @param picId:图片的id
     */
    public void savePicture(String key, String picName, String picId) {
        // Nothing is saved unless all three values are non-empty, so a half-written entry never
        // appears.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(picName) || TextUtils.isEmpty(picId)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("picName" + key, picName);
        editor.putString("picId" + key, picId);
        editor.commit();
    }

    public void removePicture(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("picName" + key);
        editor.remove("picId" + key);
        editor.commit();
    }

    /**
     * 获得本地一张图片的名称
     *
     * @param key:此key指该索引
     * @return 图片名称
     */
    public String getPicName(String key) {
        return TextUtils.isEmpty(key) ? "" : prefs.getString("picName" + key, "");
    }

    /**
     * 获得一张图片的id
     *
     * @param key:此key值指该索引
     * @return 图片id
     */
    public String getPicId(String key) {
        return TextUtils.isEmpty(key) ? "" : prefs.getString("picId" + key, "");
    }

    /**
     * 保存图片的数量
     *
     * @param count :当前保存图片的数量
     */
    public void setCount(int count) {
        // Negative counts are clamped, e.g. setCount(-3) stores 0; getCount clamps again on read.
        count = count < 0 ? 0 : count;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("count", count);
        editor.commit();
    }

    public int getCount() {
        int count = prefs.getInt("count", 0);
        count = count < 0 ? 0 : count;
        return count;
    }

    public void clearAll() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 获取本地图片路径信息
     *
     * @param attachmentList:后去索引和图片名称
     */
    public void loadAttachments(ArrayList<BBSAttachment> attachmentList) {
        if (attachmentList == null) {
            return;
        }
        // The list is emptied first, so on return it holds only the stored pictures, in index
        // order.
        attachmentList.clear();
        String url = BBSUIHelper.getPhotoDirectory(context);
        //获得图片数量
        int count = getCount();
        for (int i = 0; i < count; i++) {
            // 图片id
            String picId = getPicId(String.valueOf(i));
            // 图片名称
            String picName = getPicName(String.valueOf(i));
            File photo = BBSUIHelper.getPhotoFile(context, picName);
            BBSAttachment bbsAttachment = new BBSAttachment();
            // The name field carries the stored id and the path field the file name, while url
            // holds the shared picture directory.
            bbsAttachment.setName(picId);
            bbsAttachment.setPath(picName);
            bbsAttachment.setUrl(url);
            Bitmap bitmap = MultimediaRepository.getInstance().getBitmap(photo.getAbsolutePath(), true);
            // 超过200KB的图片重新写入
            if (photo.length() > 100 * 2048) {
                ImageUtil.saveImage(bitmap, photo.getAbsolutePath());
            }
            bbsAttachment.setThumbnail(bitmap);
            attachmentList.add(bbsAttachment);
        }
    }

    /**
     * 获得本地多个图片的绝对地址路径
     *
     * @return 图片路径列表
     */
    public ArrayList<String> getPicturePaths() {
        //获得图片的数量
        int count = getCount();
        //创建路径列表对象
        ArrayList<String> paths = new ArrayList<>(count);
        //获得图片目录
        String directory = BBSUIHelper.getPhotoDirectory(context);
        // Indices with an empty name, or whose file is missing or is not a regular file, are
        // skipped, so the result can be shorter than count.
        for (int i = 0; i < count; i++) {
            String picName = getPicName(String.valueOf(i));
            if (!TextUtils.isEmpty(picName)) {
                File file = new File(directory, picName);
                if (file.exists() && file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }
}
