/*
 * Pager adapter that serves fragments and tab titles from two parallel collections indexed by page
 * position. titles needs at least as many entries as fragments, or getPageTitle throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class FragmentTabAdapter extends BaseFragmentPagerAdapter {
    public final ArrayList fragments;
    public final String[] titles;

    public FragmentTabAdapter(androidx.fragment.app.FragmentManager fragmentManager, ArrayList fragments, String[] titles) {
        super(fragmentManager);
        new ArrayList<>();
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int index) {
        return (Fragment) this.fragments.get(index);
    }

    @Override
    public CharSequence getPageTitle(int index) {
        return this.titles[index];
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every item counts as changed and is rebuilt
        // whenever the adapter is notified.
        return -2;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int index, Object object) {
    }
}
