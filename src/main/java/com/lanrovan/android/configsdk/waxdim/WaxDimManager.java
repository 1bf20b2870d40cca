/*
 * Finds the WaxInfo for a class name, a stack trace or a throwable by querying a list of WaxDim
 * tables in order. A lazily built singleton loads that list by reflection from a generated class's
 * generatedWaxDimList field. The throwable lookup walks the cause chain, and each cause's frames
 * are scanned with system-package frames skipped. Each remaining frame's outermost class name is
 * passed to the class lookup, and the first hit wins at every level. If loading fails the list is
 * null, and every lookup returns null until setWaxDimList supplies one.
 */
package com.lanrovan.android.configsdk.waxdim;

import com.lanrovan.android.configsdk.vo.WaxInfo;

import java.lang.reflect.Field;
import java.util.List;

import androidx.annotation.Keep;

@Keep
public class WaxDimManager {
    private List<WaxDim> mWaxDimList;
    /**
     * Matched with startsWith, so "java.lang.Thread" is skipped; "javax." is listed separately
     * because the "java." prefix does not match it.
     */
    private final String[] byPassPackages = new String[]{"android.", "dalvik.", "java.", "javax.", "com.android.internal.", "rx."};//略过java,android等系统包

    private WaxDimManager(){
        mWaxDimList = getWaxDimListFromGeneratedWaxDimManager();
    }

    private static WaxDimManager sWaxDimManager;
    public static WaxDimManager getInstance(){
        // Locking on the class ensures racing first calls build only one instance.
        synchronized (WaxDimManager.class){
            if (sWaxDimManager == null){
                sWaxDimManager = new WaxDimManager();
            }
        }
        return sWaxDimManager;
    }

    private List<WaxDim> getWaxDimListFromGeneratedWaxDimManager(){
        Class<?> aClass;
        List<WaxDim> waxDimList = null;
        try {
            aClass = Class.forName("com.lanrovan.android.waxdim.GeneratedWaxDimManager");
            Object o = aClass.newInstance();
            Field field = aClass.getDeclaredField("generatedWaxDimList");
            field.setAccessible(true);
            // Any failure, such as a missing class, a missing field or a failed instantiation,
            // lands in the catch and leaves the list null.
            waxDimList = (List<WaxDim>) field.get(o);
        } catch (Exception e) {
            // generated list unavailable: fall back to null
        }
        return waxDimList;
    }

    private boolean isSystemPackage(String className) {
        for (String byPassPackage : byPassPackages) {
            if (className.startsWith(byPassPackage)) {
                return true;
            }
        }
        return false;
    }


    public WaxInfo findWaxInfoByClassName(String className){
        if(mWaxDimList == null){
            return null;
        }
        // List order sets priority: the first table holding the name wins.
        for (WaxDim waxDim : mWaxDimList) {
            WaxInfo waxInfo = waxDim.getWaxInfo(className);
            if(waxInfo != null){
                return waxInfo;
            }
        }
        return null;
    }

    public WaxInfo findWaxInfoByStackTrace(StackTraceElement[] stackTraceElements){
        if(stackTraceElements == null){
            return null;
        }
        // Frames are read in array order, starting with the most recent call.
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            String className = stackTraceElement.getClassName();
            if (isSystemPackage(className)) {
                continue;
            }
            // "com.a.Foo$Bar$1" becomes "com.a.Foo", so inner and anonymous classes are looked up
            // under their outermost class.
            int pos = className.indexOf("$");
            if(pos!=-1){
                className = className.substring(0, pos);
            }

            WaxInfo waxInfo = findWaxInfoByClassName(className);
            if (waxInfo != null) {
                return waxInfo;
            }
        }
        return null;
    }

    public WaxInfo findWaxInfoByThrowable(Throwable throwable){
        // When the outer throwable's frames give no hit, the cause is tried next, and so on until
        // getCause returns null.
        while (throwable != null) {
            WaxInfo waxInfo = findWaxInfoByStackTrace(throwable.getStackTrace());
            if (waxInfo != null) {
                return waxInfo;
            } else {
                throwable = throwable.getCause();
            }
        }
        return null;
    }

    public void setWaxDimList(List<WaxDim> waxDimList) {
        mWaxDimList = waxDimList;
    }
}
