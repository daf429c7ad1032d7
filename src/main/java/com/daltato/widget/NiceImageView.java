/*
 * Draws an ImageView's content clipped to a circle or a rounded rectangle, with an optional tint
 * filled inside the shape and a stroked border around it (plus an inner ring for circles). The
 * constructor reads attributes and fills the corner radius arrays, and onSizeChanged sizes
 * borderRect and imageRect from the view size. onDraw draws the image into an offscreen layer,
 * erases everything outside the shape with a PorterDuff mode, applies the tint, restores the layer
 * and then strokes the borders on top. paint and path are shared by onDraw and the border helpers
 * and are reset before each use. Setters take dp values, convert them to pixels, and recompute
 * radii and rectangles before invalidating.
 */
package com.daltato.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class NiceImageView extends AppCompatImageView {

    public Paint paint;
    public RectF imageRect;
    public RectF borderRect;
    public Path path;
    public Path differencePath;
    public Xfermode xfermode;
    public Context context;

    /**
     * 取自View的宽度
     */
    public int viewWidth;
    /**
     * 取自View的高度
     */
    public int viewHeight;

    /**
     * 属性配置
     */
    public int borderWidth;
    public int innerBorderWidth;
    public int cornerRadius;
    public int cornerTopLeftRadius;
    public int cornerTopRightRadius;
    public int cornerBottomLeftRadius;
    public int cornerBottomRightRadius;
    /**
     * Eight values, an x and a y radius per corner in the order top-left, top-right, bottom-right,
     * bottom-left, which is the layout Path.addRoundRect expects.
     */
    public float[] cornerRadii;
    /**
     * Clip-shape radii, each reduced by half the border width, so a 20 px corner with a 4 px
     * border gives 18 px.
     */
    public float[] innerCornerRadii;
    /**
     * Half the shorter view side, set in updateImageRect for circle mode and reused by the clip
     * and the border drawing.
     */
    public float circleRadius;
    public boolean isCircle;
    /**
     * When set, imageRect becomes the same object as borderRect and the image is drawn unscaled.
     */
    public boolean isCoverSrc;
    public int borderColor = Color.WHITE;
    public int innerBorderColor = Color.WHITE;
    /**
     * 0 means no tint is drawn.
     */
    public int maskColor;
    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView, 0, 0);
        // Only attributes present in the XML appear in this index loop, so absent ones keep the
        // field initializers.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.NiceImageView_is_cover_src) {
                isCoverSrc = typedArray.getBoolean(attr, isCoverSrc);
            } else if (attr == R.styleable.NiceImageView_is_circle) {
                isCircle = typedArray.getBoolean(attr, isCircle);
            } else if (attr == R.styleable.NiceImageView_border_width) {
                borderWidth = typedArray.getDimensionPixelSize(attr, borderWidth);
            } else if (attr == R.styleable.NiceImageView_border_color) {
                borderColor = typedArray.getColor(attr, borderColor);
            } else if (attr == R.styleable.NiceImageView_inner_border_width) {
                innerBorderWidth = typedArray.getDimensionPixelSize(attr, innerBorderWidth);
            } else if (attr == R.styleable.NiceImageView_inner_border_color) {
                innerBorderColor = typedArray.getColor(attr, innerBorderColor);
            } else if (attr == R.styleable.NiceImageView_corner_radius) {
                cornerRadius = typedArray.getDimensionPixelSize(attr, cornerRadius);
            } else if (attr == R.styleable.NiceImageView_corner_top_left_radius) {
                cornerTopLeftRadius = typedArray.getDimensionPixelSize(attr, cornerTopLeftRadius);
            } else if (attr == R.styleable.NiceImageView_corner_top_right_radius) {
                cornerTopRightRadius = typedArray.getDimensionPixelSize(attr, cornerTopRightRadius);
            } else if (attr == R.styleable.NiceImageView_corner_bottom_left_radius) {
                cornerBottomLeftRadius = typedArray.getDimensionPixelSize(attr, cornerBottomLeftRadius);
            } else if (attr == R.styleable.NiceImageView_corner_bottom_right_radius) {
                cornerBottomRightRadius = typedArray.getDimensionPixelSize(attr, cornerBottomRightRadius);
            } else if (attr == R.styleable.NiceImageView_mask_color) {
                maskColor = typedArray.getColor(attr, maskColor);
            }
        }

        typedArray.recycle();

        cornerRadii = new float[8];
        innerCornerRadii = new float[8];

        borderRect = new RectF();
        imageRect = new RectF();
        paint = new Paint();
        path = new Path();

        // The way of erasing outside the shape depends on the API level. Up to 27, DST_IN keeps
        // the layer only where the shape is drawn. Newer levels use DST_OUT and erase where a
        // rectangle-minus-shape path is drawn, which needs the extra differencePath.
        if (Build.VERSION.SDK_INT <= 27) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            differencePath = new Path();
        }

        // 更新各个角的圆角半径
        updateRadii();

        // 重置内边框为0
        resetInnerBorderWidth();
    }

    public final void updateRadii() {
        if (isCircle) {
            return;
        }
        // A positive uniform radius overrides all four per-corner values. The corner setters zero
        // it through refreshCorners(true) so that their own value applies.
        if (cornerRadius > 0) {

            for (int i = 0; i < cornerRadii.length; i++) {
                cornerRadii[i] = cornerRadius;
                innerCornerRadii[i] = cornerRadius - borderWidth / 2f;
            }

        } else {
            cornerRadii[0] = cornerRadii[1] = cornerTopLeftRadius;
            cornerRadii[2] = cornerRadii[3] = cornerTopRightRadius;
            cornerRadii[4] = cornerRadii[5] = cornerBottomRightRadius;
            cornerRadii[6] = cornerRadii[7] = cornerBottomLeftRadius;

            innerCornerRadii[0] = innerCornerRadii[1] = cornerTopLeftRadius - borderWidth / 2f;
            innerCornerRadii[2] = innerCornerRadii[3] = cornerTopRightRadius - borderWidth / 2f;
            innerCornerRadii[4] = innerCornerRadii[5] = cornerBottomRightRadius - borderWidth / 2f;
            innerCornerRadii[6] = innerCornerRadii[7] = cornerBottomLeftRadius - borderWidth / 2f;
        }
    }

    /**
     * dp转px
     *
     * @param context 上下文
     * @param dp      dp数量
     * @return 返回转化完成之后的px值
     */
    public int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 +
        // 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Recomputes the radii and the border rectangle from the current fields and redraws. Passing
     * true clears the uniform radius first, so the per-corner radii take over.
     */
    public final void refreshCorners(boolean isClearRadius) {
        if (isClearRadius) {
            cornerRadius = 0;
        }

        updateRadii();
        updateBorderRect();
        invalidate();
    }

    public final void resetInnerBorderWidth() {
        // The inner border applies only to circles; drawBorders never strokes it for rounded
        // rectangles. It is zeroed here so the image scaling in onDraw reserves no space for it.
        if (!isCircle) {
            innerBorderWidth = 0;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        // The border rectangle is updated first because in cover mode imageRect is the same object
        // as borderRect.
        updateBorderRect();

        updateImageRect();
    }

    public final void updateImageRect() {
        if (isCircle) {
            // For a 200 x 120 px view the radius is 60 and the rect is (40, 0, 160, 120), a
            // centered square.
            circleRadius = Math.min(viewWidth, viewHeight) / 2.0f;

            imageRect.set(viewWidth / 2.0f - circleRadius,
                    viewHeight / 2.0f - circleRadius,
                    viewWidth / 2.0f + circleRadius,
                    viewHeight / 2.0f + circleRadius);

        } else {
            // Once imageRect aliases borderRect, setting it here would overwrite the border inset,
            // so the set is skipped.
            if (imageRect != borderRect) {
                imageRect.set(0, 0, viewWidth, viewHeight);
            }

            if (isCoverSrc) {
                imageRect = borderRect;
            }
        }
    }

    public final void updateBorderRect() {
        if (!isCircle) {
            // Inset by half the stroke so that a stroke centered on the rectangle stays inside the
            // view: 200 x 100 px with a 4 px border gives (2, 2, 198, 98).
            borderRect.set(borderWidth / 2f, borderWidth / 2f, viewWidth - borderWidth / 2f, viewHeight - borderWidth / 2f);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A layer bounded by imageRect gives the transfer modes below a destination holding only
        // this view's image.
        canvas.saveLayer(imageRect, null, Canvas.ALL_SAVE_FLAG);

        if (!isCoverSrc) {
            // Shrinks the image about its center to leave room for the borders: width 200 with
            // border 4 and inner border 2 gives (200 - 8 - 4) / 200 = 0.94. The scale stays in
            // effect for the shape and the tint until restore.
            float scaleWidth = (viewWidth - borderWidth * 2f - innerBorderWidth * 2f) / (viewWidth * 1.0f);
            float scaleHeight = (viewHeight - borderWidth * 2f - innerBorderWidth * 2f) / (viewHeight * 1.0f);

            canvas.scale(scaleWidth, scaleHeight, viewWidth / 2.0f, viewHeight / 2.0f);
        }

        super.onDraw(canvas);

        // Reset clears the stroke settings and color left by the previous frame's border drawing.
        // The reset color is opaque, so the erase pass acts at full strength.
        paint.reset();
        path.reset();

        if (isCircle) {
            path.addCircle(viewWidth / 2.0f, viewHeight / 2.0f, circleRadius, Path.Direction.CCW);
        } else {
            path.addRoundRect(imageRect, innerCornerRadii, Path.Direction.CCW);
        }

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        paint.setXfermode(xfermode);

        if (Build.VERSION.SDK_INT <= 27) {
            canvas.drawPath(path, paint);
        } else {
            differencePath.reset();
            differencePath.addRect(imageRect, Path.Direction.CCW);
            differencePath.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(differencePath, paint);
        }

        // The transfer mode is removed right after the erase pass so the tint paints normally.
        paint.setXfermode(null);

        // The tint fills only the shape path, over the already clipped image.
        if (maskColor != 0) {
            paint.setColor(maskColor);
            canvas.drawPath(path, paint);
        }

        // restore composites the layer onto the canvas. Borders are drawn after it, so they are
        // neither scaled nor erased.
        canvas.restore();

        drawBorders(canvas);

    }

    public final void drawBorders(Canvas canvas) {
        if (isCircle) {
            if (borderWidth > 0) {
                // The outer ring is centered half a stroke inside the circle edge, and the inner
                // ring sits directly inside it. With radius 60, border 4 and inner border 2, the
                // outer stroke spans 56 to 60 and the inner one 54 to 56.
                drawCircleBorder(canvas, borderWidth, borderColor, circleRadius - borderWidth / 2f);
            }

            if (innerBorderWidth > 0) {
                drawCircleBorder(canvas, innerBorderWidth, innerBorderColor, circleRadius - borderWidth - innerBorderWidth / 2f);
            }
        } else {
            // Rounded rectangles get only the outer border, drawn on borderRect with the unreduced
            // cornerRadii.
            if (borderWidth > 0) {
                drawRoundBorder(canvas, borderWidth, borderColor, borderRect, cornerRadii);
            }
        }
    }

    public final void drawCircleBorder(Canvas canvas, int innerBorderWidth, int innerBorderColor, float radius) {
        setupBorderPaint(innerBorderWidth, innerBorderColor);

        path.addCircle(viewWidth / 2.0f, viewHeight / 2.0f, radius, Path.Direction.CCW);

        canvas.drawPath(path, paint);
    }

    public final void drawRoundBorder(Canvas canvas, int borderWidth, int borderColor, RectF borderRect, float[] cornerRadius) {
        setupBorderPaint(borderWidth, borderColor);

        path.addRoundRect(borderRect, cornerRadius, Path.Direction.CCW);

        canvas.drawPath(path, paint);
    }

    public final void setupBorderPaint(int borderWidth, int borderColor) {
        // Resetting path drops the clip shape from onDraw, so only the border outline is stroked;
        // the anti-alias setting from onDraw is kept.
        path.reset();
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 设置边框宽度
     *
     * @param borderWidth 边框宽度
     */
    public void setBorderWidth(int borderWidth) {
        // Takes dp. The radii and rectangle are recomputed because the inner radii and the border
        // inset depend on the width.
        this.borderWidth = dp2px(context, borderWidth);
        refreshCorners(false);
    }


    /**
     * 修改边框颜色
     *
     * @param borderColor 边框颜色
     */
    public void setBorderColor(@ColorInt int borderColor) {
        // Only the color changes, so no geometry is recomputed.
        this.borderColor = borderColor;
        invalidate();
    }

    /**
     * 设置左上角圆角半径
     *
     * @param cornerTopLeftRadius 半径
     */
    public void setCornerTopLeftRadius(int cornerTopLeftRadius) {
        // Per-corner setters clear cornerRadius, since a positive uniform radius would hide the
        // new value.
        this.cornerTopLeftRadius = dp2px(context, cornerTopLeftRadius);
        refreshCorners(true);
    }

    /**
     * 设置右上角圆角半径
     *
     * @param cornerTopRightRadius 半径
     */
    public void setCornerTopRightRadius(int cornerTopRightRadius) {
        this.cornerTopRightRadius = dp2px(context, cornerTopRightRadius);
        refreshCorners(true);
    }

    /**
     * 设置左下角圆角半径
     *
     * @param cornerBottomLeftRadius 半径
     */
    public void setCornerBottomLeftRadius(int cornerBottomLeftRadius) {
        this.cornerBottomLeftRadius = dp2px(context, cornerBottomLeftRadius);
        refreshCorners(true);
    }

    /**
     * 设置右下角圆角半径
     *
     * @param cornerBottomRightRadius 半径
     */
    public void setCornerBottomRightRadius(int cornerBottomRightRadius) {
        this.cornerBottomRightRadius = dp2px(context, cornerBottomRightRadius);
        refreshCorners(true);
    }

    /**
     * 设置内边框宽度
     *
     * @param innerBorderWidth 宽度
     */
    public void setInnerBorderWidth(int innerBorderWidth) {
        this.innerBorderWidth = dp2px(context, innerBorderWidth);
        // Outside circle mode the value is zeroed again right away.
        resetInnerBorderWidth();
        invalidate();
    }

    /**
     * 设置内边框颜色
     *
     * @param innerBorderColor 颜色
     */
    public void setInnerBorderColor(@ColorInt int innerBorderColor) {
        this.innerBorderColor = innerBorderColor;
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        // Keeps the uniform radius; a value of 0 hands control back to the per-corner radii.
        this.cornerRadius = dp2px(context, cornerRadius);
        refreshCorners(false);
    }

    public void setMaskColor(@ColorInt int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }
}
