/*
 * Pager adapter that shows one PicFragment per image Uri; the page count is the list size, and
 * page i is built from uris.get(i).
 */
package com.lanrovan.lib.imagepicker.exhibition;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PicAdapter extends FragmentPagerAdapter {

    /**
     * Kept as passed, so later edits the caller makes to the list change what getCount and getItem
     * return.
     */
    private ArrayList<Uri> uris;

    public PicAdapter(FragmentManager fm, ArrayList<Uri> uris) {
        super(fm);

        this.uris = uris;
    }

    @Override
    public Fragment getItem(int i) {
        return PicFragment.newInstance(uris.get(i));
    }

    @Override
    public int getCount() {
        return uris.size();
    }


}
