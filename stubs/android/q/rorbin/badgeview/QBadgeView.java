// Stand-in for BadgeView (not served by any registry): a small view that shows a badge text, else a positive number, else nothing; r(int) sets the number and s(String) the text.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class QBadgeView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int badgeNumber;
    private String badgeText;

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /** Sets the badge number; 0 or less shows no number. */
    public QBadgeView r(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        invalidate();
        return this;
    }

    /** Sets the badge text; an empty or null text leaves the number shown. */
    public QBadgeView s(String badgeText) {
        this.badgeText = badgeText;
        invalidate();
        return this;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    public String getBadgeText() {
        return badgeText;
    }

    /** What the badge shows now, or null when it is hidden. */
    public String getShownText() {
        if (badgeText != null && !badgeText.isEmpty()) {
            return badgeText;
        }
        return badgeNumber > 0 ? String.valueOf(badgeNumber) : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String shown = getShownText();
        if (shown == null) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, backgroundPaint);
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(shown, getWidth() / 2f, baseline, textPaint);
    }
}
