/*
 * Test screen that starts the Seltadex SDK, then shows TestFragment in the R.id.content container
 * of its layout.
 */
package com.jalvotra.fund;

import android.os.Bundle;

import com.jalvotra.finances.TestFragment;
import com.seltadex.sdk.SeltadexSdkInitializer;

public class TestActivity extends BaseFundActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SeltadexSdkInitializer.init(this);
        setContentView(R.layout.test);

        // replace() uses getFragmentContainer(), so the container id is defined in one place.
        getSupportFragmentManager().beginTransaction().replace(getFragmentContainer(), new TestFragment()).commit();
    }

    @Override
    public int getFragmentContainer() {
        return R.id.content;
    }
}
