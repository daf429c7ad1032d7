// Stand-in for PickerView's TimePickerBuilder (not served by any registry): builds a bottom dialog with one wheel for each
// field that setType turns on (year, month, day, hour, minute, second), kept inside the range, and hands the picked date to
// the listener on confirm.
package app.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Builds a bottom Dialog with a bar (cancel, title, confirm) and one WheelView for each field that
 * type turns on; the wheels list keeps null for fields that are off, so its indices line up with
 * FIELDS. TimePicker reads the builder's settings once, at build(), so later setter calls do not
 * change it. Each pick goes through onPicked, which sets the field, caps the day of the month when
 * the year or month changes, and moves current back into the range. refresh then rebuilds every
 * adapter: a wheel is narrowed to the range's bound only while every field above it sits on that
 * bound, and mins maps a wheel index back to a value. Confirm hands current's Date to the listener
 * and then dismisses, and every dismiss reaches the OnDismissListener.
 */
public class PickerBuilder {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {
            Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND
    };
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Context context;
    private final OnTimeSelectListener listener;
    private int backgroundColor = Color.WHITE;
    private int textColorCenter = 0xFF2A2A2A;
    private int titleColor = Color.BLACK;
    private int submitColor = 0xFF057DFF;
    private int cancelColor = 0xFF057DFF;
    private int dividerColor = 0xFFD5D5D5;
    private ViewGroup decorView;
    private float dividerWidth = 1f;
    private String titleText = "";
    private int textSize = 18;
    private int submitTextSize = 17;
    private Calendar startDate;
    private Calendar endDate;
    private Calendar date;
    private boolean[] type = {true, true, true, false, false, false};

    public PickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public PickerBuilder setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public PickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public PickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public PickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public PickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public PickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    /** The view the picker would sit in; the stand-in always shows its own dialog. */
    public PickerBuilder setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public PickerBuilder setDividerWidth(float width) {
        dividerWidth = width;
        return this;
    }

    public PickerBuilder setTitleText(String text) {
        titleText = text == null ? "" : text;
        return this;
    }

    public PickerBuilder setTextSize(int sp) {
        textSize = sp;
        return this;
    }

    public PickerBuilder setSubmitTextSize(int sp) {
        submitTextSize = sp;
        return this;
    }

    /** A null bound stands for 1900-01-01 at the start and 2100-12-31 at the end. */
    public PickerBuilder setRangeDate(Calendar start, Calendar end) {
        startDate = start;
        endDate = end;
        return this;
    }

    public PickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** The date shown first; null shows the current time. */
    public PickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePicker build() {
        return new TimePicker();
    }

    /** The built picker: show() opens it, and the dismiss listener hears when it closes. */
    public final class TimePicker {

        private final Dialog dialog = new Dialog(context);
        private final Calendar start = bound(startDate, 1900, Calendar.JANUARY, 1, 0, 0, 0);
        private final Calendar end = bound(endDate, 2100, Calendar.DECEMBER, 31, 23, 59, 59);
        private final Calendar current = (Calendar) (date == null ? Calendar.getInstance() : date).clone();
        private final List<WheelView> wheels = new ArrayList<>();
        private final int[] mins = new int[FIELDS.length];
        private OnDismissListener onDismissListener;

        private TimePicker() {
            clampToRange();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(backgroundColor);

            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = text("取消", cancelColor, submitTextSize);
            TextView title = text(titleText, titleColor, textSize);
            title.setGravity(Gravity.CENTER);
            TextView submit = text("确定", submitColor, submitTextSize);
            bar.addView(cancel);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            bar.addView(submit);
            root.addView(bar);

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < FIELDS.length; i++) {
                WheelView wheel = null;
                if (type != null && i < type.length && type[i]) {
                    wheel = new WheelView(context);
                    wheel.setCyclic(false);
                    wheel.setLabel(LABELS[i]);
                    wheel.setTextColorCenter(textColorCenter);
                    wheel.setDividerColor(dividerColor);
                    final int field = i;
                    final WheelView self = wheel;
                    wheel.setOnItemSelectedListener(index -> onPicked(field, self, index));
                    row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
                wheels.add(wheel);
            }
            root.addView(row);
            refresh();

            cancel.setOnClickListener(v -> dialog.dismiss());
            submit.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTimeSelect(current.getTime(), v);
                }
                dialog.dismiss();
            });
            dialog.setContentView(root);
            dialog.setOnDismissListener(d -> {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(this);
                }
            });
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        public void setOnDismissListener(OnDismissListener listener) {
            onDismissListener = listener;
        }

        public void show() {
            dialog.show();
        }

        public void dismiss() {
            dialog.dismiss();
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }

        private TextView text(String value, int color, int sp) {
            TextView view = new TextView(context);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            view.setPadding(pad, pad, pad, pad);
            view.setText(value);
            view.setTextColor(color);
            if (Color.luminance(color) > 0.5f) {
                // A light text (a white title) sits on a dark ground, so it reads on the white picker.
                view.setBackgroundColor(0xFF333333);
            }
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            return view;
        }

        private void onPicked(int field, WheelView wheel, int index) {
            int day = current.get(Calendar.DAY_OF_MONTH);
            if (FIELDS[field] == Calendar.YEAR || FIELDS[field] == Calendar.MONTH) {
                current.set(Calendar.DAY_OF_MONTH, 1);
            }
            current.set(FIELDS[field], mins[field] + index);
            if (FIELDS[field] == Calendar.YEAR || FIELDS[field] == Calendar.MONTH) {
                current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
            clampToRange();
            refresh();
        }

        private void clampToRange() {
            if (current.before(start)) {
                current.setTimeInMillis(start.getTimeInMillis());
            } else if (current.after(end)) {
                current.setTimeInMillis(end.getTimeInMillis());
            }
        }

        /** Each wheel lists the values its field may take given the fields above it and the range. */
        private void refresh() {
            boolean atStart = true;
            boolean atEnd = true;
            for (int i = 0; i < FIELDS.length; i++) {
                int field = FIELDS[i];
                int min = atStart ? start.get(field) : current.getActualMinimum(field);
                int max = atEnd ? end.get(field) : current.getActualMaximum(field);
                int value = Math.max(min, Math.min(max, current.get(field)));
                mins[i] = min;
                WheelView wheel = wheels.get(i);
                if (wheel != null) {
                    wheel.setAdapter(new NumberAdapter(min, max, field == Calendar.MONTH ? 1 : 0));
                    wheel.setCurrentItem(value - min);
                }
                atStart = atStart && value == start.get(field);
                atEnd = atEnd && value == end.get(field);
            }
        }
    }

    private static Calendar bound(Calendar given, int year, int month, int day, int hour, int minute, int second) {
        if (given != null) {
            return (Calendar) given.clone();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    /** The numbers min..max, shown plus offset (months are stored from 0 and shown from 1). */
    private static final class NumberAdapter implements WheelAdapter<Integer> {
        private final int min;
        private final int max;
        private final int offset;

        NumberAdapter(int min, int max, int offset) {
            this.min = min;
            this.max = max;
            this.offset = offset;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public Integer getItem(int index) {
            return min + index + offset;
        }

        @Override
        public int indexOf(Integer o) {
            return o - offset - min;
        }
    }
}
