package com.lanrovan.treasuresdk.dbdata;

import com.lanrovan.treasuresdk.ServiceWindowSDK;
import com.lanrovan.treasuresdk.utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final  class ServiceWindowObj$TreasureObj extends ServiceWindowObj implements Serializable {
    /**
     * Java serialization only accepts cache files written with this same value. A mismatch makes
     * loadTreasures return null.
     */
    static final long serialVersionUID = 1111L;

    private static String filePath = null;
    static{
        // The path is fixed once, when the class first loads, so the SDK app context must already
        // be available at that point.
        filePath =  ServiceWindowSDK.getAppContext().getFilesDir()+"/treasuredata";
    }

    public int count;

    /**
     * A zero or negative count both mean there is no count to show.
     */
    public boolean hasCount(){
        return count > 0;
    }

    @Override
    public int compareTo(Object another) {
        return super.compareOrder((ServiceWindowObj) another);
    }

    public void copyTreasureFrom(ServiceWindowObj$TreasureObj src){
        super.copyFrom(src);
        count = src.count;
    }

    /**
     * Returns the cached list sorted by sortOrder, or null on any read or sort failure. A failure
     * also resets lastModTime_treasure to "0", so the next treasure red point request sends
     * lastModTime=0.
     */
    public static final List<ServiceWindowObj$TreasureObj> loadTreasures(){
        List<ServiceWindowObj$TreasureObj> treasureObjs;
        try {
            treasureObjs = FileUtils.readObject(filePath,List.class);
            Collections.sort(treasureObjs);
        } catch (Exception e) {
            treasureObjs = null;
            UserProfile.putString("lastModTime_treasure", String.valueOf(0));
        }

        return treasureObjs;
    }

    public static final boolean saveTreasures(List<ServiceWindowObj$TreasureObj> objs){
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
        UserProfile.putString("lastModTime_treasure", String.valueOf(0));
    }
}
