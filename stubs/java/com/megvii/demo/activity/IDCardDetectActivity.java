package com.megvii.demo.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Megvii ID-card detect screen (its SDK is not served by the registry). Without
 * the SDK no card can be detected, so the screen closes at once without a result.
 */
public class IDCardDetectActivity extends Activity {
    /** The last detected card image as base64; read and cleared by the page's result handler. */
    public static String resultImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
