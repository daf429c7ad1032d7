/*
 * Provides a pager title view built from an inflated layout: a title text plus a badge container
 * that holds a count. The selected and deselected callbacks switch the title between two colors.
 * The badge count is set through the badge text and read back from it. The content getters give
 * the text's edges within the strip, for indicators that size themselves to the text.
 */
package com.base.widget.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.base.http.R
import navigator.IPagerTitleView

class BadgeTextView(context: Context) : RelativeLayout(context), IPagerTitleView {
    var tvTitle: AppCompatTextView
    var tvBadgeNum: TextView
    var clBadge: ConstraintLayout

    var selectedColor = 0
    var normalColor = 0


    init {
        LayoutInflater.from(context).inflate(R.layout.view_badge_textview, this)
        tvTitle = findViewById(R.id.tv_title)
        tvBadgeNum = findViewById(R.id.tv_badge_num)
        clBadge = findViewById(R.id.cl_badge)
    }

    /**
     * 获取文字的左侧位置
     */
    val contentLeft: Int
        get() {
            val bound = Rect()
            tvTitle.paint.getTextBounds(text.toString(), 0, text.length, bound)
            val contentWidth = bound.width()
            // Centers the measured text width in the view: with left 100, width 80 and a text 40
            // pixels wide, this gives 100 + 40 - 20 = 120.
            return left + width / 2 - contentWidth / 2
        }

    /**
     * 获取文字的右侧位置
     */
    val contentRight: Int
        get() {
            val bound = Rect()
            tvTitle.paint.getTextBounds(text.toString(), 0, text.length, bound)
            val contentWidth = bound.width()
            return left + width / 2 + contentWidth / 2
        }

    /**
     * 获取文字的顶部位置
     */
    val contentTop: Int
        get() {
            val fontMetrics = tvTitle.paint.fontMetrics
            val contentHeight = fontMetrics.bottom - fontMetrics.top
            // Uses the font's full top-to-bottom height, and unlike contentLeft it adds no offset
            // for this view's top, so the value is relative to the view itself.
            return (height / 2 - contentHeight / 2).toInt()
        }

    /**
     * 获取文字的底部位置
     */
    val contentBottom: Int
        get() {
            val fontMetrics = tvTitle.paint.fontMetrics
            val contentHeight = fontMetrics.bottom - fontMetrics.top
            return (height / 2 + contentHeight / 2).toInt()
        }

    var text: CharSequence
        get() = tvTitle.text
        set(text) {
            tvTitle.text = text
        }

    fun setBadgeNum(badgeNum: Int) {
        // The container is made invisible rather than gone, so a hidden badge still takes up its
        // space; a zero or negative count hides it, but the number is still written.
        clBadge.visibility = if (badgeNum > 0) View.VISIBLE else View.INVISIBLE
        // A count of 150, for example, shows as 99+.
        tvBadgeNum.text = if (badgeNum <= 99) badgeNum.toString() else "99+"
    }

    fun getBadgeNum(): Int {
        return try {
            // Reads back whatever the badge text shows; text that is not a plain integer throws,
            // and the catch returns 0.
            Integer.parseInt(tvBadgeNum.text.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Alias for selectedColor; both names read and write the same field.
     */
    var mSelectedColor: Int
        get() = selectedColor
        set(selectedColor) {
            this.selectedColor = selectedColor
        }

    var mNormalColor: Int
        get() = normalColor
        set(normalColor) {
            this.normalColor = normalColor
        }

    override fun onDeselected(index: Int, totalCount: Int) {
        // onDeselected applies normalColor and onSelected applies selectedColor. onEnter and onLeave leave the color unchanged, so
        // there is no blending between the two.
        tvTitle.setTextColor(normalColor)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    override fun onSelected(index: Int, totalCount: Int) {
        tvTitle.setTextColor(selectedColor)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
}
