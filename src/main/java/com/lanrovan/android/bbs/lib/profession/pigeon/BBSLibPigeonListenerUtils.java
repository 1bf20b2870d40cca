package com.lanrovan.android.bbs.lib.profession.pigeon;

import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSParamsForAtUser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Native pages waiting for answers of React pages, e.g. a post editor for the "@" pick. */
public class BBSLibPigeonListenerUtils {
    public interface AtUserListenerForPost {
        void onAtUser(BBSParamsForAtUser user);
    }

    public static final List<AtUserListenerForPost> atUserListeners = new CopyOnWriteArrayList<>();
}
