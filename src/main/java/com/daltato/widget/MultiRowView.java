/*
 * Lays out a list of text labels as wrapping rows inside this vertical LinearLayout, where each
 * row is a horizontal LinearLayout. Data enters through setItemData or setItemDataString, which
 * store the texts and call rebuild. rebuild does nothing until onSizeChanged has supplied a
 * positive maxWidth, so data set before the first layout is built once the width arrives. It then
 * creates one MultiRowItemView per non-empty text and records its source index in itemPositions.
 * addViewsToRows measures each view and starts a new row when the view would not fit. The rendered
 * flag makes each data set build only once, so a later size change only updates maxWidth.
 */
package com.daltato.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import base.ui.kit.ShowStringItem;
import base.ui.kit.utils.DisplayUtil;
import app.util.ListUtils;
import core.common.utils.ui.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * [标签组件]
 */
public class MultiRowView extends LinearLayout {

    /**
     * 条目控件
     * */
    public List<MultiRowItemView> itemViews = new ArrayList<>();

    /**
     * Source index of each entry in itemViews, kept index-aligned with it. Empty texts are
     * skipped, so for texts ["a", "", "b"] this holds [0, 2].
     */
    private final List<Integer> itemPositions = new ArrayList<>();

    /**
     * 布局宽度
     * */
    public int maxWidth = 0;

    /**
     * 当前布局
     * */
    public LinearLayout currentRow;

    /**
     * 是否已经测量位置和宽度
     * */
    public boolean rendered = false;

    /**
     * 处理条目点击事件
     * */
    public interface OnItemClickListener {

        /**
         * 条目点击事件
         *
         * @param position 位置
         * */
        void onItemClick(int position);
    }

    /**
     * 控制是否为选择模式
     * */
    public boolean isSelect = false;

    public void setItemViewLayout(@LayoutRes int resId) {
    }

    /**
     * Read when the item views are created in addItemView, so it must be set before the data is
     * built to take effect. When it is set, it replaces the select-mode toggle.
     */
    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * 源数据
     * */
    public List<String> itemTexts;

    /**
     * Last list given to setItemData; getSelectItem indexes it through itemPositions.
     * setItemDataString leaves it as it was.
     */
    public List<? extends ShowStringItem> items;


    /****控件可定制属性****/

    // 字体颜色
    public int textColor = -1;
    // 字体背景图片
    public int textBackground = -1;
    // 字体大小
    public int textSize;
    // 字体 左右边距
    public int textPaddingH = -1;
    // 字体 上下边距
    public int textPaddingV = -1;




    /****控件可定制属性****/


    public MultiRowView(Context context) {
        super(context);
        init(context);
    }

