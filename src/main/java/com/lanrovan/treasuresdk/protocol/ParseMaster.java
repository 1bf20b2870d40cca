/*
 * Merges freshly parsed treasure and banner items into the locally stored lists and records a sync
 * timestamp for each list. syncAll converts each item to its storage object, then sends each
 * non-empty list through the same steps: load, update by id, append, filter, save. The lastModTime
 * is written to UserProfile only after a save succeeds, so set it before calling syncAll;
 * otherwise 0 is stored.
 */
package com.lanrovan.treasuresdk.protocol;

import com.lanrovan.treasuresdk.dbdata.ServiceWindowObj;
import com.lanrovan.treasuresdk.dbdata.UserProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ParseMaster {

    /**
     * The caller fills these before syncAll; a null list is treated as empty.
     */
    public ArrayList<TreasureItem> treasureItems;
    public ArrayList<BannerItem> bannerItems;
    private long lastModTime = 0;

    public void setLastModTime(long lastModTime) {
        this.lastModTime = lastModTime;
    }

    public void syncAll() {

        List<ServiceWindowObj.TreasureObj> treasureObjList = new ArrayList<>();
        if (treasureItems != null) {
            for (TreasureItem item : treasureItems) {
                treasureObjList.add(item.toTreasureObj());
            }
        }

        List<ServiceWindowObj.BannerObj> bannerObjList = new ArrayList<>();
        if (bannerItems != null) {
            for (BannerItem item : bannerItems) {
                bannerObjList.add(item.toBannerObj());
            }
        }

        // An empty conversion skips the merge entirely, so stored data and its timestamp stay
        // untouched.
        if (treasureObjList.size() > 0) {
            mergeTreasures(treasureObjList);
        }
        if (bannerObjList.size() > 0) {
            mergeBanners(bannerObjList);
        }
    }

    private void mergeTreasures(List<ServiceWindowObj.TreasureObj> newObjs) {

        // 1. load db obj
        List<ServiceWindowObj.TreasureObj> dbObjList = ServiceWindowObj.TreasureObj.loadTreasures();

        // With nothing stored yet, the new list is saved as received, without the availability
        // filter applied below.
        if (dbObjList == null) {
            if (ServiceWindowObj.TreasureObj.saveTreasures(newObjs)) {
                UserProfile.putString("lastModTime_treasure", String.valueOf(lastModTime));
            }
            return;
        }

        // 2. compare each
        List<ServiceWindowObj.TreasureObj> addList = new ArrayList<>();
        // The inner loop does not stop at the first match, so every stored entry with a matching
        // id is updated in place. Example: stored ids 1 and 2 with new ids 2 and 3 give 2 updated
        // and 3 appended, and then the filter runs over 1, 2 and 3.
        for (ServiceWindowObj.TreasureObj newObj : newObjs) {
            boolean found = false;
            for (ServiceWindowObj.TreasureObj dbObj : dbObjList) {
                if (newObj.isSameId(dbObj)) {
                    dbObj.copyTreasureFrom(newObj);
                    found = true;
                }
            }

            if (!found) {
                addList.add(newObj);
            }
        }
        // New entries wait in addList so only previously stored entries are matched; two new
        // objects sharing an unseen id are both appended.
        dbObjList.addAll(addList);

        // remove unavailable objects
        Iterator<ServiceWindowObj.TreasureObj> iter = dbObjList.iterator();
        // Iterator.remove is needed because removing from the list inside a for-each loop would
        // throw ConcurrentModificationException.
        while (iter.hasNext()) {
            ServiceWindowObj.TreasureObj treasure = iter.next();
            if (!treasure.isAvailable()) {
                iter.remove();
            }
        }

        // The timestamp advances only on a successful save, so a failed save keeps the previous
        // value.
        if (ServiceWindowObj.TreasureObj.saveTreasures(dbObjList)) {
            UserProfile.putString("lastModTime_treasure", String.valueOf(lastModTime));
        }
    }

    /**
     * Same steps as mergeTreasures, applied to banners, with the timestamp stored under the banner
     * key.
     */
    private void mergeBanners(List<ServiceWindowObj.BannerObj> newObjs) {

        // 1. load db obj
        List<ServiceWindowObj.BannerObj> dbObjList = ServiceWindowObj.BannerObj.loadBanners();

        if (dbObjList == null) {
            if (ServiceWindowObj.BannerObj.saveBanners(newObjs)) {
                UserProfile.putString("lastModTime_banner", String.valueOf(lastModTime));
            }
            return;
        }

        // 2. compare each
        List<ServiceWindowObj.BannerObj> addList = new ArrayList<>();
        if (dbObjList != null) {
            for (ServiceWindowObj.BannerObj newObj : newObjs) {
                boolean found = false;
                for (ServiceWindowObj.BannerObj dbObj : dbObjList) {
                    if (newObj.isSameId(dbObj)) {
                        dbObj.copyBannerFrom(newObj);
                        found = true;
                    }
                }

                if (!found) {
                    addList.add(newObj);
                }
            }
        }
        dbObjList.addAll(addList);

        // remove unavailable objects
        Iterator<ServiceWindowObj.BannerObj> iter = dbObjList.iterator();
        while (iter.hasNext()) {
            ServiceWindowObj.BannerObj banner = iter.next();
            if (!banner.isAvailable()) {
                iter.remove();
            }
        }

        if (ServiceWindowObj.BannerObj.saveBanners(dbObjList)) {
            UserProfile.putString("lastModTime_banner", String.valueOf(lastModTime));
        }
    }
}
