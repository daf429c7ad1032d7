/*
 * Feeds a caller-supplied list of fragments to a view pager, one page per element, with only the
 * visible page resumed.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();

    public FragmentListAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The caller's list is kept by reference and replaces the initial empty list, so a null
        // list fails in getCount.
        this.fragments = list;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
