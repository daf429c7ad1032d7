/*
 * Lists the chosen areas in a RecyclerView and adds a trailing "add" cell while fewer entries than
 * the limit are present. Tapping "add" passes the current entries as SelectData to
 * SelectAreaFragment.start along with maxSelect. Tapping delete removes that entry and redraws the
 * whole list.
 */
package machine.areaselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.selectarea.SelectAreaFragment
import click.bindClick
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.usercenter.setTop.entity.SelectData
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder

class AreaMacAdapter(val activity: AppCompatActivity, private var maxSelect: Int) :
    RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * The "add" cell uses type 1. Area rows keep RecyclerView's default type, 0.
     */
    private val addViewType = 1
    var data: ArrayList<AreaMacEntity> = ArrayList()

    /**
     * The limit is 1 when any selected entry has id "1", otherwise maxSelect. For example, with
     * maxSelect 3 and that entry selected, a one-item list shows no "add" cell.
     */
    fun getLimit(): Int {
        return if (data.any {
                it.id == "1" && (it.isSelect == true)
            }) 1 else maxSelect
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (getItemViewType(position) == addViewType) {
            holder.itemView.bindClick {
                val temp = ArrayList<SelectData>()
                data.forEach {
                    temp.add(SelectData(it.id, it.name))
                }
                // Passes maxSelect, not getLimit(), so the picker's cap ignores the id "1" rule.
                SelectAreaFragment.start(activity, temp, getMaxSelect())
            }
        } else {
            holder.setText(R.id.areaName, data[position].name)
            holder.getView<View>(R.id.delete).bindClick {
                // Uses the position captured at bind time. notifyDataSetChanged rebinds every row,
                // so the later rows get their shifted positions.
                data.removeAt(position)
                notifyDataSetChanged()
            }
        }
    }

    fun getMaxSelect() = maxSelect

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder = if (viewType == addViewType) {
            BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.area_mac_add, null)
            )
        } else
            BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.area_mac_selected, null)
            )
        return baseViewHolder
    }

    override fun getItemCount(): Int {
        // An empty list shows no rows at all, not even the "add" cell.
        return if (data.size == 0) {
            0
        } else {
            // For example, with a limit of 3, two entries give 3 rows and the last is "add". Three
            // entries give 3 rows and no "add" cell.
            if (data.size < getLimit()) (data.size + 1) else data.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (data.size < getLimit()) {
            // The "add" cell sits just past the last entry, at index data.size.
            if (position == data.size) {
                return addViewType
            }
        }
        return super.getItemViewType(position)
    }
}
