package com.lanrovan.sdk.bindacc.utils;

import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.util.MsgPackStorageUtils;

import java.io.File;

import rx.Observable;

/**
 * 文件缓存管理工具：
 * 负责将数据缓存到文件，基于{@link MsgPackStorageUtils}实现
 */
public class BAAFileCacheUtil {

    /**
     * 将对象缓存到文件
     *
     * @param data     缓存对象，任意对象，但必须被{@link MsgPackStorageUtils}支持
     * @param fileName 缓存文件的文件名，在缓存时需要指定
     * @return 是否缓存成功
     */
    public static boolean save(Object data, String fileName) {
        // The same DIR_NAME is passed to save, load and deleteCache, so deleteCache removes
        // everything stored through this class.
        return MsgPackStorageUtils.save(data, DIR_NAME, fileName);
    }

    /**
     * 加载缓存到文件的数据
     *
     * @param cls      缓存对象类型
     * @param fileName 缓存文件文件名
     * @param <T>      缓存对象类型
     * @return 通过Observable返回加载到的缓存数据
     */
    public static <T> Observable<T> load(Class<T> cls, String fileName) {
        return MsgPackStorageUtils.load(cls, DIR_NAME, fileName);
    }

    /**
     * 在{@link #DIR_NAME}文件夹中删除所有缓存
     *
     * @return 是否全部删除成功
     */
    public static boolean deleteCache() {
        // This deletes the whole DIR_NAME folder under the app root dir, not single files.
        File dirs = new File(FileUtil.getRootDir(AppContextStatic.getContext()), DIR_NAME);
        try {
            return FileUtil.deleteDir(dirs);
        } catch (Throwable ignore) {
            return false;
        }
    }

    /**
     * 缓存目录的名字
     */
    private static final String DIR_NAME = "baasdk";
}
