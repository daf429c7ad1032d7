/*
 * A bottom tab bar inflated from a layout with four title views and a central add area. Every
 * constructor ends in the three-argument one, which calls initView to find the views and wire
 * their click handlers. Each click is first passed to ClickTracker with the clicked view, then
 * sent to whichever of the two listener interfaces has been set. Tab positions come from the order
 * of titleViews.
 */
package com.daltato.widget.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.ListUtils;

import com.daltato.widget.view.R;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;
import v1.ClickTracker;

public class BottomAddTabView extends LinearLayout {

    public SimpleTitleView titleView1;
    public SimpleTitleView titleView2;
    public SimpleTitleView titleView3;
    public SimpleTitleView titleView4;
    public ImageView addImage;
    public ImageView addMarkImage;
    public TextView releaseText;
    public LinearLayout addLayout;

    public QBadgeView badgeView;

    public List<SimpleTitleView> titleViews = ListUtils.INSTANCE.newList();
    public OnAddClickListener addClickListener;
    public OnItemClickListener itemClickListener;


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
        View view = LayoutInflater.from(context).inflate(R.layout.widget_view_bottom_add_tab, this, true);
        titleView1 = view.findViewById(R.id.simple1);
        titleView2 = view.findViewById(R.id.simple2);
        titleView3 = view.findViewById(R.id.simple3);
        titleView4 = view.findViewById(R.id.simple4);
        addLayout = view.findViewById(R.id.llAdd);
        addImage = view.findViewById(R.id.imgAdd);
        addMarkImage = view.findViewById(R.id.imgAddM);
        releaseText = view.findViewById(R.id.tvRelease);

        // The adding order fixes the positions: simple1 is 0 and simple4 is 3. Both onItemClick
        // and setTabTexts rely on this order.
        titleViews.add(titleView1);
        titleViews.add(titleView2);
        titleViews.add(titleView3);
        titleViews.add(titleView4);

        addLayout.setOnClickListener(this::handleAddClick);

        for (int i = 0; i < titleViews.size(); i++) {
            // Each lambda captures its own final copy of the loop index, so tapping simple3
            // reports position 2.
            final int index = i;
            titleViews.get(i).setOnClickListener(v -> handleItemClick(index, v));
        }

    }

    private void handleAddClick(View v) {
        ClickTracker.trackClick(v);
        // With no listener set, the click is only tracked.
        if (addClickListener != null)
            addClickListener.onAddClick();
    }

    private void handleItemClick(int index, View v) {
        ClickTracker.trackClick(v);
        if (itemClickListener != null)
            itemClickListener.onItemClick(index);
    }

    public void setTabTexts(List<String> texts) {
        // texts must hold at least as many entries as titleViews (four here), or get throws. Extra
        // entries are ignored.
        for (int i = 0, size = titleViews.size(); i < size; i++) {
            titleViews.get(i).setTitleText(texts.get(i));
        }
    }

    public void setBadge(int num) {
        // Counts above 9, for example 12, take the first branch. Counts of 9 and below pass the
        // number itself to the badge.
        if (num > 9) {
            badgeView.r(0);
            badgeView.s("9+");
        } else {
            badgeView.s("");
            badgeView.r(num);
        }
    }


    public void setAddClickListener(OnAddClickListener listener) {
        addClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

}
