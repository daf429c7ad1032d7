/*
 * Bottom tab bar that inflates a layout with four titled tabs and a central add area, and turns
 * their taps into callbacks: the add area calls OnAddClickListener and each tab calls
 * OnTabItemClickListener with its index. Both listeners are read at tap time, so they can be set
 * any time after construction. setTabTexts and setBadge update the tab titles and the badge count.
 */
package com.daltato.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import lib.common.util.ListHelper;
import com.daltato.widget.view.tab.SimpleTitleView;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * 底部TAB,带有中间发布大按钮
 */
public class BottomAddTabView extends LinearLayout {
    public OnAddClickListener addClickListener;
    public OnTabItemClickListener itemClickListener;
    /**
     * The order of this list gives each tab its index, 0 for simple1 through 3 for simple4, for
     * both clicks and setTabTexts.
     */
    public List<SimpleTitleView> tabViews = ListHelper.INSTANCE.newList();

    public TextView releaseText;
    public ImageView addImage;
    public ImageView addImageMuted;
    public SimpleTitleView tabView1;
    public SimpleTitleView tabView2;
    public SimpleTitleView tabView3;
    public SimpleTitleView tabView4;
    public LinearLayout addLayout;

    /**
     * setBadge dereferences it, so it must be assigned before that call.
     */
    public QBadgeView badgeView; //消息提示数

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

    /**
     * 初始化View
     */
    public final void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Attached to this view directly, so rootView is this layout itself.
        View rootView = layoutInflater.inflate(R.layout.widget_view_bottom_add_tab, this, true);
        tabView1 = rootView.findViewById(R.id.simple1);
        tabView2 = rootView.findViewById(R.id.simple2);
        tabView3 = rootView.findViewById(R.id.simple3);
        tabView4 = rootView.findViewById(R.id.simple4);
        addLayout = rootView.findViewById(R.id.llAdd);
        addImage = rootView.findViewById(R.id.imgAdd);
        addImageMuted = rootView.findViewById(R.id.imgAddM);
        releaseText = rootView.findViewById(R.id.tvRelease);
        tabViews.add(tabView1);
        tabViews.add(tabView2);
        tabViews.add(tabView3);
        tabViews.add(tabView4);
        addLayout.setOnClickListener(view -> {
            if (addClickListener != null) {
                addClickListener.onAddClick();
            }
        });

        for (int i = 0; i < tabViews.size(); i++) {
            // Copy of i for the lambda, which can capture only an effectively final local.
            int index = i;
            tabViews.get(i).setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(index);
                }
            });
        }
    }

    /**
     * 添加发布按钮点击监听
     */
    public void setAddClickListener(OnAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public void setBadge(int cnt) {
        // Counts over 9 pass 0 and the text "9+"; others pass an empty text and the count itself,
        // so 12 gives "9+" and 5 gives 5.
        if (cnt > 9) {
            badgeView.r(0);
            badgeView.s("9+");
        } else {
            badgeView.s("");
            badgeView.r(cnt);
        }
    }

    /**
     * Tab个中间条目点击监听
     */
    public void setOnItemClickListener(OnTabItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnTabItemClickListener {
        void onItemClick(int index);
    }


    /**
     * 投放发布按钮点击监听
     */
    public interface OnAddClickListener {
        void onAddClick();
    }

    /**
     * 初始化Tab文字
     */
    public void setTabTexts(List<String> texts) {
        // Driven by the tab count, so texts needs at least four entries; extras are ignored and
        // fewer throw IndexOutOfBoundsException.
        int size = tabViews.size();
        for (int i = 0; i < size; i++) {
            tabViews.get(i).setTitleText(texts.get(i));
        }
    }
}
