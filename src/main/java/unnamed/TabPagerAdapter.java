/*
 * Supplies fragments and tab titles to a ViewPager from the lists given to setData, which then
 * calls notifyDataSetChanged. The lists stay null until setData runs. Every page reports
 * POSITION_NONE, so each refresh rebuilds all pages instead of keeping the existing ones.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * mode picks how titles are produced. Mode 0 only checks that a titleFormatter is set; other modes
 * treat it as a TitleFormatter.
 */
public final class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    public List fragments;
    public List titles;
    public Object titleFormatter;
    public final int mode;

    public TabPagerAdapter(androidx.fragment.app.FragmentManager fm, int mode) {
        super(fm);
        this.mode = mode;
    }

    public void setData(ArrayList fragments, List titles, TitleFormatter titleFormatter) {
        this.fragments = fragments;
        this.titles = titles;
        this.titleFormatter = titleFormatter;
        // Must follow the assignments, so the pager re-reads the count and pages from the new
        // lists.
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0:
                // Before setData, fragments is null and the count is 0, so no page or title is
                // requested.
                return this.fragments != null ? this.fragments.size() : 0;
            default:
                return this.fragments != null ? this.fragments.size() : 0;
        }
    }

    @Override
    public final int getItemPosition(Object object) {
        switch (this.mode) {
            case 0:
                // -2 is PagerAdapter.POSITION_NONE, so the pager destroys and re-creates every
                // page after notifyDataSetChanged.
                return -2;
            default:
                return -2;
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (this.mode) {
            case 0: {
                Object formatter = this.titleFormatter;
                String title = null;
                // When a formatter is set, titles must hold an entry for every fragment position.
                if (formatter != null) {
                    title = (String) this.titles.get(position);
                }
                return title;
            }
            default:
                // Otherwise the raw title entry is passed to the formatter's create; with no
                // formatter, the title is null.
                return this.titleFormatter != null ? ((TitleFormatter)this.titleFormatter).create(this.titles.get(position)) : null;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        switch (this.mode) {
            case 0:
                // Cast without a check, so every entry in fragments must be a Fragment.
                return (Fragment)this.fragments.get(position);
            default:
                return (Fragment)this.fragments.get(position);
        }
    }
}
