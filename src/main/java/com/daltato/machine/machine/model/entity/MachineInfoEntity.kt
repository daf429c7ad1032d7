/*
 * Holds one machine-info list entry deserialized with Gson, where each SerializedName alternate
 * lets either JSON key fill the field, and turns its raw string fields into display values. Most
 * derived properties branch on fragmentType, which replaces a blank mode, or read entries from
 * labels and keep only the non-blank ones. itemType combines the local delete flag, a numeric
 * macAdType override, and the type and cover to pick one of the TYPE_INFO constants. The viewed
 * and deleted states live in private flags outside the constructor, and viewed also checks
 * InfoIdsCache on every read.
 */
package com.daltato.machine.machine.model.entity

import app.config.AccountSettingsPage
import android.text.TextUtils
import androidx.annotation.Keep
import home.cache.InfoIdsCache
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale
import multitype.CoinItem

/**
 * As a data class, equals, hashCode and copy use only constructor properties, so viewedFlag and
 * deleted never affect equality and are reset to false in a copy.
 */
@Keep
data class MachineInfoEntity(
    val uu: String? = "",
    val uu_id: String? = "",
    @SerializedName(value = "user", alternate = ["user_name"])
    val user_name: String? = "",
    val info_user_id: String? = "",
    @SerializedName(value = "type", alternate = ["mode"])
    val mode: String? = "",
    val `class`: List<ClassEntity>? = null,
    val cover: String? = "",
    // 1 闲置中 2 工作中
    val status: String? = "",
    // 1 审核中 2 审核通过 其他 未通过
    var check: String? = "0",
    var tel: String? = "",
    val time: String? = "",
    var timestamp: String? = "", // 1645267421
    val title: String? = "",
    val top: Boolean? = false,    //置顶资源才有
    @SerializedName(value = "getPhone", alternate = ["get_phone"])
    var get_phone: Boolean? = false,  // 是否已查看电话
    var company_status: String? = "", // 企业认证状态 0 未开通 1未认证 2已认证
    val area: String? = "", // 地区
    val labels: LabelsEntity? = null,
    var macAdType: String? = "", //机械信息模式，给机械信息item模块打标记-用
    var is_free: Boolean? = false, //是否免费
    var dataIndex: Int? = null,
    val prov_id: String?=null,
    val city_id: String?=null,
    // 1:供机械信息 2：寻机械信息 3：机械租售信息 4：机械司机信息
    val use_type: String? = "",
    ) : AccountSettingsPage, CoinItem {

    // 已浏览标记
    private var viewedFlag = false
    /**
     * 是否已浏览
     */
    var viewed: Boolean
        get() {
            // This is looked up in InfoIdsCache by UUID on every read, so it can change while this
            // object stays the same; a row marked viewed in the list counts as well.
            return viewedFlag || InfoIdsCache.containsId(UUID)
        }
        /**
         * The JvmName keeps this setter from clashing on the JVM with the setViewed(Boolean)
         * function below, and both write the same flag; setting false still reads true while
         * InfoIdsCache holds the UUID.
         */
        @JvmName("markViewed") set(value) { viewedFlag = value }

    // 标记删除
    private var deleted = false

    /**
     * isDelete and delete both read the same private flag that setDelete writes.
     */
    val isDelete: Boolean
        get() = deleted

    var delete: Boolean
        get() = deleted
        /**
         * Renamed for the same reason as markViewed, since setDelete(Boolean) would otherwise have
         * the same JVM signature.
         */
        @JvmName("markDelete") set(value) { deleted = value }

    fun setDelete(value: Boolean){
        deleted = value
    }

    fun setViewed(value: Boolean){
        viewedFlag = value
    }


    /**
     * The fallback applies only when user_name is null; a blank name is returned unchanged.
     */
    fun nameUsedInUi(): String {
        return user_name ?: "先生"
    }

    fun hasFree() = is_free ?: false

    private fun hasAddress(): Boolean {
        // A missing labels object, a missing address entry, or a blank value all count as having
        // no address.
        return !labels?.address?.value.isNullOrBlank()
    }

    private fun hasDistance(): Boolean {
        return !labels?.distance?.value.isNullOrBlank()
    }

    /**
     * Despite its name this returns a view type: null and empty cover both give TYPE_INFO_TEXT.
     */
    private fun hasImage(): Int {
        return if (TextUtils.isEmpty(cover)) TYPE_INFO_TEXT else TYPE_INFO_IMAGE
    }

    companion object {
        /**
         * 图文综合
         */
        const val TYPE_INFO_TEXT = 100
        /**
         * 纯图片
         */
        const val TYPE_INFO_IMAGE = 101
        /**
         * 机械设备
         */
        const val TYPE_INFO_DEVICE = 102
        /**
         * 已删除
         */
        const val TYPE_INFO_DEL = 109
    }

    /**
     * Values keep this fixed order with nulls and blanks dropped; for example, labels holding only
     * brand and worked hours give a two-element list. The unchecked cast holds because the filter
     * has removed every null.
     */
    val deviceLabels: MutableList<String> // 设备信息列表只包含 品牌、型号、产量、容量、时长、日期、工时 七个
        get() {
            val list = mutableListOf<String?>()
            list.add(labels?.brand_name?.value)
            list.add(labels?.model_name?.value)
            list.add(labels?.manufacture_limit?.value)
            list.add(labels?.wanted_num?.value)
            list.add(labels?.rent_days?.value)
            list.add(labels?.manufacture_date?.value)
            list.add(labels?.worked_hour?.value)
            @Suppress("UNCHECKED_CAST")
            return list.filter { !it.isNullOrBlank()}.toMutableList() as MutableList<String>
        }

    /**
     * The same seven fields plus rent and sold price, but reading each entry's name instead of its
     * value, so the result has at most nine entries.
     */
    val buriedLabels: MutableList<String>
        get() {
            val list = mutableListOf<String?>()
            list.add(labels?.brand_name?.name)
            list.add(labels?.model_name?.name)
            list.add(labels?.manufacture_limit?.name)
            list.add(labels?.wanted_num?.name)
            list.add(labels?.rent_days?.name)
            list.add(labels?.manufacture_date?.name)
            list.add(labels?.worked_hour?.name)
            list.add(labels?.rent_price?.name)
            list.add(labels?.sold_price?.name)
            @Suppress("UNCHECKED_CAST")
            return list.filter { !it.isNullOrBlank()}.toMutableList() as MutableList<String>
        }


    // 设备类型固定样式，"2"、"3" 按是否有封面区分，其余为图文
    private val itemViewType: Int
        get() = when(fragmentType) {
            "6" -> TYPE_INFO_DEVICE
            "2", "3" -> hasImage()
            else -> TYPE_INFO_TEXT
        }

    /**
     * Deletion wins first, then a macAdType that parses as an Int, then the derived type; for
     * example, macAdType "" and mode "2" with a cover gives 101, and a non-numeric macAdType falls
     * through the same way.
     */
    override val itemType: Int
        get() = if (isDelete) TYPE_INFO_DEL else macAdType?.toIntOrNull() ?: itemViewType

    override val isShowSuspension: Boolean
        get() = true

    /**
     * Uses the raw time string, with null mapped to an empty tag.
     */
    override val suspensionTag: String
        get() = time?:""

    /**
     * 公司认证状态（公司列表为何是2？？？）
     */
    val isCompany: Boolean
        get() = company_status == "2"

    /**
     * 是否通过审核（是否可以查看）
     */
    val isCheckPass: Boolean
        get() = "2" == check

    /**
     * 是否审核中
     */
    val isChecking: Boolean
        get() = "1" == check

    /**
     * 是否为出价
     */
    val isOffer: Boolean
        get() = "2" == status && fragmentType != "6"

    /**
     * Returns a resource id for each type; because fragmentType maps a blank mode to "5", only a
     * non-blank unknown mode returns 0.
     */
    val offerImage:Int
        get() = when(fragmentType) {
            "1" -> 2131231005
            "2" -> 2131231036
            "3", "4", "6" -> 2131231004
            "5" -> 2131231006
            else -> 0
        }


    /**
     * Same per-type mapping as offerImage, with 0 for any mode not listed.
     */
    val macTagResId: Int
        get() = when (fragmentType) {
            "1" -> 2131689565
            "2" -> 2131689564
            "3" -> 2131689566
            "4" -> 2131689561
            "5" -> 2131689563
            "6" -> 2131689562
            else -> 0
        }


    /**
     * 出租、出售 信息才会有价格
     */
    val prices: LabelsValueEntity?
        get() = when (fragmentType) {
            "2" -> labels?.rent_price
            "3" -> labels?.sold_price
            else -> null
        }
    /**
     * 信息类型，mode 为空时为 "5"
     */
    val fragmentType: String
        get() = if (mode.isNullOrBlank()) "5" else mode.toString()

    val isTop: Boolean
        get() = top ?: false

    /**
     * 有地址时取地址，否则取地区
     */
    val cityStr: String
        get() {

            return when {
                // hasAddress has already proved the value non-null and non-blank, so toString here
                // cannot give "null".
                hasAddress() -> labels?.address?.value.toString()
                else -> area.toString()
            }
        }

    val disStr: String
        get() = when {
            // Only a non-blank distance gets the separator prefix; for example, "3km" becomes " ·
            // 3km".
            hasDistance().not() -> ""
            else -> " · ${labels?.distance?.value}"
        }

    val timeStr: String
        get() {
            // Only a null or empty timestamp falls back to time; a non-empty value that does not
            // parse as a Long returns "" instead.
            if (timestamp.isNullOrEmpty()
                    .not()
            ) {
                return try {
                    val longTimestamp = timestamp?.toLongOrNull()
                            ?:return ""
                    val sdf = SimpleDateFormat("M月d日 HH:mm", Locale.CHINA)
                    // The timestamp is taken as seconds, so 1645267421 becomes 1645267421000 ms,
                    // formatted in the device's default time zone.
                    val timestampDate = longTimestamp * 1000
                    sdf.format(timestampDate)
                } catch (e: Exception) {
                    ""
                }
            }
            return time ?: ""
        }


    /**
     * 返回 出租、出售、设备、司机、租售 中有的标签
     */
    @JvmName("getLabelTexts")
    fun getLabels(): MutableList<String> {
        // The JvmName stops this function from clashing on the JVM with the generated getter of
        // the labels property, while Kotlin callers still call getLabels().
        val list = mutableListOf<String?>()
        // 品牌、型号

        list.add(labels?.brand_name?.value)
        list.add(labels?.model_name?.value)

        // Brand and model are always first. Mode "1" adds three extra entries, modes "4" and "6"
        // add their own, and any other type keeps just brand and model.
        when (fragmentType) {
            "1" -> {
                // For mode "1" with every entry filled, the result has five items: brand, model,
                // then these three in this order.
                list.add(labels?.manufacture_limit?.value)
                list.add(labels?.wanted_num?.value)
                list.add(labels?.rent_days?.value)
            }
            "4" -> {
                list.add(labels?.manufacture_limit?.value)
            }
            "6" -> {
                list.add(labels?.manufacture_date?.value)
                list.add(labels?.worked_hour?.value)


            }
        }
        @Suppress("UNCHECKED_CAST")
        return list.filter { !it.isNullOrBlank() }.toMutableList() as MutableList<String>
    }

    /**
     * A null get_phone counts as not viewed.
     */
    val phoned: Boolean
        //标记已查看 置顶标签
        get() = get_phone == true


    fun getTopOrViewedResId(): Int {
        // Picks one of two resource ids based only on phoned, whatever the top flag is.
        return if (phoned) 2131689571 else 2131689567
    }

    /**
     * These three flags use exact string comparison, so null or any other use_type makes all of
     * them false.
     */
    val isMacRentType: Boolean
        get() = use_type == "1"

    val isMacSoldType: Boolean
        get() = use_type == "2"

    val isMacRentOrSoldType: Boolean
        get() = use_type == "3"

    val statusStr: String
        get() = when {
            // The review state comes first, and status is only read once check is "2"; null or any
            // value other than "1" and "2" shows 租售中, and the default check "0" shows 未通过.
            isCheckPass -> {
                when {
                    status == "1" -> "闲置中"
                    status == "2" -> "工作中"
                    else -> "租售中"
                }
            }
            isChecking -> "审核中"
            else -> "未通过"
        }

    /**
     * uuid 处理
     */
    val uuid: String
        get() = UUID

    /**
     * uu takes priority over uu_id, and TextUtils.isEmpty treats null and empty alike, so a null
     * uu falls through to uu_id.
     */
    val UUID: String
        get() = when {
            TextUtils.isEmpty(uu).not() -> uu.toString()
            TextUtils.isEmpty(uu_id).not() -> uu_id.toString()
            else -> ""
        }

}
