/*
 * Shows a complaint form with three mutually exclusive reason rows, a remark box with a character
 * counter, and a tip line that may end in a tappable service phone number. Intent extras are
 * copied into the view model in onAttach; onViewCreated then fills the static content, wires the
 * listeners and asks for the reason list, while the observers in onViewReady fill the list and
 * labels and handle the submit result. The rows and the submit button share viewModel.status: a
 * fixed value for two rows, or an empty one that makes submit send the keys of the selected list
 * items. A result message posts the user id on the message bus and shows a success dialog that
 * closes the activity.
 */
package complaint

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.base3.MachineFragment
import bus.MessageBus
import app.machine.MachineCache
import com.daltato.machine.R
import com.daltato.machine.machine.report.entity.ReportFalseInfoEntity
import com.daltato.machine.widget.MyFlexboxLayoutManager
import app.dialog6.CommentDialog
import app.dialog6.CommentDialogs
import app.model.InfoIdHolder
import click.clicks
import lib.base.ext.gone as setGone
import lib.base.ext.visible as setVisible
import kotlinx.android.synthetic.main.fragment_complaint.*
import app.report.ReportFalseAdapter
import com.chad.library.adapter.base.BaseQuickAdapter as BaseListAdapter
import report.ReportViewModel
import app.permission3.TextObservables
import v1.ClickTracker
import ads.MachineTypeHelper
import ads.PhoneDialer

class ComplaintFragment : MachineFragment() {

