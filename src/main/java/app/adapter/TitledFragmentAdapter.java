/*
 * Pages a list of fragments in a view pager, one page per element. Page titles come from a
 * parallel list of strings matched by index, and every page gets an empty title when no title list
 * is given.
 */
package app.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import ui.base.BaseFragment;

public class TitledFragmentAdapter extends FragmentStatePagerAdapter {


    public List<Fragment> fragments;
    public List<String> titles;

    public TitledFragmentAdapter(FragmentManager fm, List<Fragment> list, @Nullable List<String> titles) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = list;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments.get(position) instanceof BaseFragment) {
            return (BaseFragment) fragments.get(position);
        }
        return fragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null) {
            return "";
        }
        // Titles are read by position, so the title list needs at least as many entries as there
        // are fragments or this lookup throws.
        return titles.get(position);
    }

}
