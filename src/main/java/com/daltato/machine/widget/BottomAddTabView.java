/*
 * Tab bar that inflates a layout holding four SimpleTitleView tabs and keeps them in tabViews in
 * that order, so a tab's list position is its index everywhere. A click is tracked, then reported
 * to the OnItemClickListener as that index. The host calls setSelectedTab to move the pressed
 * state and uses setTabStyles and setTabTexts to apply per-index values.
 */
package com.daltato.machine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import v1.ClickTracker;
import com.daltato.widget.view.tab.SimpleTitleView;

import date.CollectionUtils;

import java.util.List;

public class BottomAddTabView extends LinearLayout {
    /**
     * initView fills this with four tabs, so indexes 0 to 3 are valid for every method taking an
     * index or list.
     */
    public final List<SimpleTitleView> tabViews = CollectionUtils.createList();
    /**
     * Null until the first setSelectedTab call; it is used to clear the previous tab's pressed
     * state.
     */
    public SimpleTitleView selectedTab;
    public OnItemClickListener onItemClickListener;


    public BottomAddTabView(Context context) {
        this(context, null);
    }


    public BottomAddTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomAddTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(2131558838, this, true);
        tabViews.add(view.findViewById(2131362800));
        tabViews.add(view.findViewById(2131362801));
        tabViews.add(view.findViewById(2131362802));
        tabViews.add(view.findViewById(2131362803));
        for (int i = 0; i < tabViews.size(); i++) {
            // Copied into a local so each lambda captures its own index rather than the changing
            // loop variable.
            int index = i;
            tabViews.get(i).setOnClickListener(view1 -> onTabClicked(index, view1));
        }
    }

    private void onTabClicked(int index, View v) {
        ClickTracker.track(v);
        // No null check here, so setOnItemClickListener must be called before any tab can be
        // clicked.
        onItemClickListener.onItemClick(index);
    }

    public void setSelectedTab(int index) {
        if (selectedTab != null) {
            selectedTab.setPress(false);
        }
        // index must be 0 to 3; selecting the already selected tab just clears and re-sets its
        // pressed state.
        tabViews.get(index).setPress(true);
        selectedTab = tabViews.get(index);
    }

    public void setTabStyles(List<Integer> normalSt, List<Integer> pressedSt) {
        int len = tabViews.size();
        for (int i = 0; i < len; i++) {
            // Both lists need at least tabViews.size() entries; element i of each goes to tab i
            // and any extra entries are ignored.
            tabViews.get(i).setStyle(normalSt.get(i), pressedSt.get(i));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setTabTexts(List<String> texts) {
        int len = tabViews.size();
        for (int i = 0; i < len; i++) {
            // texts needs at least one entry per tab; texts.get(2) goes to the third tab.
            tabViews.get(i).setTitleText(texts.get(i));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
