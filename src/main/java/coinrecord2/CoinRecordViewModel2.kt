/*
 * Pages through coin records month by month, from the current month back to two months earlier,
 * and flattens them into one list for display. loadCoinRecords emits Loading, can reset state,
 * then lets loadPage fetch pages recursively until enough items are gathered. The flattened list
 * holds one sum row per month, and a placeholder row for each month that has no items. The paging
 * ids aid and sid, the cursor monthTime and the months already shown all live in fields, so each
 * call carries on from where the previous one stopped unless told to reset. Anything thrown while
 * loading is turned into Resource.Error by the flow's catch.
 */
package coinrecord2

import androidx.lifecycle.LiveData
import app.di.CoinApi
import app.di.CoinApiProvider
import app.network.NetResourceFetcher
import com.daltato.data.net.daltato.BaseListData
import com.daltato.data.protocol.Resource
import com.daltato.machine.machine.usercenter.coin_record.entity.CoinRecordEmptyEntity
import com.daltato.machine.machine.usercenter.coin_record.entity.CoinRecordRootEntity
import com.daltato.machine.machine.usercenter.coin_record.entity.CoinRecordThreeEmptyEntity
import com.daltato.machine.machine.usercenter.coin_record.entity.CoinTypeEntity
import machinebase.MachineService
import app.coroutine.DispatcherProvider
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import network.result.ApiResult

class CoinRecordViewModel2 {
    private val repository: CoinApi = CoinApiProvider.getCoinApi()

    /**
     * Sent with each request and replaced by the value in each successful response; clearFilters
     * sets it back to null.
     */
    private var aid: String? = null      //分页用的aid

    private var sid: String? = null

    lateinit var monthTime: Calendar

    /**
     * Months whose sum row has already been added. clearFilters does not empty it, so a later page
     * of the same month only adds its items.
     */
    val months = arrayListOf<String>()

    /**
     * Fixed at construction. Resetting monthTime later does not move it, so the range stays the
     * creation month and the two before it.
     */
    private var earliestMonthTime: Calendar    //查询范围的最早月份时间

    private val maxRetries = 3

    private val minItemCount = 20

    init {
        clearFilters()
        initMonthTime()

        // Copies monthTime's instant so that subtracting two months leaves monthTime itself
        // unchanged.
        earliestMonthTime = Calendar.getInstance().apply {
            this.time = monthTime.time
            //earliestMonthTime为monthTime往前推2个月
            this.add(Calendar.MONTH, -2)
        }
    }

    private fun clearFilters() {
        aid = null
        sid = null
    }

