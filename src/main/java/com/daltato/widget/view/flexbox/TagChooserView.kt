/*
 * Builds a vertical chooser with a title line above a wrapping flex row of tag chips, driven by
 * the TagInfo records passed to setData. setData clears the previous state. addTagViews then
 * creates one TagView per record, stores the record id in the view tag, and collects the ids of
 * preselected records into selectedId. A click goes through onTagClick into the multiple- or
 * single-selection handler, which updates selectedId and the chip's selected state, and then
 * onItemClick receives the matching record. In radio-input mode an InputTagView is placed first in
 * the row and mirrors the chosen tag, and getSelectTagInfoList then reports that input instead of
 * the selected chips. The chooser type should be set before setData, because chips are sized
 * according to it when they are built.
 */
package com.daltato.widget.view.flexbox

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.IBinder
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import click.clicks
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import corner.CornerBuilder
import app.ui.display.DensityUtils
import toast.Toaster
import v1.ClickTracker

/**
 * 标签选择控件：标题 + 流式标签列表，支持单选、多选和单选输入三种模式
 */
class TagChooserView : LinearLayout {

    val className = TagChooserView::class.simpleName

    /**
     * Side margin in pixels for both the title and the flex row, computed once from 16dp using the
     * view's context.
     */
    val horizontalPadding: Int = DensityUtils.dpToPx(context, 16f)

    //    标签可选类型
    private var chooseType: ChooseType = ChooseType.SINGLE_CHOICE

    //    标签列表头布局
    private var chooserTitle = ""

