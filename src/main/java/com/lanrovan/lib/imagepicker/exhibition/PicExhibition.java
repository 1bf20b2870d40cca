package com.lanrovan.lib.imagepicker.exhibition;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.ImageLoader;
import com.lanrovan.lib.imagepicker.R;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ComponentHolder;
import unnamed.ContextInitializer;
import unnamed.ImagePagerAdapter;
import unnamed.MultiActionHandler;

/**
 * Full-screen picture viewer: pages through the urls of the "images" extra, starting at
 * "position". A tap on a picture closes it; the save button stores the shown picture in the
 * gallery once storage may be written, and otherwise asks for that permission.
 */
public class PicExhibition extends AppCompatActivity {
    public ArrayList imageUrls;
    public ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_activity_pic_exhibition);
        imageUrls = getIntent().getStringArrayListExtra("images");
        if (imageUrls == null) {
            imageUrls = new ArrayList();
        }
        PicViewPager pager = (PicViewPager) findViewById(R.id.vpContent);
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, imageUrls);
        adapter.pagerListener = new ContextInitializer(this, 0);
        pager.setAdapter(adapter);
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        findViewById(R.id.iVSave).setOnClickListener(v -> {
            String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                new ComponentHolder(this, 0).saveImageToGallery(Collections.singletonList(permission));
            } else {
                new MultiActionHandler(this, 0).saveImageToGallery(Collections.singletonList(permission));
            }
        });
    }
}
