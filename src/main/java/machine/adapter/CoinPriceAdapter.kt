/*
 * Binds coin price entities into list rows and tracks a chosen entry through each entity's
 * isChoose flag. setChosenPosition leaves exactly one flag set, and both getters report the first
 * flagged entry.
 */
package machine.adapter

import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.CoinPriceEntity
import app.databinding.CoinPriceBinding2
import adapter.BaseQuickAdapter2
import app.binding3.BindingViewHolder

class CoinPriceAdapter :
    BaseQuickAdapter2<CoinPriceEntity, BindingViewHolder<CoinPriceBinding2>>(R.layout.item_coin_first_price, mutableListOf()) {
    override fun convert(
        holder: BindingViewHolder<CoinPriceBinding2>,
        item: CoinPriceEntity
    ) {
        holder.binding?.setCoinPrice(item)
        holder.binding?.executePendingBindings()
    }

    fun getChosenItem(): CoinPriceEntity? {
        data.forEach {
            if (it.isChoose) {
                return it
            }
        }
        return null
    }

    fun getChosenPosition(): Int {
        data.forEachIndexed { index, coinPriceEntity ->
            if (coinPriceEntity.isChoose) {
                return index
            }
        }
        // Returns -1 when no entry is flagged, including on an empty list.
        return -1
    }

    fun setChosenPosition(position: Int) {
        data.forEach {
            it.isChoose = false
        }
        // An out-of-range position throws after every flag has already been cleared.
        data[position].isChoose = true
        notifyDataSetChanged()
    }
}
