package com.lanrovan.treasuresdk.dbdata;

import com.lanrovan.treasuresdk.ServiceWindowSDK;
import com.lanrovan.treasuresdk.utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final class ServiceWindowObj$BannerObj extends ServiceWindowObj implements Serializable {
    /**
     * Java serialization only accepts cache files written with this same value. A mismatch makes
     * loadBanners return null.
     */
    static final long serialVersionUID = 2222L;

    private static String filePath = null;
    static{
        // The path is fixed once, when the class first loads, so the SDK app context must already
        // be available at that point.
        filePath =  ServiceWindowSDK.getAppContext().getFilesDir()+"/bannerdata";
    }

    public int width;
    public int height;

    @Override
    public int compareTo(Object another) {
        return super.compareOrder((ServiceWindowObj) another);
    }

    @Override
    public boolean isAvailable(){
        // A banner counts as available at status 2, not at the base class's 0.
        return status == 2;
    }

    public void copyBannerFrom(ServiceWindowObj$BannerObj src){
        super.copyFrom(src);
        width = src.width;
        height = src.height;
    }

    /**
     * Returns the cached list sorted by sortOrder. It returns null when the file is missing or
     * unreadable, holds null, or holds items that cannot be compared. Any such failure also resets
     * lastModTime_banner to "0".
     */
    public static final List<ServiceWindowObj$BannerObj> loadBanners(){
        List<ServiceWindowObj$BannerObj> bannerObjs;
        try {
            bannerObjs = FileUtils.readObject(filePath,List.class);
            Collections.sort(bannerObjs);
        } catch (Exception e) {
            bannerObjs = null;
            UserProfile.putString("lastModTime_banner", String.valueOf(0));
        }
        return bannerObjs;
    }

    public static final boolean saveBanners(List<ServiceWindowObj$BannerObj> objs){
        return FileUtils.writeObject(filePath,objs);
    }

    /**
     * Only checks that the file exists, not that it can be read.
     */
    public static boolean hasCache(){
        return new File(filePath).exists();
    }

    public static void clearCache(){
        FileUtils.deleteFile(filePath);
        // Resets the timestamp along with the delete, the same way a failed load does.
        UserProfile.putString("lastModTime_banner", String.valueOf(0));
    }
}
