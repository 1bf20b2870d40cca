package com.lanrovan.android.loginregistersdk.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanrovan.android.loginregistersdk.R;

import unnamed.AvatarStorage;
import unnamed.MediaManager;

/**
 * Crops the picture at "extra_bitmap_path" for the avatar: the centred part with the width/height
 * ratio "extra_ratio_of_width" is saved to the avatar cache file, and the result is OK.
 */
public class LrCropActivity extends LrBaseActivity {
    public ImageView imageView;
    public String bitmapPath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_act_crop);
        bitmapPath = getIntent().getStringExtra("extra_bitmap_path");
        imageView = findViewById(R.id.lr_crop_image);
        Bitmap bitmap = bitmapPath == null ? null : MediaManager.fetchBitmap(bitmapPath);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        findViewById(R.id.lr_crop_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.lr_crop_ok) {
            super.onClick(v);
            return;
        }
        Bitmap bitmap = bitmapPath == null ? null : MediaManager.fetchBitmap(bitmapPath);
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        float ratio = getIntent().getFloatExtra("extra_ratio_of_width", 1.0f);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The largest centred rectangle of that ratio: 800x600 at ratio 1 gives 600x600 from x 100.
        int cropWidth = Math.min(width, (int) (height * ratio));
        int cropHeight = Math.min(height, (int) (cropWidth / ratio));
        Bitmap crop = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        AvatarStorage.saveBitmapAsJpeg(crop, AvatarStorage.getAvatarCacheFile());
        MediaManager.evictFromCache(AvatarStorage.getAvatarCacheFile().getAbsolutePath());
        setResult(RESULT_OK);
        finish();
    }
}