    /**
     * Item clicks flip the tapped entity's selection; the adapter is created on first use, in
     * setupContent.
     */
    private val reportAdapter: ReportFalseAdapter by lazy {
        ReportFalseAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                toggleItemSelected(adapter, view, position)
            }
        }
    }

    private val viewModel: ReportViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // These are read in onAttach so reportId is already set when setupContent checks the
        // machine type.
        viewModel.reportId = activityIntent?.getStringExtra("KEY_TYPE")
        viewModel.userId = activityIntent?.getStringExtra("KEY_DATA")
        initViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_complaint, container, false)
    }

    @SuppressLint("SetTextI18n", "NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("投诉")

        // Order matters: the adapter is attached before any reason list arrives, and loadData2
        // turns the progress indicator on only after the views exist.
        setupContent()

        initViews()

        loadData2()
    }



    private fun setupContent() {
        // For the recruit type, the first and third rows get different labels; the observers for
        // completed and address can replace them later.
        if (MachineTypeHelper.isRecruit(viewModel.reportId)) {
            tvReason.text = ("招聘方已找到司机/机手")
            tv_reason2.text = ("司机/机手信息位置错误")
        }

        val ssb = SpannableStringBuilder()
        ssb.append("恶意投诉将会封号，请谨慎投诉！")

        val phone = MachineCache.getServicePhone()
        if (!phone.isNullOrBlank()) {
            ssb.append("为提高沟通效率，建议您拨打客服电话:")

            val color = ContextCompat.getColor(requireContext(), R.color.machine_case)
            val foregroundSpan = ForegroundColorSpan(color)
            // start1 and end2 both hold the builder length before the phone is appended, so the
            // color and the click both cover only the number. For example, with a 30-character
            // prefix and an 11-digit phone, both spans cover 30 to 41.
            val start1 = ssb.length

            // Tapping the phone number opens the dialer
            val span2 = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    PhoneDialer.dial(requireActivity(), phone)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }

            val end2 = ssb.length
            ssb.append(phone)
            ssb.setSpan(span2, end2, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.setSpan(foregroundSpan, start1, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val str = SpannedString(ssb)

        tvTips?.run {
            text = str
            // A ClickableSpan only gets taps with LinkMovementMethod; the transparent highlight
            // hides the pressed-link background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }

        // The first row starts selected, with the list still visible until a row is tapped.
        checkbox1.isSelected = true

        mRecyclerView.layoutManager = MyFlexboxLayoutManager(requireContext())
        mRecyclerView.setAdapter(reportAdapter)
    }



    private fun loadData2() {
        // The indicator stays until onListLoaded gets the reason list.
        setProgressVisible(true)
        viewModel.loadReasons()
    }

    private fun onListLoaded(list: List<ReportFalseInfoEntity>) {
        setProgressVisible(false)
        // replaceData gets a mutable copy, so the adapter never holds the list the LiveData
        // delivered.
        reportAdapter.replaceData(list.toMutableList())
    }


    @SuppressLint("SetTextI18n")
    private fun initViews() {

        ll_report1.setOnClickListener {
            onCompletedClick(it)
        }

        ll_report3.setOnClickListener {
            onAddressClick(it)
        }

        ll_report2.setOnClickListener {
            onOtherClick(it)
        }

        subscribeDisposable(TextObservables.observeText(etRemark)) { onRemarkChanged(it) }

        tv_mytel.text = viewModel.token.orEmpty()

        tvOk.clicks {
            // The progress indicator stays until onSubmitResult, or a refusal's message, hides it.
            setProgressVisible(true)
            // Without a fixed reason, the keys of the selected list items are submitted
            if (viewModel.status.isBlank() || checkbox2.isSelected) {
                // Item keys are joined with commas, and a null key adds an empty entry. For
                // example, selected keys "2" and null give "2,".
                val reason = reportAdapter.data
                    .filter { it.isSelected }
                    .joinToString(",") { it.key.orEmpty() }
                viewModel.status = reason
            }
            viewModel.remark = etRemark.text.toString()
            viewModel.submit()
        }
    }

    override fun onViewReady() {
        // Each LiveData goes to one handler, and this fragment is the lifecycle owner, so updates
        // stop when it is destroyed.
        viewModel.reasonList.observe(this) { onListLoaded(it.orEmpty()) }

        viewModel.completed.observe(this) { showReason(it) }

        viewModel.address.observe(this) { showSecondaryReason(it) }

        viewModel.message.observe(this) { onSubmitResult(it) }
    }

    private fun showReason(it: String) {
        tvReason.text = it
    }

    private fun showSecondaryReason(it: String) {
        tv_reason2.text = it
    }

    private fun onSubmitResult(it: String) {
        setProgressVisible(false)

        // The user id is posted before the dialog is shown, so listeners hear of the complaint
        // even if the dialog is never dismissed.
        MessageBus.get(null).channel(InfoIdHolder::class.java).post(InfoIdHolder(viewModel.userId))

        CommentDialogs.createSuccessDialog(baseActivity, it) {
            onResultDismissed(it)
        }
    }

    private fun onResultDismissed(it: CommentDialog) {
        it.dismiss()
        finishActivity()
    }

    private fun onRemarkChanged(s: String) {
        viewModel.remark = s
        // This only counts characters: "hello" gives "5/500", and nothing here limits the length.
        tvContentLength.text = "${s.length}/500"
    }

    private fun onOtherClick(it: View) {
        ClickTracker.trackClick(it)
        checkbox1.isSelected = false
        checkbox2.isSelected = true
        checkbox3.isSelected = false


        mRecyclerView.setVisible()
        // An empty status makes the submit click build the status from the list selection.
        viewModel.status = ""
    }

    private fun onAddressClick(it: View) {
        ClickTracker.trackClick(it)
        checkbox1.isSelected = false
        checkbox2.isSelected = false
        checkbox3.isSelected = true
        // A fixed status with checkbox2 cleared means any items still selected in the hidden list
        // are not submitted.
        viewModel.status = "address"

        mRecyclerView.setGone()
    }

    private fun onCompletedClick(it: View) {
        ClickTracker.trackClick(it)
        checkbox1.isSelected = true
        checkbox2.isSelected = false
        checkbox3.isSelected = false
        viewModel.status = "completed"

        mRecyclerView.setGone()
    }

    private fun toggleItemSelected(
        adapter: BaseListAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // A position whose item is not a ReportFalseInfoEntity is ignored; otherwise only that row
        // is redrawn.
        val item = adapter.data[position] as? ReportFalseInfoEntity ?: return
        item.isSelected = !item.isSelected
        adapter.notifyItemChanged(position)
    }
}
