package com.jalvotra.caimibbssdk.data.result;

import com.jalvotra.caimibbssdk.network.JsonBaseData;

/**
 * Answer of the asset host's updateMyAssetImage: the URL of the freshly drawn asset picture.
 */
public class UpdateMyAssetImageResult extends JsonBaseData<UpdateMyAssetImageResult> {
    private String imageUrls;

    public String getImageUrls() {
        return imageUrls;
    }
}
