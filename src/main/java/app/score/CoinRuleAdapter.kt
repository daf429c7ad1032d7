/*
 * Shows each GetCoinRule in the coin_rule layout through data binding, starting from an empty
 * list.
 */
package app.score

import app.binding3.BindingViewHolder
import app.databinding.CoinRuleBinding
import com.daltato.machine.machine.model.entity.GetCoinRule
import adapter.BaseQuickAdapter2

class CoinRuleAdapter : BaseQuickAdapter2<GetCoinRule, BindingViewHolder<CoinRuleBinding>>(R.layout.coin_rule, ArrayList()) {
    override fun convert(holder: BindingViewHolder<CoinRuleBinding>, item: GetCoinRule) {
        // If the holder has no binding, the row is left unbound.
        holder.binding?.coinRule = item
        // Applies the binding right away, so a recycled row does not briefly show the previous
        // rule.
        holder.binding?.executePendingBindings()
    }
}