    /*
        public constructor
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Children stack top to bottom: the title first, then the flex row added by initViews.
        orientation = VERTICAL
        initViews()
        // Property initializers run before this constructor body, so topView is still false here
        // and the top padding is 0; setTopView reapplies the padding with 12dp on top when it is
        // enabled.
        setPadding(
            0,
            if (topView) DensityUtils.dpToPx(context, 12f) else 0,
            0,
            DensityUtils.dpToPx(context, 4f)
        )
        // Tapping the chooser background makes it focusable and takes focus; if the number field
        // in the input tag held focus, its focus listener then hides the keyboard.
        setOnClickListener { v ->
            ClickTracker.trackViewOnClick(v)
            v.isFocusable = true
            v.isFocusableInTouchMode = true
            v.requestFocus()
        }
    }

    /**
     * Created on first access in initViews; titleColor is already set by then, while chooserTitle
     * is still empty and is filled in later by setChooserTitle.
     */
    private val mTitleView: AppCompatTextView by lazy {
        AppCompatTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            text = chooserTitle
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {

                setMargins(
                    horizontalPadding,
                    0,
                    horizontalPadding,
                    DensityUtils.dpToPx(context, 12f)
                )
            }
            setTextColor(titleColor)
        }
    }

    /**
     * Wrapping row that holds every tag chip and, in radio-input mode, the input tag at index 0;
     * findTagView and deselectAll walk its children.
     */
    private val mFlexboxLayout: FlexboxLayout by lazy {
        FlexboxLayout(context).apply {
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.CENTER
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(horizontalPadding, 0, horizontalPadding, 0)
            }
        }
    }

    /**
     * A single instance reused across setData calls: clearAll removes it from the row, and
     * addTagViews inserts it again when the type is RADIO_INPUT.
     */
    private val mInputTagView: InputTagView by lazy {
        InputTagView(context)
    }

    private fun initViews() {
        addView(mTitleView)
        addView(mFlexboxLayout)
    }

    /**
     * Invoked after each chip click, once the selection state is updated, with the record whose id
     * matches the chip tag, or null if none matches.
     */
    var onItemClick: ((tagInfo: TagInfo?) -> Unit)? = null

    //    标签的父id pid 获取输入单号
    private var pid: String = ""


    //    是否带标题首行填充
    private var topView = false

    /**
     * Only changes the padding; call it after construction to get the 12dp top padding, while the
     * bottom stays 4dp.
     */
    fun setTopView(topView: Boolean) {
        this.topView = topView
        setPadding(
            0,
            if (topView) DensityUtils.dpToPx(context, 12f) else 0,
            0,
            DensityUtils.dpToPx(context, 4f)
        )
    }


    /**
     * Resets the records, the selection and pid, and removes every child of the row including the
     * input tag; the title and the chooser type are left as they are.
     */
    fun clearAll() {
        mTagInfoList.clear()
        selectedId.clear()
        pid = ""
        mFlexboxLayout.removeAllViews()
    }


    //    取消所有选框 设置selected 为false
    fun deselectAll() {
        if (mFlexboxLayout.childCount <= 0) {
            return
        }
        // Clears only the visual state of every child, including the input tag view; selectedId is
        // not touched here, so callers update it themselves.
        for (i in 0 until mFlexboxLayout.childCount) {
            mFlexboxLayout.getChildAt(i)?.isSelected = false
        }
    }

    /**
     * Linear search by id; if ids repeat, the first record in list order wins.
     */
    private fun findTagInfo(tagStr: String): TagInfo? {
        return mTagInfoList.find {
            it.id == tagStr
        }
    }

    private fun findTagView(tagID: String): View? {
        if (mFlexboxLayout.childCount <= 0) {
            return null
        }
        for (i in 0 until mFlexboxLayout.childCount) {
            val childAt = mFlexboxLayout.getChildAt(i)
            if (childAt != null) {
                // Matches on the chip tag, which addTagViews sets to the record id; the input tag
                // view itself carries no tag, so it never matches.
                val tag = childAt.tag?.toString()
                if (tag == tagID) {
                    return childAt
                }
            }
        }
        return null
    }

    /**
     * Limit read only in multiple-choice mode, through isSelectLimitReached.
     */
    private var maxSelectCount = 1

    fun setChooserSelectCount(selectCount: Int) {
        // Zero or negative counts are ignored, and the previous limit is kept.
        if (selectCount > 0) {
            maxSelectCount = selectCount
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }


    fun getChooserTitle() = chooserTitle

    fun setChooserTitle(title: String) {
        chooserTitle = title
        mTitleView.text = chooserTitle
        // An empty title does not hide the title view; only setTitleVisibility(false) does.
        if (title.isNotEmpty()) {
            setTitleVisibility(true)
        }
    }

    /**
     * Chips built by the next setData are sized by the new type, while existing chips keep their
     * size; clicks read the type at click time, so handlers switch at once.
     */
    fun setChooserType(chooseType: ChooseType) {
        this.chooseType = chooseType
    }

    /**
     * Records from the last setData, in display order; selection is tracked separately in
     * selectedId by id.
     */
    private var mTagInfoList = mutableListOf<TagInfo>()

    /**
     * id 标签的id
     * pid 搜索输入单号需要返回的字段
     * selected 默认选中标签
     * isInputType 是否是单号类型
     * text 展示标签
     */
    fun setData(list: MutableList<TagInfo>) {
        // clearAll runs first, so calling setData again replaces the chips rather than appending
        // to them.
        clearAll()
        // The records are copied into the internal list, so later changes to the caller's list do
        // not add or remove chips, though the record objects themselves are shared.
        mTagInfoList.addAll(list)
        // An empty list leaves the row empty, with no input tag even in radio-input mode.
        if (mTagInfoList.isEmpty()) {
            return
        }
        addTagViews()
    }

    fun setTitleVisibility(isVisible: Boolean) {
        mTitleView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * id 标签的id
     * pid 搜索输入单号需要返回的字段
     * selected 默认选中标签
     * isInputType 是否是单号类型
     * text 展示标签
     */
    data class TagInfo(
        var pid: String = "",
        val id: String = "",
        var text: String = "",
        var inputText: String? = null,
        var isSelect: Boolean = false,
        var isInputType: InputKind = InputKind.INPUT_NONE
    )

    /**
     * INPUT_VALUE records show their text as a fixed value in the input tag; INPUT_TYPE and
     * INPUT_NONE records both show their text as the unit label next to an editable number.
     */
    enum class InputKind {
        INPUT_NONE, INPUT_TYPE, INPUT_VALUE
    }


    /**
     * Applied once, when the title view is created.
     */
    private var titleColor = Color.parseColor("#D9000000")


    /** 标签view */
    class TagView(context: Context) : AppCompatTextView(context) {
        //        设置背景和焦点状态的背景
        private fun initBackground() {
            // Builds the rounded background from the shared companion colours; the 4dp radius is
            // converted to pixels before being passed as a float.
            background = CornerBuilder().apply {
                setBackgroundAndBorder(tagBgColor, tagBorderColor)
                setSelectedColor(selectedTextColor)
                setUnselectedColor(unselectedTextColor)
                setRadius(
                    DensityUtils.dpToPx(context, 4f)
                        .toFloat()
                )
            }.build()
        }

        // Overridden so every selection change, whether from a click, deselectAll or addTagViews,
        // also switches the text colour and weight: bold when selected, normal otherwise.
        override fun setSelected(selected: Boolean) {
            super.setSelected(selected)

            if (selected) {
                setTextColor(selectedTextColor)
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                setTextColor(unselectedTextColor)
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }

        init {
            initBackground()
            maxLines = 1
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            ellipsize = TextUtils.TruncateAt.END
            minHeight = DensityUtils.dpToPx(context, 36f)
            setPadding(
                DensityUtils.dpToPx(context, 12f),
                0,
                DensityUtils.dpToPx(context, 12f), 0
            )
            // Default size is wrap-content width by a fixed 36dp height, with 8dp gaps to the
            // right and below; addTagViews replaces these params with a fixed 78dp width in
            // multiple-choice mode.
            layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dpToPx(context, 36f)
            ).apply {
                setMargins(
                    0,
                    0,
                    DensityUtils.dpToPx(context, 8f),
                    DensityUtils.dpToPx(context, 8f)
                )
            }
            gravity = Gravity.CENTER
            // Runs the setSelected override, so a new chip starts with the unselected colour and
            // normal weight.
            isSelected = false
        }
    }

    /** 单选输入模式的标签：输入框 + 单位文本 */
    class InputTagView(context: Context) : LinearLayout(context) {

        /**
         * Number field that starts non-focusable; setInput toggles focus and clickability
         * together, so typing is possible only after showTypeInput.
         */
        private val mInputView: AppCompatEditText by lazy {
            AppCompatEditText(context, null, android.R.attr.editTextStyle).apply {
                maxLines = 1
                setPadding(
                    DensityUtils.dpToPx(context, 12f),
                    DensityUtils.dpToPx(context, 7f),
                    DensityUtils.dpToPx(context, 12f),
                    DensityUtils.dpToPx(context, 7f)
                )
                layoutParams =
                    LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Weight 1 lets the field take whatever width the unit label leaves inside
                        // the 130dp input tag.
                        weight = 1f
                    }
//                    输入文本 字号
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                hint = "请输入"
                minWidth = DensityUtils.dpToPx(context, 55f)
                minHeight = DensityUtils.dpToPx(context, 22f)
                background = null
                gravity = Gravity.CENTER_VERTICAL
//                对应数字软键盘
                inputType = InputType.TYPE_CLASS_NUMBER
//                    限制长度
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(7))
                isFocusable = false
                isClickable = false
                isFocusableInTouchMode = false
            }
        }
        /**
         * Unit label to the right of the number; requestInput treats an empty label as no unit
         * chosen.
         */
        private val mInputTypeView: AppCompatTextView by lazy {
            AppCompatTextView(context).apply {
                // 设置单行
                maxLines = 1
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                ).apply {
                    setMargins(
                        DensityUtils.dpToPx(context, 4f),
                        DensityUtils.dpToPx(context, 7f),
                        DensityUtils.dpToPx(context, 12f),
                        DensityUtils.dpToPx(context, 7f)
                    )
                }
                this.text = ""
                ellipsize = TextUtils.TruncateAt.END
                setTextColor(Color.parseColor("#A6000000"))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
        }


        /**
         * Last value passed to setInput; getInputData reads it to decide whether typed text is
         * returned and which InputKind to report.
         */
        private var inputEnabled = false

        fun setInput(isEnabled: Boolean) {
            inputEnabled = isEnabled
            // If focusability already matches, nothing else changes; inputEnabled above has still
            // been updated.
            if (mInputView.isFocusableInTouchMode == isEnabled){
                return
            }
            mInputView.isFocusable = isEnabled
            mInputView.isClickable = isEnabled
            mInputView.isFocusableInTouchMode = isEnabled

            if (!isEnabled) {
                // The keyboard is hidden only when the field is attached to a window and therefore
                // has a token.
                mInputView.windowToken?.let { hideKeyboard(it) }
            }
        }


        init {
            applyBackground()
            setOrientation(HORIZONTAL)
            setGravity(Gravity.CENTER_VERTICAL)
            addView(mInputView)
            addView(mInputTypeView)
            layoutParams = FlexboxLayout.LayoutParams(
                DensityUtils.dpToPx(context, 130f),
                DensityUtils.dpToPx(context, 36f),
            ).apply {
                setMargins(
                    0, 0,
                    DensityUtils.dpToPx(context, 8f),
                    DensityUtils.dpToPx(context, 8f)
                )
            }
            // Taps on the container and on the field both go to requestInput.
            this.clicks {
                requestInput()
            }
            mInputView.clicks {
                requestInput()
            }
            // Losing focus, for example when the chooser itself takes focus, hides the soft
            // keyboard.
            mInputView.setOnFocusChangeListener { v, hasFocus ->
                ClickTracker.trackFocusChange(v, hasFocus)
                if (!hasFocus) {
                    hideKeyboard(mInputView.windowToken)
                }
            }
        }

        // 输入框为空时：未选择单位则提示，否则让输入框获取焦点
        private fun requestInput() {
            // A field that already holds text is left alone, so further taps do nothing once a
            // number is entered.
            val inputStr = mInputView.text?.toString() ?: ""
            if (inputStr.isNotEmpty()) {
                return
            }
            // showValueInput clears the label, so in value mode an empty field makes a tap show
            // the toast instead of focusing.
            if (mInputTypeView.text.isEmpty()) {
                Toaster(context).show("请选择单位")
                return
            }
            // Focus succeeds only after setInput(true) has made the field focusable.
            mInputView.requestFocus()
        }

        private fun applyBackground() {
            background = CornerBuilder().apply {
                setBackgroundAndBorder(tagBgColor, tagBorderColor)
                setSelectedColor(selectedTextColor)
                setUnselectedColor(unselectedTextColor)
                setRadius(
                    DensityUtils.dpToPx(context, 4f)
                        .toFloat()
                )
            }.build()
        }

        /**
         * HIDE_NOT_ALWAYS keeps a keyboard that was shown with the forced flag.
         */
        fun hideKeyboard(token: IBinder) {
            val imm =
                context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        /**
         * Shows type as the unit label, stores the tag id on the field, clears earlier input and
         * enables typing; an empty type makes the label INVISIBLE, so it still takes its layout
         * space.
         */
        fun showTypeInput(type: String, tagStr: String) {
            if (type.isNotEmpty()) {
                mInputTypeView.visibility = View.VISIBLE
                mInputTypeView.text = type
            } else {
                mInputTypeView.visibility = View.INVISIBLE
                mInputTypeView.text = type
            }
            mInputView.gravity = Gravity.LEFT
            mInputView.tag = tagStr
            mInputView.text?.clear()
            setInput(true)
        }

        /**
         * Puts the value itself in the field, clears the unit and disables typing; empty strings,
         * as handleSingleSelection passes on deselect, leave the field empty.
         */
        fun showValueInput(type: String, tagStr: String) {
            mInputTypeView.visibility = View.INVISIBLE
            mInputTypeView.text = ""
            mInputView.setText(type)
            mInputView.tag = tagStr
            mInputView.gravity = Gravity.LEFT
            setInput(false)
        }

        /**
         * Builds a record from the field: the id comes from the field tag and the text from the
         * unit label. Example in typing mode: unit kg, typed 12 and tag a1 give id a1, text kg,
         * inputText 12 and INPUT_TYPE, while typed 0 or nothing gives null. In value mode the
         * label is empty, so text is empty and inputText is null, with INPUT_VALUE.
         */
        fun getInputData(): TagInfo? {
            val text = mInputTypeView.text?.toString()
            val inputStr = if (inputEnabled) {
                val str = mInputView.text?.toString()
                if (str.isNullOrEmpty() || str == "0"){
                    return null
                }
                str
            } else null
            // pid is left empty here; getSelectTagInfoList fills it from the chooser.
            return TagInfo(
                "",
                mInputView.tag?.toString() ?: "",
                text ?: "",
                inputText = inputStr,
                false,
                if (inputEnabled) InputKind.INPUT_TYPE else InputKind.INPUT_VALUE
            )
        }

        /**
         * Used by addTagViews to restore a saved number after showTypeInput has cleared the field.
         */
        fun setInputText(text: String) {
            mInputView.setText(text)
        }
    }


    /**
     * 添加每个标签view
     */
    private fun addTagViews() {
        // The first selected record is captured during the loop, so the input tag can be set up
        // after all chips exist.
        var selectedText = ""
        var selectedTagId = ""
        var selectedInputText = ""
        var hasInputType = false
        var isInputValue = false

        for (any in mTagInfoList) {
            // pid comes from the first record with a non-empty pid; later records cannot change
            // it.
            if (pid.isEmpty()) {
                pid = any.pid
            }

            val textView = TagView(context).apply {
//            设置选中样式
                text = any.text
                isSelected = any.isSelect
                tag = any.id
                // Multiple-choice chips get a fixed 78dp width and narrower 4dp side padding, so
                // all of them are the same width and longer text is ellipsized.
                if (isMultipleChoice()) {
                    layoutParams =
                        FlexboxLayout.LayoutParams(
                            DensityUtils.dpToPx(context, 78f),
                            DensityUtils.dpToPx(context, 36f)
                        ).apply {
                            setMargins(
                                0,
                                0,
                                DensityUtils.dpToPx(context, 8f),
                                DensityUtils.dpToPx(context, 8f)
                            )
                        }
                    setPadding(
                        DensityUtils.dpToPx(context, 4f),
                        0, DensityUtils.dpToPx(context, 4f), 0
                    )
                }
            }
            if (any.isSelect) {
                // 记录第一个选中的标签
                if (selectedText.isEmpty()) {
                    selectedInputText = any.inputText ?: ""
                    selectedText = any.text
                    selectedTagId = any.id
                    isInputValue = any.isInputType == InputKind.INPUT_VALUE
                }
                // Every preselected id enters selectedId, even in single-choice mode, so several
                // chips can start selected.
                selectedId.add(any.id)
            }
            // A single INPUT_TYPE record anywhere in the list is enough to switch the whole
            // chooser to radio input after the loop.
            if (any.isInputType == InputKind.INPUT_TYPE) {
                hasInputType = true
            }

            // The selection is updated before onItemClick runs, so the callback can read the new
            // state through getSelectTagInfoList.
            textView.setOnClickListener {
                ClickTracker.trackViewOnClick(it)
                onTagClick(textView)
                onItemClick?.invoke(findTagInfo(it.tag?.toString() ?: ""))
            }
            mFlexboxLayout.addView(
                textView
            )
        }

        // Overrides any type set earlier with setChooserType, and stays until it is changed again.
        if (hasInputType) {
            setChooserType(ChooseType.RADIO_INPUT)
        }
        if (mTagInfoList.size > 0 && isRadioInput()) {
            // The input tag goes first in the row, ahead of all chips.
            mFlexboxLayout.addView(mInputTagView, 0)
            // With a preselected record the input tag mirrors it. Example: a first selected record
            // with text kg, INPUT_TYPE and inputText 5 gives unit label kg and field 5; an
            // inputText of 0 leaves the field empty.
            if (selectedText.isNotEmpty()) {
                if (isInputValue) {
                    mInputTagView.showValueInput(selectedText, selectedTagId)
                } else {
                    mInputTagView.showTypeInput(selectedText, selectedTagId)
                }
                if (selectedInputText.isNotEmpty() && selectedInputText != "0") {
                    // Must run after showTypeInput, which clears the field.
                    mInputTagView.setInputText(selectedInputText)
                }
                findTagView(selectedTagId)?.isSelected = true
                selectedId.add(selectedTagId)
            } else if (mTagInfoList.size == 1) {
                val singleTag = mTagInfoList[0]
                if (singleTag.isInputType == InputKind.INPUT_VALUE) {
                    mInputTagView.showValueInput(singleTag.text, singleTag.id)
                } else {
                    mInputTagView.showTypeInput(singleTag.text, singleTag.id)
                }
                val inputText = singleTag.inputText
                if (!inputText.isNullOrEmpty() && inputText != "0") {
                    mInputTagView.setInputText(inputText)
                }
                val tagView = findTagView(singleTag.id)
                tagView?.isSelected = true
                selectedId.add(singleTag.id)
                mFlexboxLayout.removeView(tagView)
            }
        }
    }

    private fun onTagClick(v: TagView) {
        val tagStr = v.tag?.toString() ?: ""
        // Selection is read from selectedId, which the handlers update together with each chip's
        // view state.
        val isSelect = selectedId.contains(tagStr)
        if (isMultipleChoice()) {
            handleMultipleSelection(v, tagStr, isSelect)
        } else {
            handleSingleSelection(v, tagStr, isSelect)
        }
    }

    /**
     * Example with a limit of 2: with ids a and b selected, tapping c shows the limit toast and
     * changes nothing; tapping a removes it, after which c can be added.
     */
    private fun handleMultipleSelection(v: TagView, tagStr: String, isSelect: Boolean) {
        if (isSelect) {
            selectedId.remove(tagStr)
            findTagView(tagStr)?.isSelected = false
        } else if (isSelectLimitReached()) {
            Toast.makeText(context, "最多可选" + maxSelectCount + "个标签", Toast.LENGTH_SHORT).show()
        } else {
            selectedId.add(tagStr)
            v.isSelected = true
        }
    }

    private fun handleSingleSelection(v: TagView, tagStr: String, isSelect: Boolean) {
        // Toggle: tapping the selected chip leaves nothing selected, and tapping another moves the
        // selection to it; deselectAll also clears the input tag view's own selected flag.
        deselectAll()
        v.isSelected = !isSelect
        selectedId.clear()
        if (v.isSelected) {
            selectedId.add(tagStr)
        }
        // In radio-input mode the input tag follows the chip: a value record shows as a fixed
        // value, any other as a unit label with an empty field, and deselecting empties the input
        // tag.
        if (isRadioInput()) {
            if (v.isSelected) {
                val tag = findTagInfo(tagStr)
                if (tag?.isInputType == InputKind.INPUT_VALUE) {
                    mInputTagView.showValueInput(v.text.toString(), tagStr)
                } else {
                    mInputTagView.showTypeInput(v.text.toString(), tagStr)
                }
            } else {
                mInputTagView.showValueInput("", "")
            }
        }
    }



    /**
     * Ids of the currently selected records in click order; read by getSelectTagInfoList outside
     * radio-input mode and by isSelectLimitReached.
     */
    private var selectedId = mutableListOf<String>()




    private fun isMultipleChoice(): Boolean {
        return chooseType == ChooseType.MULTIPLE_CHOICE
    }

    private fun isRadioInput(): Boolean {return chooseType == ChooseType.RADIO_INPUT}



    /**
     * Outside radio-input mode, returns the records whose ids are in selectedId, in the order
     * given to setData rather than click order. In radio-input mode, returns at most one record
     * built from the input tag, with the chooser's pid and an empty inputText turned to null; the
     * list is empty when the typed number is missing or 0.
     */
    fun getSelectTagInfoList(): MutableList<TagInfo> {
        val tmepList = mutableListOf<TagInfo>()
        mTagInfoList.filterTo(tmepList) { tag ->
            selectedId.contains(tag.id)
        }
        if (isRadioInput()) {
            tmepList.clear()
            mInputTagView.getInputData()?.apply {
                pid = this@TagChooserView.pid
                if (inputText == ""){
                    inputText = null
                }
            }?.also { tmepList.add(it) }
        }

        return tmepList
    }



    enum class ChooseType(desc: String) {
        SINGLE_CHOICE("单选"), MULTIPLE_CHOICE("多选"), RADIO_INPUT("单选输入类型");
    }


    /**
     * Shared by every TagView and InputTagView, so all chips use the same colours.
     */
    companion object {
        private var tagBgColor = Color.parseColor("#FFE5F4FF")
        private var tagBorderColor = Color.parseColor("#FFF5F6FA")
        private var selectedTextColor = Color.parseColor("#FF0092FF")
        private var unselectedTextColor = Color.parseColor("#D9000000")
    }

    /**
     * True once the number of selected ids reaches maxSelectCount; with the default limit of 1, a
     * single selection already counts as full.
     */
    fun isSelectLimitReached(): Boolean{
        if (selectedId.size >= maxSelectCount){
            return true
        }
        return false
    }
}
