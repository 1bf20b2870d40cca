/*
 * Holds one service-window entry and the two cached kinds built on it, treasures and banners. Each
 * kind is kept as a serialized list in its own file under the app's files directory. Entries sort
 * ascending by sortOrder, so a loaded list comes back in display order. If reading or sorting
 * fails, the list comes back null and the matching lastModTime preference is reset to "0";
 * clearing the cache does the same, so a request that sends the stored time then sends 0.
 */
package com.lanrovan.treasuresdk.dbdata;

import android.text.TextUtils;
import com.lanrovan.treasuresdk.ServiceWindowSDK;
import com.lanrovan.treasuresdk.utils.FileUtils;
import java.io.File;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ServiceWindowObj implements Serializable, Comparable{

    public long serviceId;
    public String title;
    public String imageUrl;
    public String jumpUrl;
    public String description;
    public int sortOrder;
    public int status;


    @Override
    public int compareTo(Object another) {
        // The cast means comparing with anything that is not a ServiceWindowObj throws
        // ClassCastException; the order itself comes from compareOrder.
        return compareOrder((ServiceWindowObj) another);
    }

    public boolean isAvailable(){
        // Base and treasure entries count as available only with status 0; BannerObj overrides
        // this to require status 2.
        return status == 0;
    }

    public String getDescription() {
        // Returns "" for both null and empty, so callers never get null from here.
        return TextUtils.isEmpty(description)?"":description;
    }

    public void copyFrom(ServiceWindowObj src){
        // Copies every field declared in this class; subclasses copy their own extra fields after
        // calling this.
        serviceId = src.serviceId;
        title = src.title;
        imageUrl = src.imageUrl;
        jumpUrl = src.jumpUrl;
        sortOrder = src.sortOrder;
        status = src.status;
        description = src.description;
    }

    public boolean isSameId(ServiceWindowObj dst) {
        return this.serviceId == dst.serviceId;
    }

    public int compareOrder(ServiceWindowObj dst) {
        // Negative when this entry sorts first: sortOrder 1 against 3 gives -2, so
        // Collections.sort puts the entry with 1 ahead.
        return this.sortOrder - dst.sortOrder;
    }

    public static final class TreasureObj extends ServiceWindowObj implements Serializable {
        /**
         * The number Java serialization checks when these objects are deserialized.
         */
        static final long serialVersionUID = 1111L;

        private static String filePath = null;
        static{
            // Resolved once, when the class is first loaded, from the SDK's app context; every
            // load, save, check and clear below uses this one path.
            filePath =  ServiceWindowSDK.getAppContext().getFilesDir()+"/treasuredata";
        }

        public int count;

        public boolean hasCount(){
            // True only for a positive count; zero and negative counts both read as none.
            return count > 0;
        }

        @Override
        public int compareTo(Object another) {
            return super.compareOrder((ServiceWindowObj) another);
        }

        public void copyTreasureFrom(TreasureObj src){
            super.copyFrom(src);
            count = src.count;
        }

        public static final List<TreasureObj> loadTreasures(){
            List<TreasureObj> treasureObjs;
            try {
                // Any exception lands in the catch, including the NullPointerException
                // Collections.sort throws when readObject yields null.
                treasureObjs = FileUtils.readObject(filePath,List.class);
                Collections.sort(treasureObjs);
            } catch (Exception e) {
                treasureObjs = null;
                // With the cache unusable, the stored treasure time goes back to "0";
                // TreasureRedPointProtocol sends this value as lastModTime.
                UserProfile.putString("lastModTime_treasure", String.valueOf(0));
            }

            return treasureObjs;
        }

        public static final boolean saveTreasures(List<TreasureObj> objs){
            // Writes the whole list to the treasure file; the result is whatever
            // FileUtils.writeObject reports.
            return FileUtils.writeObject(filePath,objs);
        }

        public static boolean hasCache(){
            // Checks only that the file exists, not that it can be read, so loadTreasures may
            // still return null.
            return new File(filePath).exists();
        }

        public static void clearCache(){
            FileUtils.deleteFile(filePath);
            // Deleting the file and zeroing the time go together, matching the failure path of
            // loadTreasures.
            UserProfile.putString("lastModTime_treasure", String.valueOf(0));
        }
    }

    public static final class BannerObj extends ServiceWindowObj implements Serializable {
        static final long serialVersionUID = 2222L;

        private static String filePath = null;
        static{
            // Same one-time path resolution as the treasure file, but a separate file, so the two
            // caches never overwrite each other.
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
            return status == 2;
        }

        public void copyBannerFrom(BannerObj src){
            super.copyFrom(src);
            width = src.width;
            height = src.height;
        }

        public static final List<BannerObj> loadBanners(){
            List<BannerObj> bannerObjs;
            try {
                bannerObjs = FileUtils.readObject(filePath,List.class);
                Collections.sort(bannerObjs);
            } catch (Exception e) {
                bannerObjs = null;
                // Mirrors the treasure failure path, resetting lastModTime_banner instead.
                UserProfile.putString("lastModTime_banner", String.valueOf(0));
            }
            return bannerObjs;
        }

        public static final boolean saveBanners(List<BannerObj> objs){
            return FileUtils.writeObject(filePath,objs);
        }

        public static boolean hasCache(){
            return new File(filePath).exists();
        }

        public static void clearCache(){
            FileUtils.deleteFile(filePath);
            UserProfile.putString("lastModTime_banner", String.valueOf(0));
        }
    }
}
