/*
 * Shows one image and one line of text side by side or stacked, with a normal and a selected look
 * for both. The constructors read XML attributes into the public fields through initAttributes,
 * then initView builds the two child views and uses those fields to place and style them, so
 * attributes must be read first. After that, setSelect swaps the image, text and colour between
 * the normal and selected values and reports each call to the optional listener. Without an
 * AttributeSet every field keeps its Java default, so the image is sized 0 by 0 and the text
 * colour is 0.
 */
package com.daltato.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import base.ui.kit.utils.DisplayUtil;
import core.common.utils.ui.ResourceHelper;

/**
 * @desc: 图片+文字的控件
 */

public class ImageTextView2 extends LinearLayout {

    /**
     * Text colour while unselected; it defaults to colorTextBlack when the attribute is absent,
     * and setSelect(false) reapplies it.
     */
    public int normalTextColor;
    /**
     * 选中之后文字的颜色
     */
    public int selectTextColor;
    /**
     * 文字大小
     */
    public int textSize;
    /**
     * 文字
     */
    public String textString;
    /**
     * 选中之后文字
     */
    public String selectTextString;
    /**
     * Image shown while unselected; setSelect(false) always sets it back, even when it is null.
     */
    public Drawable normalImage;
    /**
     * Used only when non-null; without it, selecting keeps whatever image is already shown.
     */
    public Drawable selectImage;
    /**
     * 是否已经选中
     */
    public boolean isSelect;

    /**
     * Width and height of the image in pixels, read by initView when it builds the image's
     * LayoutParams; the default is 24dp.
     */
    public int imageSize;
    /**
     * Gap in pixels placed on the side of the image that faces the text; the default is 2dp.
     */
    public int imageMargin;
    /**
     * 图片排列位置，0,左 1,上 2,右 3,下
     */
    public int imageLocation;

    public ImageView imageView;
    /**
     * 文本
     */
    public TextView textView;

    /**
     * Still null while initView runs, so an initial selected state from XML fires no callback.
     */
    public OnSelectStatusChangeListener selectStatusListener;

    public ImageTextView2(Context context) {
        super(context);
        initView(context);
    }

