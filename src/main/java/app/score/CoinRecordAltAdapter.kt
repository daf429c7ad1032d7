/*
 * Shows the same record fields as CoinRecordAdapter in the coin_record_alt layout, but presents
 * the coin amount as a gain and loads the icon with a default drawable.
 */
package app.score

import com.daltato.machine.machine.usercenter.score.entity.CoinRecordInfoEntity
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder
import image.transcode.ImageLoader
import adapter.BaseQuickAdapter2

class CoinRecordAltAdapter : BaseQuickAdapter2<CoinRecordInfoEntity, BaseViewHolder>(R.layout.coin_record_alt) {

    override fun convert(holder: BaseViewHolder, item: CoinRecordInfoEntity) {
        holder.setText(R.id.tv_thread, item.topic)
        holder.setText(R.id.tv_year, item.desc)
        holder.setText(R.id.tv_publish, item.time)
        // ic_default is supplied as the fallback image; the trailing 17 is passed through
        // unchanged.
        ImageLoader.loadWithOptions(
            context,
            item.icon,
            R.drawable.ic_default,
            holder.getView(R.id.image),
            17
        )

        // Always prefixed with a plus sign, even for "0", e.g. "5" shows "+5"; there is no free
        // case here.
        holder.setText(R.id.tv_coin_add, "+${item.coin}")
    }


}