    private fun initMonthTime() {
        monthTime = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    /**
     * Because this is a getter, every read calls fetchLiveData again and returns a new LiveData
     * instead of a cached one.
     */
    val coinTypes: LiveData<Resource<CoinTypeEntity>>
        get() = NetResourceFetcher.instance.fetchLiveData { repository.getCoinTypes() }


    // 判断time是否为当前月或之前几个月中的某个月
    private fun findMonthRecursively(time: String, monthAgo: Int = 1, currentCount: Int = 1): Boolean {
        // With monthAgo 1 the offset is 0. Each recursion lowers monthAgo by one, so the calls
        // compare against the current month, then one, two and three months back.
        val calendar = Calendar.getInstance().apply {
            //monthAgo为1时对应当前月
            this.add(Calendar.MONTH, monthAgo - 1)
        }

        // Calendar.MONTH is zero-based, hence the +1, and the month is not zero-padded; this is
        // built the same way as formatMonth.
        val monthFormat = "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH)+1}"

        return if (monthFormat == time) {
            true
        } else {
            // currentCount starts at 1, and recursion stops once it exceeds maxRetries (3), giving
            // four comparisons before returning false.
            if (currentCount <= maxRetries) {
                findMonthRecursively(time, monthAgo - 1, currentCount + 1)
            } else {
                false
            }
        }
    }

    private fun formatMonth(monthTime: Calendar): String {
        return "${monthTime.get(Calendar.YEAR)}-${monthTime.get(Calendar.MONTH)+1}"
    }

    fun loadCoinRecords(
        resetParams: Boolean,
        resetMonthTime: Boolean,
        addType: String?,
        subType: String?
    ): Flow<Resource<BaseListData<MachineService>>> = flow {
        emit(Resource.Loading)

        if (resetParams) {
            clearFilters()
        }
        if (resetMonthTime) {
            initMonthTime()
        }

        val resultList = arrayListOf<MachineService>()

        // Once the cursor is earlier than earliestMonthTime, no request is made and Success is
        // emitted with an empty list.
        if (monthTime.timeInMillis >= earliestMonthTime.timeInMillis) {
            val list = arrayListOf<CoinRecordRootEntity>()
            // loadPage may recurse and updates aid, sid and monthTime, which the next call to
            // loadCoinRecords continues from.
            loadPage(list, monthTime, addType, subType, aid, sid, this)

            var emptyCount = 0

            for (entity in list) {
                // The first time a month appears it gets its sum row, plus an empty-month
                // placeholder if it has no items. Later appearances of the same month only add
                // their items.
                if (!months.contains(entity.month)) {
                    months.add(entity.month ?: "")
                    entity.sum?.let {
                        resultList.add(it)
                    }
                    if (entity.list.isNullOrEmpty()) {
                        resultList.add(CoinRecordEmptyEntity(entity.month))
                        // Only empty months within the current month and the three before it count
                        // towards emptyCount.
                        if (findMonthRecursively(entity.month ?: "")) {
                            emptyCount += 1
                        }
                    } else {
                        resultList.addAll(entity.list ?: arrayListOf())
                    }
                } else {
                    entity.list?.let {
                        resultList.addAll(it)
                    }
                }
            }

            // When exactly three such empty months turn up in one load, everything gathered is
            // replaced by a single CoinRecordThreeEmptyEntity.
            if (emptyCount == maxRetries) {
                resultList.clear()
                resultList.add(CoinRecordThreeEmptyEntity())
            }
        }

        val data = BaseListData<MachineService>()
        data.list = resultList
        emit(Resource.Success(data))
    }.catch { e ->
        emit(Resource.Error(null, null, e))
    }.flowOn(DispatcherProvider.background())

    private suspend fun loadPage(
        sourceStorage: MutableList<CoinRecordRootEntity>,
        monthTime: Calendar,
        addType: String?,
        subType: String?,
        aid: String?,
        sid: String?,
        flowController: FlowCollector<Resource<BaseListData<MachineService>>>?
    ) {
        // A null response throws here, and the flow's catch turns it into Resource.Error.
        val info: ApiResult<CoinRecordRootEntity?> = repository.getCoinRecords(
            formatMonth(monthTime),
            addType = addType,
            subType = subType,
            adPositionId = aid,
            sceneId = sid
        ) ?: throw IllegalStateException("empty response")
        if (info.isOK) {
            info.data?.let { it ->
                this.aid = it.aid
                this.sid = it.sid
                it.list?.forEach { data ->
                    data.month = it.month
                }
                it.sum?.let { sum ->
                    sum.month = it.month
                    sum.isDataEmpty = it.list.isNullOrEmpty()
                }
                // When both ids are "0", the cursor moves one month back so that the next request
                // asks for the previous month; otherwise the cursor stays on the month just
                // requested.
                if (it.sid == "0" && it.aid == "0") {
                    this.monthTime = Calendar.getInstance().apply {
                        this.time = monthTime.time
                        //monthTime往前推1个月
                        this.add(Calendar.MONTH, -1)
                    }
                } else {
                    this.monthTime = monthTime
                }

                sourceStorage.add(it)
            }

            // Counts the items across every page gathered in this load, not just this response.
            var itemCount = 0
            sourceStorage.forEach {
                itemCount += (it.list?.size ?: 0)
            }
            // Pages keep loading until at least 20 items are gathered, the range runs out, or a
            // response moves neither the month nor the paging ids.
            if (this.monthTime.timeInMillis >= earliestMonthTime.timeInMillis) {
                // The parameters hold what this request sent, and the fields hold what the
                // response set, so these inequalities show whether the response moved paging
                // forward.
                if (itemCount < minItemCount && info.data != null &&
                    (this.aid != aid || this.sid != sid || this.monthTime.timeInMillis != monthTime.timeInMillis)
                ) {
                    loadPage(
                        sourceStorage,
                        this.monthTime,
                        addType,
                        subType,
                        this.aid,
                        this.sid,
                        flowController
                    )
                }
            }
        } else {
            // On a failed result, emits Error with the response's code, message and data through
            // the collector and does not request another page.
            flowController?.emit(Resource.Error(info.code, info.msg, null, info.data))
        }
    }
}
