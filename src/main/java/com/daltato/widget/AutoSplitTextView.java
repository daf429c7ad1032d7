/*
 * Rewrites its own text so that every line fits the view's inner width, inserting line breaks
 * between single characters rather than at word boundaries. onMeasure runs splitText only when
 * both measure modes are exact, the view already has a size and autoSplitEnabled is set.
 */
package com.daltato.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自动分段的TextView
 */
public class AutoSplitTextView extends AppCompatTextView {

    //是否自动分段
    public boolean autoSplitEnabled = true;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lines that fit are copied as they are; a wider line gets a break before the character that
     * would overflow, and --cnt makes the loop read that character again onto the new row.
     * Example: width 100 and 30-pixel characters give 30, 60, 90, then 120 overflows, so three
     * characters per row. The empty-builder and last-newline tests let a row start with a
     * character even if it alone is wider, so the loop always advances.
     */
    public final String splitText(TextView tv) {
        String rawText = tv.getText().toString(); //原始文本
        Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度

        //将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    if (lineWidth <= tvWidth || sbNewText.length() == 0
                            || sbNewText.charAt(sbNewText.length() - 1) == '\n') {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }
            }
            sbNewText.append("\n");
        }

        //移除尾部换行符
        if (!rawText.endsWith("\n")) {
            // Reached only when the text lacks a trailing newline: split drops trailing empty
            // pieces, so "ab\n" keeps the newline appended for its one piece while "ab" loses it,
            // and empty text ends as "" again.
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }

        //返回新的文本
        return sbNewText.toString();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specHeight = MeasureSpec.getMode(heightMeasureSpec);
        // getWidth is zero before the first layout, so splitting waits until then; splitting
        // already split text changes nothing, since every line it produced fits.
        if ((specWidth == MeasureSpec.EXACTLY) && (specHeight == MeasureSpec.EXACTLY)
                && getWidth() > 0 && getHeight() > 0) {
            if (autoSplitEnabled) {
                // 分段处理
                String processedText = splitText(this);
                if (!TextUtils.isEmpty(processedText)) {
                    setText(processedText);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置是否自动分段显示
     */
    public void setAutoSplitEnabled(boolean autoSplitEnabled) {
        this.autoSplitEnabled = autoSplitEnabled;
    }

}
