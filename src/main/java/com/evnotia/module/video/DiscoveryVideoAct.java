/*
 * Hosts a single DiscoveryVideoFrag in an empty container. It hands the fragment the post id from
 * the launching intent and plays a slide animation when the screen closes.
 */
package com.evnotia.module.video;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.evnotia.R;

/**
 * 动态视频播放
 *
 */
public class DiscoveryVideoAct extends AppCompatActivity {

    public final static int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act_empty_container);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        final int id1 = R.id.fl_container;
        final Intent intent = getIntent();
        // -1 when the extra is absent; that value is passed on unchanged.
        final long id = intent.getLongExtra("EXTRA_POST_ID", -1L);
        final Bundle args = new Bundle();
        args.putLong("EXTRA_POST_ID", id);

        DiscoveryVideoFrag frag = new DiscoveryVideoFrag();
        frag.setArguments(args);

        transaction.replace(id1, frag, null);
        // Each onCreate, recreation included, replaces whatever fragment is in the container. The
        // commit is allowed even after state has been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish so the exit animation applies to this closing.
        overridePendingTransition(R.anim.page_left_in_anim, R.anim.page_right_out_amin);
    }
}