    public MultiRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs);
        init(context);
    }

    public MultiRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
        init(context);
    }

    /**
     * 读取属性
     * */
    public final void readAttributes(Context context, AttributeSet attrs) {
        // Only the attribute constructors call this. Without attributes the fields keep their
        // initial values: textColor -1, textSize 0 and paddings -1.
        if(attrs!=null) {
            TypedArray array = getResources().obtainAttributes(attrs, R.styleable.MultiRowView);
            isSelect = array.getBoolean(R.styleable.MultiRowView_multiRowView_is_select_model, false);
            textColor = array.getColor(R.styleable.MultiRowView_multiRowView_text_color, ResourceHelper.INSTANCE.getColor(context, R.color.colorTextBlack));
            textBackground = array.getResourceId(R.styleable.MultiRowView_multiRowView_text_bg,-1);
            textSize = array.getDimensionPixelSize(R.styleable.MultiRowView_multiRowView_text_size, DisplayUtil.INSTANCE.dp2px(context,14));
            textPaddingH = array.getDimensionPixelSize(R.styleable.MultiRowView_multiRowView_text_padding_h,-1);
            // The vertical padding falls back to the horizontal one, so setting only
            // text_padding_h gives both the same value.
            textPaddingV = array.getDimensionPixelSize(R.styleable.MultiRowView_multiRowView_text_padding_v, textPaddingH);
            array.recycle();
        }
    }

    public final void init(Context context) {
        setOrientation(VERTICAL);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The new width becomes the row limit; rebuild then runs only if data is present and has
        // not been rendered yet.
        maxWidth = w;
        rebuild();
    }

    /**
     * 获取一行控件所占用的尺寸,并判断是否需要增加新的行
     * */
    public final boolean fitsInRow(MultiRowItemView itemView) {
        // UNSPECIFIED specs make both the item and the row report their natural width, unbounded
        // by the parent.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        itemView.measure(widthSpec, heightSpec);
        int itemWidth = itemView.getMeasuredWidth();

        currentRow.measure(widthSpec, heightSpec);
        int rowWidth = currentRow.getMeasuredWidth();
        int i = rowWidth + itemWidth;
        // The comparison is strict: with a row 300 px wide, an item of 100 px and maxWidth 400,
        // the test 400 < 400 fails and the item goes to a new row.
        return  i < maxWidth;
    }

    /**
     * 向差异创建的行布局中添加控件并进行测量
     * */
    public final void addViewsToRows() {
        for (int i = 0; i < itemViews.size(); i++) {
            MultiRowItemView itemView = itemViews.get(i);
            if (!fitsInRow(itemView)) {

                // A view that does not fit closes the current row. createRow(true) appends the
                // next row with a top gap, and currentRow then points at it for the following
                // items.
                currentRow = createRow(true);
            }
            currentRow.addView(itemView);
        }
    }


    /**
     * 显示框布局
     * */
    public final void addItemView(String text, int position) {

        // Empty texts produce no view and no position entry, so itemViews may be shorter than
        // itemTexts.
        if (TextUtils.isEmpty(text)) {
            return ;
        }
        MultiRowItemView itemView = new MultiRowItemView(getContext(),textBackground,textColor,textSize,textPaddingH,textPaddingV);
        itemView.setContent(text);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        itemView.getTvMultiRow().setText(text);
        // A click listener takes precedence: while one is set, select mode gets no toggle. The
        // lambda reports the original index captured here.
        if (itemClickListener != null) {
            itemView.setOnClickListener(v -> itemClickListener.onItemClick(position));
        } else if (isSelect) {
            itemView.setOnClickListener(v -> itemView.toggleStyle(getContext()));
        }
        // Both lists grow together, keeping itemViews.get(i) paired with itemPositions.get(i).
        itemViews.add(itemView);
        itemPositions.add(position);
    }

    /**
     * 添加横线布局
     * */
    public final LinearLayout createRow(boolean isSecond) {
        LinearLayout tempRow = new LinearLayout(getContext());
        tempRow.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        // Only rows after the first get the 10 dp top padding, which spaces the rows apart. It
        // adds no width, so fitsInRow is unaffected.
        if(isSecond) {
            tempRow.setPadding(0, DisplayUtil.INSTANCE.dp2px(getContext(),10), 0, 0);
        }
        tempRow.setOrientation(LinearLayout.HORIZONTAL);
        // The row is appended to this vertical layout at once, before any item is added to it.
        addView(tempRow);
        return tempRow;
    }

    /**
     * 获取选中的内容
     **/
    public List<ShowStringItem> getSelectItem() {
        // Assumes items was set by setItemData. Each view maps back to its index in items.
        List<ShowStringItem> alertDataSelectedList = ListUtils.INSTANCE.newList();
        for (int i = 0; i < itemViews.size(); i++) {
            if (itemViews.get(i).isSelect()) {
                // With texts ["a", "", "b"] and the second view selected, itemPositions gives 2
                // and items.get(2) is returned.
                alertDataSelectedList.add(items.get(itemPositions.get(i)));
            }
        }
        return alertDataSelectedList;
    }

    /**
     * 设置数据源
     * */
    public void setItemData(List<ShowStringItem> items) {
        // An empty list returns early, leaving the previous labels and data in place.
        if (ListUtils.INSTANCE.isEmpty(items)) {
            return;
        }
        // Clearing rendered lets rebuild run again for the new data.
        rendered = false;
        itemTexts = ListUtils.INSTANCE.newArrayList();
        this.items = items;
        // Texts are taken from getShowString in list order, so text index i matches items index i.
        for (int i = 0, len = items.size(); i < len; i++) {
            ShowStringItem item = items.get(i);
            itemTexts.add(item.getShowString());
        }
        rebuild();
    }

    /**
     * 设置数据源
     * */
    public void setItemDataString(List<String> items) {
        if (ListUtils.INSTANCE.isEmpty(items)) {
            return;
        }
        this.itemTexts = items;
        rendered = false;
        rebuild();
    }

    /**
     *  添加标签
     * */
    public final void rebuild() {
        if (ListUtils.INSTANCE.isEmpty(itemTexts)) {
            return;
        }
        // rendered blocks repeat builds, and a zero width means layout has not happened yet;
        // onSizeChanged calls back in once the width is known.
        if (rendered || maxWidth <= 0) {
            return;
        }
        // Old rows, views and positions are dropped together so indexes from the previous data
        // cannot mix into the new mapping.
        removeAllViews();
        itemViews.clear();
        itemPositions.clear();
        // The first row is created without the top gap.
        currentRow = createRow(false);
        for (int i = 0, len = itemTexts.size(); i < len; i++) {
            String text = itemTexts.get(i);
            addItemView(text, i);
        }

        rendered = true;
        relayout();
    }

    /**
     * 调整布局
     * */
    public void relayout() {
        if (ListUtils.INSTANCE.isEmpty(itemTexts)) {
            return;
        }

        addViewsToRows();
    }

    /**
     * 设置布局宽度
     * */
    public void setMultiRowViewW(int w) {
        // Only stores the width: nothing is rebuilt, and the next onSizeChanged overwrites it.
        maxWidth = w;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
