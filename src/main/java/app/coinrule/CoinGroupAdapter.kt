/*
 * Flattens coin-rule groups into a single list holding each group's Title followed by its rules.
 * The view type depends only on whether a row is a GetCoinRule. Title rows are plain TextViews
 * built in code, and rule rows are inflated with data binding and bound to their GetCoinRule.
 * Clicking a rule passes that rule to the callback given to the constructor.
 */
package app.coinrule

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CoinRuleBinding
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.GetCoinGroupEntity
import com.daltato.machine.machine.model.entity.GetCoinRule
import com.daltato.machine.machine.model.entity.Title

/**
 * 赚币规则分组列表：每组先显示组标题，再显示组内规则；点击规则回调 onItemClick
 */
class CoinGroupAdapter(private val onItemClick: (GetCoinRule) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A plain holder, because all row state lives in the item view and its binding.
     */
    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    /** Group titles and rules, in display order. */
    private val rows = mutableListOf<Any>()

    /**
     * Null groups lists, titles and children lists are skipped. Example: two groups, each with a
     * title and 3 rules, give 8 rows.
     */
    fun bindGroups(groups: List<GetCoinGroupEntity>?) {
        rows.clear()
        groups?.forEach { group ->
            group.title?.let { rows.add(it) }
            group.children?.let { rows.addAll(it) }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    /**
     * Any row that is not a GetCoinRule gets the title layout.
     */
    override fun getItemViewType(position: Int) = if (rows[position] is GetCoinRule) TYPE_RULE else TYPE_TITLE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_TITLE) {
            val density = parent.resources.displayMetrics.density
            return Holder(TextView(parent.context).apply {
                textSize = 16f
                // The tag stores the TextView's default colours at creation. Rebinding restores
                // them, so a recycled title does not keep an earlier group's custom colour.
                tag = textColors
                // The padding of 16, 12, 16 and 8 dp is converted to pixels. Example: at density 2
                // it becomes 32, 24, 32 and 16 px.
                setPadding((16 * density).toInt(), (12 * density).toInt(), (16 * density).toInt(), (8 * density).toInt())
            })
        }
        val binding = DataBindingUtil.inflate<CoinRuleBinding>(
            LayoutInflater.from(parent.context), R.layout.coin_rule, parent, false
        )
        return Holder(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is Title -> (holder.itemView as TextView).apply {
                text = row.text
                setTextColor(tag as ColorStateList)
                // Color.parseColor throws on an unparsable string; runCatching then keeps the
                // restored default colour.
                row.color?.let { runCatching { setTextColor(Color.parseColor(it)) } }
            }

            is GetCoinRule -> {
                // Returns the binding created by DataBindingUtil.inflate in onCreateViewHolder.
                DataBindingUtil.getBinding<CoinRuleBinding>(holder.itemView)?.apply {
                    coinRule = row
                    executePendingBindings()
                }
                // The listener is set again on every bind, so it captures the row now shown and
                // not a recycled one.
                holder.itemView.setOnClickListener { onItemClick(row) }
            }
        }
    }

    companion object {
        private const val TYPE_TITLE = 0
        private const val TYPE_RULE = 1
    }
}
