/*
 * Binds each coin record to the coin_record row: topic, time and description text, a signed coin
 * figure, and an icon loaded into the image view.
 */
package app.score

import com.daltato.machine.machine.usercenter.score.entity.CoinRecordInfoEntity
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder
import image.transcode.ImageLoader
import adapter.BaseQuickAdapter2

class CoinRecordAdapter : BaseQuickAdapter2<CoinRecordInfoEntity, BaseViewHolder>(R.layout.coin_record) {
    override fun convert(helper: BaseViewHolder, item: CoinRecordInfoEntity) {
        // The coin text is an exact string match: "0" shows 免费, and any other value gets a minus
        // sign, e.g. "5" becomes "-5" and "00" becomes "-00".
        helper.setText(R.id.tv_thread, item.topic)
            .setText(R.id.tv_publish, item.time)
            .setText(R.id.tv_year, item.desc)
            .setText(R.id.tv_coin, if ("0" == item.coin) "免费" else "-${item.coin}")
        // Passes 0 where CoinRecordAltAdapter passes a default drawable.
        ImageLoader.load(context,item.icon,0, helper.getView(R.id.image))
    }
}
