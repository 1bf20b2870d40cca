package com.lanrovan.android.bbs.sdk.jz.hometab.footer;

import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;

/** The single footer row of the "jz" home tab's feed: the Q&A tab's footer. */
public class BBSTipsTabFooterAdapter extends com.lanrovan.android.bbs.sdk.tipstab.footer.BBSTipsTabFooterAdapter {

    public BBSTipsTabFooterAdapter(BBSMultipartAdapter multipartAdapter) {
        super(multipartAdapter);
    }
}
