package com.base.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltato.widget.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of tabs: the layout holds a ViewPager (viewPager) and a MagicIndicator
 * (magic_indicator); subclasses fill titles and fragments, one fragment per title, and set up the
 * indicator after super.onCreate.
 */
public abstract class BaseTabActivity extends BaseActivity {

    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public ViewPager viewPager;
    public MagicIndicator indicator;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initTitles();

    public abstract void initFragments();

    public ViewPager getReleaseViewPager() {
        return viewPager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.magic_indicator);
        initTitles();
        initFragments();
        // Only the page in front is resumed, so the fragments' first-visible loading follows the
        // selected tab.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return position < titles.size() ? titles.get(position) : null;
            }
        });
    }
}
