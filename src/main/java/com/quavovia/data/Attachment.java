package com.quavovia.data;

import com.quavovia.util.Helper;

/**
 * Where downloaded attachments (news pictures) are kept.
 */
public class Attachment {
    public static final String FILE_PATH = Helper.APP_WORK_DIR + "/attachment";
}
