/*
 * Builds a title bar from an inflated layout with a back icon, a title and a right-hand area
 * holding text and an icon. The init block inflates the layout and finds the child views, then the
 * XML-aware constructors copy the title, icons and right text from the TitleBar attributes. By
 * default the back icon finishes the hosting Activity, and callers can replace that or add a click
 * handler for the right area.
 */
package com.daltato.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

class TitleBar : RelativeLayout {


    private val titleText: TextView
    private val backButton: ImageView
    private val rightText: TextView
    private val rightImage: ImageView
    private val rightContent: LinearLayout
    /**
     * Loops only over the attributes actually set in XML; for the icon attributes a resource id of
     * -1 means none was given, so the layout's image stays.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        val count = typedArray.indexCount
        if (count >= 0) {
            for (i in 0 until count) {
                val index = typedArray.getIndex(i)
                if (index == R.styleable.TitleBar_title) {
                    titleText.text = typedArray.getText(index)
                } else if (index == R.styleable.TitleBar_back_icon) {
                    val resId = typedArray.getResourceId(index, -1)
                    if (resId != -1) {
                        backButton.setImageResource(resId)
                    }
                } else if (index == R.styleable.TitleBar_right_icon) {
                    val resId = typedArray.getResourceId(index, -1)
                    if (resId != -1) {
                        rightImage.setImageResource(resId)
                    }
                } else if (index == R.styleable.TitleBar_right_text) {
                    rightText.text = typedArray.getText(index)
                }
            }
        }
        // The typed array must be recycled after reading and can't be used again.
        typedArray.recycle()
    }

    /**
     * Requires the view's context to be an Activity, since it is cast directly.
     */
    private fun finishActivity(mBarView: TitleBar, viewUnits: View?) {
        (mBarView.context as Activity).finish()
    }

    /**
     * This constructor reads no attributes, so the layout's defaults stay.
     */
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    /**
     * Replaces the default listener set in init, so the Activity is no longer finished unless the
     * new listener does it.
     */
    fun setOnBackClickListener(onClickListener: OnClickListener) {
        backButton.setOnClickListener(onClickListener)
    }




    fun setOnRightContentClickListener(onClickListener: OnClickListener) {
        rightContent.setOnClickListener(onClickListener)
    }

    /**
     * Kotlin runs this block after the superclass constructor and before each secondary
     * constructor body, so the views exist when applyAttributes runs.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this)
        titleText = findViewById<View>(R.id.tvTitle) as TextView
        backButton = findViewById<View>(R.id.ivBack) as ImageView
        rightImage = findViewById<View>(R.id.ivRightImage) as ImageView
        rightText = findViewById<View>(R.id.tvRightText) as TextView
        rightContent = findViewById<View>(R.id.llRightContent) as LinearLayout
        backButton.setOnClickListener(OnClickListener{ finishActivity(this, it) })
    }

}
