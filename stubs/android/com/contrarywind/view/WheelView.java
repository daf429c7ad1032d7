// Stand-in for PickerView (not served by any registry): a plain wheel that draws its items around the current one and moves by whole items when dragged, reporting the new index.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    public enum DividerType { FILL, WRAP, CIRCLE }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint groundPaint = new Paint();

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;
    private boolean cyclic = true;
    private String label;
    private int currentItem;
    private float downY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        outPaint.setTextSize(textSize);
        outPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setColor(0xFFA8A8A8);
        centerPaint.setTextSize(textSize);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xFF2A2A2A);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStyle(Paint.Style.STROKE);
        groundPaint.setColor(0xFF333333);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    /** Sets the shown item without telling the listener. */
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    /** The shown item, kept inside the adapter's range once there is one. */
    public int getCurrentItem() {
        int count = itemsCount();
        if (count == 0) {
            return currentItem;
        }
        return Math.max(0, Math.min(currentItem, count - 1));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        dividerPaint.setColor(dividerColor);
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        outPaint.setColor(textColorOut);
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        centerPaint.setColor(textColorCenter);
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier > 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            requestLayout();
            invalidate();
        }
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return centerPaint.getTextSize() * lineSpacingMultiplier;
    }

    /** The item index at this offset from the current one, or -1 past either end of a non-cyclic wheel. */
    private int indexAt(int offset) {
        int count = itemsCount();
        int index = getCurrentItem() + offset;
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return index < 0 || index >= count ? -1 : index;
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    /**
     * Items are drawn flat at even spacing, whereas PickerView's wheel draws them on a curved,
     * 3D-scaled surface.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        // A light centre colour (white on a white picker) gets a dark band, so the picked item reads.
        if (Color.luminance(centerPaint.getColor()) > 0.5f) {
            canvas.drawRect(0, top, getWidth(), bottom, groundPaint);
        }
        if (itemsCount() > 0) {
            float baseline = (centerPaint.descent() + centerPaint.ascent()) / 2f;
            for (int offset = -VISIBLE_ITEMS / 2 - 1; offset <= VISIBLE_ITEMS / 2 + 1; offset++) {
                int index = indexAt(offset);
                if (index < 0) {
                    continue;
                }
                float y = centerY + offset * itemHeight + dragOffset - baseline;
                if (offset == 0) {
                    String text = label == null ? textAt(index) : textAt(index) + label;
                    canvas.drawText(text, centerX, y, centerPaint);
                } else {
                    canvas.drawText(textAt(index), centerX, y, outPaint);
                }
            }
        }
        if (dividerType == DividerType.CIRCLE) {
            canvas.drawCircle(centerX, centerY, itemHeight / 2f, dividerPaint);
        } else {
            float half = dividerType == DividerType.WRAP && itemsCount() > 0
                    ? centerPaint.measureText(textAt(getCurrentItem())) / 2f + itemHeight / 2f
                    : getWidth() / 2f;
            canvas.drawLine(centerX - half, top, centerX + half, top, dividerPaint);
            canvas.drawLine(centerX - half, bottom, centerX + half, bottom, dividerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = itemsCount();
        if (count == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the wheel jumps by the drag distance rounded to whole items, with no
                // fling or easing. PickerView's wheel keeps scrolling after a fling and eases onto
                // an item.
                int steps = Math.round(-(event.getY() - downY) / itemHeight());
                dragOffset = 0;
                int from = getCurrentItem();
                int to = from + steps;
                to = cyclic ? ((to % count) + count) % count : Math.max(0, Math.min(to, count - 1));
                currentItem = to;
                invalidate();
                // The listener is called at once on release and only when the index changed.
                // PickerView posts onItemSelected with a short delay after its scroll settles.
                if (to != from && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(to);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
