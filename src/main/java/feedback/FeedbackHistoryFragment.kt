/*
 * Fragment reached by router path that lists the user's past feedback. onViewCreated attaches the
 * adapter and starts the load, and onViewReady observes the history LiveData, whose non-empty
 * lists replace the adapter's data. Tapping an eligible entry marks it read on screen at once and
 * then tells the server through the view model.
 */
package feedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.base3.MachineFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.HistoryFeedBackEntity

@Route(path = "/machine/report/history")
class FeedbackHistoryFragment : MachineFragment() {
    private val viewModel by viewModels<FeedbackHistoryViewModel>()

    /**
     * Created on first access and then kept, so if the view is recreated the same adapter and its
     * data are reattached.
     */
    private val adapter by lazy {
        val adapter = FeedbackHistoryAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                if (data[position].status == "1") {
                    data[position].is_read = "1"
                    notifyItemChanged(position)
                    viewModel.markHistoryRead(data[position].id)
                }

            }
        }
        return@lazy adapter
    }

    override fun onViewReady() {
        super.onViewReady()
        viewModel.history.observe(this, this::onHistoryChanged)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is registered in onAttach, before any view exists.
        bindViewModels(viewModel)
    }




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.history_feedback_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("历史反馈")
        val historyListVIew = requireView().findViewById<RecyclerView>(R.id.historyList)
        historyListVIew.adapter = adapter
        // A fresh load is started each time the view is created.
        viewModel.loadHistory()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun onHistoryChanged(historyFeedBackEntities: List<HistoryFeedBackEntity>?) {
        // A null or empty result is ignored, so the adapter keeps whatever rows it already shows.
        if ((historyFeedBackEntities?.size ?: 0) > 0) {
            adapter.setList(historyFeedBackEntities)
        }
    }
}
