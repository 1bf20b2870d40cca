package com.evnotia.module.video.view;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 图片合法性审核
 */
public class ImgLegalCheckHelper {

    /**
     * Shared by every user of the class; keys are strings and values are booleans.
     */
    private static final Map<String, Boolean> cache = new HashMap<>();

    /**
     * Callback that receives the image list once the check completes.
     */
    interface OnFinishedListener {
        /**
         * 共享结果
         *
         * @param imgs 图片列表
         */
        void onFinished(List<String> imgs);
    }

}