    public ImageTextView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initView(context);
    }

    public ImageTextView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initView(context);
    }

    /**
     * Returns at once on null attrs, leaving every field at its Java default.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        if (null == attrs){
            return;
        }
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.ImageTextView);
        normalTextColor = typedArray.getColor(R.styleable.ImageTextView_imgTv_normalTextColor, ResourceHelper.INSTANCE.getColor(context,R.color.colorTextBlack));
        selectTextColor = typedArray.getColor(R.styleable.ImageTextView_imgTv_selectTextColor,ResourceHelper.INSTANCE.getColor(context,R.color.colorTextBlack));
        textSize = typedArray.getDimensionPixelSize(R.styleable.ImageTextView_imgTv_textSize, DisplayUtil.INSTANCE.sp2px(context,14.0F));
        textString = typedArray.getString(R.styleable.ImageTextView_imgTv_textString);
        selectTextString = typedArray.getString(R.styleable.ImageTextView_imgTv_textSelectString);
        normalImage = typedArray.getDrawable(R.styleable.ImageTextView_imgTv_normalImage);
        selectImage = typedArray.getDrawable(R.styleable.ImageTextView_imgTv_selectImage);
        isSelect = typedArray.getBoolean(R.styleable.ImageTextView_imgTv_isSelect, false);
        imageSize = typedArray.getDimensionPixelSize(R.styleable.ImageTextView_imgTv_imageSize, DisplayUtil.INSTANCE.dp2px(context,24.0F));
        imageMargin = typedArray.getDimensionPixelSize(R.styleable.ImageTextView_imgTv_imageMargin, DisplayUtil.INSTANCE.dp2px(context,2.0F));
        imageLocation = typedArray.getInteger(R.styleable.ImageTextView_imgTv_image_location,0);
        typedArray.getInteger(R.styleable.ImageTextView_imgTv_content_gravity, 4);
        typedArray.recycle();
    }

    /**
     * Fields from initAttributes must already be set, because imageSize and imageLocation are read
     * here and are not applied again later.
     */
    public final void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.widget_view_image_text,this);
        imageView = new ImageView(context);
        LayoutParams imageParams = new LayoutParams(imageSize, imageSize);
        imageView.setLayoutParams(imageParams);
        textView = new TextView(context);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setSingleLine(true);
        textView.setLayoutParams(textParams);

        LinearLayout llRoot = contentView.findViewById(R.id.llRoot);
        LayoutParams rootParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        //默认都居中剧中
        llRoot.setGravity(Gravity.CENTER_VERTICAL);
        // Top (1) and bottom (3) stack the views vertically, and this setGravity replaces the
        // CENTER_VERTICAL set just above.
        if (imageLocation == 1 || imageLocation == 3) {
            llRoot.setGravity(Gravity.CENTER_HORIZONTAL);
            llRoot.setOrientation(VERTICAL);
        }
        // Left (0) and top (1) put the image first; 2, 3 and any other value put the text first.
        if (imageLocation == 0 || imageLocation == 1) {
            llRoot.addView(imageView);
            llRoot.addView(textView);
        } else {
            llRoot.addView(textView);
            llRoot.addView(imageView);
        }

        // imageParams is the same object already given to imageView, so changing it here still
        // takes effect at layout. For example, imageLocation 2 sets a left margin of imageMargin,
        // which lands between the text and the image; location 0 also shifts the image down by
        // 1dp. Values outside 0 to 3 get no margin.
        if (imageLocation == 0) {
            imageParams.setMargins(0, DisplayUtil.INSTANCE.dp2px(context,1.0F), imageMargin, 0);
        } else if (imageLocation == 1) {
            imageParams.setMargins(0, 0, 0, imageMargin);
        } else if (imageLocation == 2) {
            imageParams.setMargins(imageMargin, 0, 0, 0);
        } else if (imageLocation == 3) {
            imageParams.setMargins(0, imageMargin, 0, 0);
        }

        textView.setText(textString);
        textView.setTextColor(normalTextColor);
        // textSize is already in pixels, so COMPLEX_UNIT_PX stops it being scaled a second time;
        // 14sp at a scale of 3 becomes 42 and is set as 42px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        imageView.setImageDrawable(normalImage);
        // The normal state is applied first, then overridden when the XML asks for the selected
        // state.
        if (isSelect) {
            setSelect(true);
        }
    }

    /**
     * 是否显示图标
     */
    public void setImgIconVisible(boolean isVisible){
        // GONE also frees the image's space, so the text moves over.
        imageView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setOnSelectStatusChangeListener(OnSelectStatusChangeListener listener){
        this.selectStatusListener = listener;
    }

    /**
     * 选中和取消选中
     */
    public void setSelect(boolean select) {
        // Selecting changes the image and text only when their selected values exist, but it
        // always changes the colour. Unselecting resets all three. The listener runs on every
        // call, even when the state is unchanged.
        isSelect = select;
        if (select) {
            if (null != selectImage){
                imageView.setImageDrawable(selectImage);
            }
            if (!TextUtils.isEmpty(selectTextString)) {
                textView.setText(selectTextString);
            }
            textView.setTextColor(selectTextColor);
        } else {
            imageView.setImageDrawable(normalImage);
            textView.setText(textString);
            textView.setTextColor(normalTextColor);
        }
        if (null != selectStatusListener){
            selectStatusListener.onSelectStatusChanged(isSelect);
        }
    }

    /**
     * 选中状态改变时回调
     */
    public interface OnSelectStatusChangeListener{
        void onSelectStatusChanged(boolean isSelect);
    }

    /**
     * Only the view changes; the field textString keeps its old value, so a later setSelect(false)
     * shows the old text again.
     */
    public void setTextString(String textString) {
        textView.setText(textString);
    }
}
