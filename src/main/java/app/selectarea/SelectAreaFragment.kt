/*
 * Lets the user pick provinces from the cached city list in a three-column grid and posts the
 * picks as a SelectListData event. start packs the preselected ids and a limit into the intent,
 * and onAttach reads them back. onViewCreated flags the matching cache entries before the adapter
 * is filled. Taps then change those same entries' flags. Confirming collects every flagged cache
 * entry. The entry with id "1" works apart from the limit: choosing it clears the other picks.
 */
package app.selectarea

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base3.MachineFragment
import app.machine.MachineCache
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.usercenter.setTop.entity.SelectData
import com.daltato.machine.machine.usercenter.setTop.entity.SelectListData
import date.ToastBuilder
import machine.areaselect.AreaMacBindingAdapter
import navigation.ActivityNavigator
import bus.EventBus

/**
 * Selection state lives in the isSelect flags of the MachineCache.getInstance().cityList entries. It
 * is shared, so it is reset in onDestroy.
 */
class SelectAreaFragment : MachineFragment() {
    /**
     * Holds the ids to preselect, taken from the KEY_DATA extra; it stays null when the extra is
     * missing or is not an ArrayList.
     */
    private var selectedList: ArrayList<SelectData>? = null
    /**
     * Sets the upper bound on picked provinces; the maxSelect extra replaces it in onAttach.
     */
    private var maxSelect = 5
    private val adapter by lazy {
        AreaMacBindingAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                var selectedSize = 0
                var isQuanGuo = false
                data.forEach {
                    if (it.isSelect) {
                        selectedSize += 1
                        if (it.id == "1") {
                            isQuanGuo = true
                        }
                    }
                }
                data.apply {
                    if (isQuanGuo) {//已经选中全国 不管怎么选 都是取消全国
                        // With id "1" picked, tapping it toggles it; tapping another row clears
                        // the first row's flag and toggles the tapped row without checking the
                        // limit.
                        if (get(position).id == "1") {
                            get(position).isSelect = !get(position).isSelect
                        } else {//取消全国 选择别的省 其余省的状态不变，如果原来是选择了全国切换到某个省，需要把全国=false，变为某个省=true
                            get(0).isSelect = false
                            get(position).isSelect = !get(position).isSelect
                        }
                    } else {//没有选中全国
                        if (get(position).id == "1") {//选择全国
                            data.forEach {
                                it.isSelect = false
                            }
                            // All flags are now cleared and the count is set to 1, so when
                            // maxSelect is above 1 the check below turns the tapped id "1" row on.
                            selectedSize = 1
                        } else {
                            // At the limit a tap can only clear. With maxSelect 5 and 5 picked,
                            // tapping a picked row clears it and tapping an unpicked one shows the
                            // toast. The check below then does nothing because selectedSize is
                            // still 5.
                            if (selectedSize == maxSelect) {//如果已经选满 只能取消，不可以选择
                                if (get(position).isSelect) {//如果已经选中最多了，再点击只能取消选中
                                    get(position).isSelect = false
                                } else {
                                    ToastBuilder(baseActivity).show("最多置顶${maxSelect}个省份")
                                }
                            }
                        }

                        // Below the limit the tap toggles; for example, 3 of 5 picked plus an
                        // unpicked row makes 4.
                        if (selectedSize < maxSelect) {
                            get(position).isSelect = !get(position).isSelect
                        }
                    }
                }
                // Every row is refreshed because a tap can change rows other than the tapped one.
                adapter.notifyItemRangeChanged(0, data.size)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityIntent?.let {
            val any = it.getSerializableExtra("KEY_DATA")
            if (any != null) {
                selectedList = any as? ArrayList<SelectData>
            }
            maxSelect = it.getIntExtra("maxSelect", 5)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.select_area_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        MachineCache.getInstance().cityList.forEach {
            it.isSelect = false
        }
        selectedList = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("选择指定范围")

        // Must run before setupRecyclerView so the first bind already shows the preselection.
        MachineCache.getInstance().cityList.forEach {
            selectedList?.forEach { f ->
                if (it.id == f.id) {
                    it.isSelect = true
                }
            }
        }

        setupRecyclerView()

        requireView().findViewById<TextView>(R.id.tvOk).setOnClickListener {
            val selectList = arrayListOf<AreaMacEntity>()
            // Reads the cache rather than the adapter's list; both hold the same entry objects, so
            // the flags set by taps show here.
            MachineCache.getInstance().cityList.forEach {
                if (it.isSelect) {
                    selectList.add(it)
                }
            }

            if (selectList.isEmpty()) {
                error("请选择置顶的省")
            } else {
                EventBus.get(null).channel(SelectListData::class.java).post(SelectListData(selectList))
                finishActivity()
            }
        }
    }


    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvArea).layoutManager = GridLayoutManager(baseActivity, 3)
        requireView().findViewById<RecyclerView>(R.id.rvArea).itemAnimator.apply {
            if (this is DefaultItemAnimator) {
                // Turning off change animations stops rows from cross-fading on every whole-list
                // refresh.
                supportsChangeAnimations = false
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvArea).adapter = adapter
        // Gives the adapter a new list that holds the cache's own entry objects, so taps flag the
        // cached entries themselves.
        adapter.setList(MachineCache.getInstance().cityList.toMutableList())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun start(activity: AppCompatActivity, selectList: ArrayList<SelectData>, maxSelect: Int) {
            // Puts the extras that onAttach reads back into the intent, then opens this fragment.
            ActivityNavigator.create().putSerializable("KEY_DATA", selectList).putInt("maxSelect", maxSelect).startFragment(activity, SelectAreaFragment::class.java)
        }
    }
}
