package com.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.base.BaseActivity;
import com.base.base.R;

import navigation.ActivityNavigator;

/**
 * Hosts the fragment whose class name the intent carries under ActivityNavigator.KEY_FRAGMENT_CLASS;
 * the intent's extras become the fragment's arguments. The toolbar shows unless the intent turns it
 * off.
 */
public class FragmentParentActivity extends BaseActivity {

    public static final String KEY_SHOW_TOOLBAR = ActivityNavigator.KEY_HAVE_TOOL_BAR;
    public static final String toolBarKey = KEY_SHOW_TOOLBAR;

    /**
     * Hosted pages come with a back button unless the caller says otherwise.
     */
    public static final String KEY_BACK_BUTTON = "KEY_FRAGMENT_HAVE_LEFT_TOP_BACK";

    @Nullable
    public Fragment fragment;

    @Override
    public boolean hasToolbar() {
        return getIntent().getBooleanExtra(KEY_SHOW_TOOLBAR, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
        if (titleView != null) {
            titleView.setId(R.id.toolbar_title); // the hosted page's title goes here (not on tabbed screens)
        }
        if (savedInstanceState != null) {
            // The fragment manager restores the hosted fragment itself.
            fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            return;
        }
        String className = getIntent().getStringExtra(ActivityNavigator.KEY_FRAGMENT_CLASS);
        if (className == null) {
            finish();
            return;
        }
        Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        if (!arguments.containsKey(KEY_BACK_BUTTON)) {
            arguments.putBoolean(KEY_BACK_BUTTON, true);
        }
        fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), className);
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Requests the hosted page starts through this activity (pickers, pages opened by the
     * navigator) answer here and are handed on to it; codes of the result registry (0x10000 and
     * up) reach the page through the registry already.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null && (requestCode & 0xffff0000) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
