/*
 * Lets the user pick a machine brand and returns the pick to the caller. Callers build the launch
 * intent with createIntent, passing a class id and the brand chosen earlier. onCreate binds the
 * layout, wires the brand view's click listener, observes the view model's parentsResult and then
 * hands the view model the class id. Each result is turned into pinyin entities with the earlier
 * brand flagged and shown in the brand view. A click sends the picked brand back as the activity
 * result and closes the screen.
 */
package com.daltato.machine.machine.macBrand

import adapter.BaseQuickAdapter2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.binding4.ItemBinding
import com.daltato.machine.R
import com.daltato.machine.machine.macBrand.entity.MacBrandPinyinEntity
import com.daltato.machine.machine.macBrand.vm.MacBrandViewModel
import com.daltato.machine.machine.model.entity.MacParentEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.machine.widget.brandview.MacBrandView
import com.daltato.scafold.binding.BindViewManger
import app.errors.ErrorHandler
import navigation.ActivityNavigator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MacBrandActivity : Hilt_MacBrandActivity() {

    val viewModel: MacBrandViewModel by viewModels()

    /**
     * Read lazily from the launching intent under the key createIntent writes, and null when the
     * extra is absent.
     */
    val classId: String? by lazy {
        intent?.getStringExtra("KEY_DATA_2")
    }
    val selectedBrand: MacTypeEntityV2? by lazy {
        intent?.getParcelableExtra<MacTypeEntityV2>("KEY_DATA")
    }

    /**
     * Fills the brand view's hot section and main list from the view model result; a null result
     * or a null sub-list leaves that part untouched.
     */
    private fun bindBrands(entity: MacParentEntity?) {
        if (entity != null) {
            entity.hots?.let {
                (findViewByIdCached(R.id.brandView) as MacBrandView).setHotSource(it.toPinyinEntities())
            }
        }
        if (entity != null) {
            entity.brands?.let {
                val pinyinEntityList = it.toPinyinEntities()

                (findViewByIdCached(R.id.brandView) as MacBrandView).setDataSource(it.toPinyinEntities())

                // The index comes from a list built the same way as the one given to the view, so
                // the positions line up; -1 means nothing matched and no scroll happens.
                val findIndex = pinyinEntityList.indexOfFirst {
                    it.isSelected
                }
                if (findIndex != -1) {
                    (findViewByIdCached(R.id.brandView) as MacBrandView).scrollToPosition(findIndex)
                }
            }
        }
    }

    private fun MacBrandViewModel.onBrandClicked(
        adapter: BaseQuickAdapter2<*, *>,
        view: View,
        position: Int
    ) {
        // The clicked row must be a MacBrandPinyinEntity. Only its id and name go into the
        // returned MacTypeEntityV2, so icon and first letter are dropped.
        val item = (adapter.getItem(position) as MacBrandPinyinEntity)
        val intent = Intent()
        intent.putExtra("KEY_DATA", MacTypeEntityV2(id = item.id, name = item.name))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * A null receiver yields an empty list.
     */
    fun List<MacTypeEntityV2>?.toPinyinEntities(): List<MacBrandPinyinEntity> {
        val mReturnList = ArrayList<MacBrandPinyinEntity>()
        this?.forEach {
            mReturnList.add(
                MacBrandPinyinEntity(
                    id = it.id,
                    name = it.name,
                    icon = it.icon,
                    first_letter = it.first_letter
                )
            )
        }
        // Only the first entry whose id equals the earlier brand's id is flagged. For example, ids
        // [a, b, b] with b chosen flag index 1 only. With no earlier brand the id is compared
        // against null, so the first entry with a null id is flagged.
        mReturnList.indexOfFirst {
            it.id == selectedBrand?.id
        }.let {
            if (it != -1) {
                mReturnList[it].isSelected = true
            }
        }
        return mReturnList
    }

    fun observeViewModel() {
        viewModel.run {
            parentsResult.observe(this@MacBrandActivity) {
                bindBrands(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BindViewManger.bindView(this, ItemBinding(R.layout.mac_brand_activity, 33, viewModel))
        val commonUi = viewModel.commonUi
        commonUi.attach(this)
        commonUi.getErrorBinder().setErrorHandler(ErrorHandler())
        setToolbarTitle("选择品牌")

        (findViewByIdCached(R.id.brandView) as MacBrandView).setOnItemClickListener { adapter, view, position ->
            viewModel.onBrandClicked(adapter, view, position)
        }

        // The observer is in place before the view model receives the class id.
        observeViewModel()
        viewModel.setClassId(classId)
    }

    companion object {
        /**
         * The extra keys here must match the ones read by classId and selectedBrand.
         */
        fun createIntent(context: Context?, classId: String?, selectMacBrand: MacTypeEntityV2?): Intent {
            return ActivityNavigator
                .builder(context, MacBrandActivity::class.java)
                .putParcelable("KEY_DATA", selectMacBrand)
                .putString("KEY_DATA_2", classId)
                .intent
        }
    }

    /**
     * Keyed by view id and kept for as long as this activity instance lives.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Looks a view up by id once and keeps it for later calls; views not found are not cached.
    fun findViewByIdCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
