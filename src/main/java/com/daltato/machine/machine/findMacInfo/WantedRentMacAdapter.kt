/*
 * Binds each wanted-to-rent machine listing row of a multi-type list, and hands ad rows to an ad
 * loader that the owner supplies. convert fills a listing row with text, badges, class tags and
 * the cover, and opens the details screen when the row is tapped. The contact button click is not
 * handled here: it is registered with the adapter's child-click mechanism, so the owner's listener
 * handles it. The source and filter tags are only stored and returned, and binding never reads
 * them.
 */
package com.daltato.machine.machine.findMacInfo

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.base.base.BaseViewHolder
import com.base.base.adpter.BaseMultiItemQuickAdapter
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity
import com.daltato.machine.machine.model.entity.ReleaseInfoEntity
import com.daltato.push.R
import common.base.util.ViewUtils
import click.onClick
import app.ui.display.DensityUtils
import ads.AdManager
import common.app.core.feature.settings.AppSettings

class WantedRentMacAdapter :
    BaseMultiItemQuickAdapter<ReleaseInfoEntity, BaseViewHolder>(null) {
        /**
         * Stays null until setAdLoader is called, and until then ad rows are left unfilled.
         */
        private var adLoader: AdManager? = null
        private var sourceTag: String? = null
        private var filterTag: String? = null

    init {
        addItemType(1, R.layout.item_machine_news_ad)
        addItemType(2, R.layout.item_machine_news_ad)
        addItemType(3, R.layout.item_machine_news_ad)
        addItemType(11, R.layout.item_machine_data)
        addItemType(0, R.layout.item_machine_data)
    }

    /**
     * From the is_mine check onward, entity is asserted non-null, so the later lines use it
     * without safe calls.
     */
    override fun convert(helper: BaseViewHolder, entity: ReleaseInfoEntity?) {
        when (helper.itemViewType) {
            // Types 0 and 11 share the same listing binding.
            0, 11->{
                helper.setTextById(R.id.tvTitle, entity?.title)
                helper.setTextById(R.id.timeView, entity?.time)
                helper.setTextById(R.id.locationView, entity?.area.toString())

                var name = entity?.user
                // Keeps at most five characters of the user name, so "ABCDEFG" with tel "123"
                // becomes "ABCDE 123".
                name = if (name?.length!! >= 5) {
                    entity?.user?.substring(0,5)+" "+entity?.tel
                } else {
                    "${entity?.user} ${entity?.tel}"
                }
                helper.setTextById(R.id.contactView, name)
                // The member tag shows only for member_status "1", and the authentication tag only
                // for company_status "2".
                helper.setVisibilityById(R.id.tvMemberTagView,if(entity?.member_status=="1"){View.VISIBLE}else{View.GONE})
                helper.setVisibilityById(R.id.tvAuthenticationView,if(entity?.company_status=="2"){View.VISIBLE}else{View.GONE})

                val mToTopView = helper.getView<ImageView>(R.id.tvToTopView)
                val mContactView = helper.getView<ImageView>(R.id.contactImg)
                val mLableContainer =
                    helper.getView<LinearLayout>(R.id.lableContainer)
                val mStatusView = helper.getView<ImageView>(R.id.statusView)

                ViewUtils.visible(mContactView)
                // The poster of a listing never sees a contact button on their own row.
                if (entity!!.is_mine) {
                    ViewUtils.gone(mContactView)
                } else {
                    ViewUtils.visible(mContactView)
                }
                if (entity.status == "1") {
                    ViewUtils.gone(mStatusView)
                    mStatusView.setImageResource(R.drawable.ic_want_renting)
                } else if (entity.status == "2") {
                    ViewUtils.gone(mContactView)
                    ViewUtils.visible(mStatusView)
                    mStatusView.setImageResource(R.drawable.ic_want_rented)
                }
                // Clears the tags left from the recycled holder's earlier row before adding this
                // row's tags.
                mLableContainer.removeAllViews()
                val paramProject =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                paramProject.setMargins(0, 0, DensityUtils.dp2px(8f), 0)
                // A null class list adds no tags. Every tag shares one params object with an 8 dp
                // right margin.
                entity.`class`?.forEach {
                    val tagView = TextView(mContext)
                    tagView.textSize = 14F
                    tagView.setTextColor(Color.parseColor("#2A2A2A"))
                    tagView.text = it.name
                    tagView.background = tagView.resources.getDrawable(R.drawable.shape_grey_4)
                    tagView.layoutParams = paramProject
                    tagView.setSingleLine(true)
                    tagView.setPadding(2, 0, 2, 0)
                    tagView.ellipsize = TextUtils.TruncateAt.END
                    mLableContainer.addView(tagView)
                }
                if (entity.top) {
                    ViewUtils.visible(mToTopView)
                } else {
                    ViewUtils.gone(mToTopView)
                }
                // Sends contactImg taps to the adapter's child-click listener that the owner set.
                helper.addOnClickListener(R.id.contactImg)
                // The cast to AppCompatActivity requires that mContext is one when the row is
                // tapped.
                val context = mContext
                helper.loadImageAlt(context, R.id.ivCover, entity.cover, R.drawable.ic_cover_placeholder)
                helper.itemView.onClick {
                    AppSettings.warn_authentication_4 = true

                    // Opens details with type "1" after setting the warn_authentication_4 setting.
                    MacDetailsActivity.start(context as AppCompatActivity, entity.UUID, "1")
                }
            }
            1,2,3 -> {
                adLoader?.showAd(helper.itemViewType,helper.getView<RelativeLayout>(R.id.rlAd))
            }
        }
    }
    /**
     * sourceTag and filterTag are only stored for the owner, and no binding in this adapter reads
     * them.
     */
    fun getSourceTag() = sourceTag

    fun setSourceTag(sourceTag: String?) {
        this.sourceTag = sourceTag
    }

    fun getFilterTag() = filterTag

    fun setFilterTag(filterTag: String?) {
        this.filterTag = filterTag
    }

    /**
     * Passing null turns off ad filling for later binds.
     */
    fun setAdLoader(adLoader: AdManager?) {
        this.adLoader = adLoader
    }
}
