/*
 * Shows one editable row for each entry of the URL map held by AppContextHolder, labelled with its
 * key. On confirm it writes every edited text back into that map, passes the map to
 * SdkHelper.replacePreferences and closes. urlInputs links each key to its EditText from onCreate
 * to onClick, so only keys present when the screen was built are written back. Cancel closes
 * without writing. Clicks and new intents are also reported to the Sensors Data tracking helpers.
 */
package com.lanrovan.lib.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.lanrovan.lib.common.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.SdkHelper;

public class ActivitySetDebugUrl extends Activity implements View.OnClickListener{

    /**
     * Maps each URL key to the EditText created for it; filled in onCreate and read when enter is
     * pressed.
     */
    public HashMap urlInputs;

    @SuppressWarnings("deprecation")
    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_set_debug_url);

        urlInputs = new HashMap();

        // Screen width in pixels, used below as the width of every label and field.
        int width = ((WindowManager)getSystemService("window")).getDefaultDisplay().getWidth();
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.enter).setOnClickListener(this);

        LinearLayout content = (LinearLayout)findViewById(R.id.content);

        for(Iterator iterator = AppContextHolder.getInstance().getUrls().entrySet().iterator(); iterator.hasNext(); ){
            Map.Entry url = (Map.Entry)iterator.next();
            LinearLayout item = new LinearLayout(this);
            // Orientation 1 is vertical, so each label sits above its field.
            item.setOrientation(1);

            TextView tv = new TextView(this);
            tv.setText((String)url.getKey() + ": ");
            tv.setSingleLine();

            EditText et = new EditText(this);

            et.setText((CharSequence)url.getValue());
            et.setSingleLine();

            item.addView(tv);
            item.addView(et);
            content.addView(item);

            // A new view has no layout params until addView gives it defaults, so widths and
            // margins can only be set after the views are attached.
            et.getLayoutParams().width = width;
            tv.getLayoutParams().width = width;
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(20F);
            ((android.widget.LinearLayout.LayoutParams)item.getLayoutParams()).setMargins(0, 0, 0, 50);

            urlInputs.put(url.getKey(), et);
        }

    }

    @Override
    public final void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View view){
        int id = view.getId();
        if(id == R.id.cancel){
            finish();
        }
        else if(id == R.id.enter){
            AppContextHolder holder = AppContextHolder.getInstance();
            Map newaUrls = holder.getUrls();
            Map.Entry entry;
            // The loop's update clause copies each field's current text into the holder's map
            // under the same key; the body only advances the iterator.
            for(Iterator iterator = urlInputs.entrySet().iterator(); iterator.hasNext(); newaUrls.put(entry.getKey(), ((EditText)entry.getValue()).getText().toString())){
                entry = (Map.Entry)iterator.next();
            }
            SdkHelper.replacePreferences(this, newaUrls);
            finish();
        }
        // Runs for every click, including cancel and enter, after finish has been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
