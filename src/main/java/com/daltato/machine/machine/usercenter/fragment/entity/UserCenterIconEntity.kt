/*
 * Models one icon module of a user center page as parsed by Gson, together with its list of icon
 * items. The module and each item expose boolean checks that compare a string field with a fixed
 * value, so a null or unknown value makes each such check false.
 */
package com.daltato.machine.machine.usercenter.fragment.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import multitype.CoinItem

/**
 * Each SerializedName accepts either its primary key or its alternate key in the JSON.
 */
@Keep
data class UserCenterIconEntity(
    @SerializedName(value = "item", alternate = ["icon_list"]) val icon_list: List<Item>? = null,
    val title: String? = null,
    @SerializedName(value = "module_site", alternate = ["show_type"]) val show_type: String? = null,
    override var itemType: Int
) : CoinItem {

    companion object {
        const val BANNER_SHOW_TYPE = "1"
        const val LIST_SHOW_TYPE = "2"
    }

    fun isBannerList(): Boolean {
        return show_type == BANNER_SHOW_TYPE
    }

    /**
     * False for both a null list and an empty one.
     */
    fun hasIconLists(): Boolean {
        return icon_list != null && icon_list.isNotEmpty()
    }

    @Keep
    data class Item(
        val title: String? = null,
        val icon: String? = null,
        val jump_type: String? = null,
        val jump_url: String? = null,
        val code: String? = null
    ) {
        fun iconIsNull(): Boolean {
            return icon.isNullOrBlank()
        }

        fun getAppId(): String {
            // Splits jump_url on commas and needs exactly two parts: "abc,/p" gives "abc", while
            // "abc" or "a,b,c" gives an empty string.
            return jump_url?.split(",")?.takeIf { it.size == 2 }?.firstOrNull() ?: ""
        }

        fun getPath(): String {
            return jump_url?.split(",")?.takeIf { it.size == 2 }?.lastOrNull() ?: ""
        }

        fun jumpToH5(): Boolean {
            return "h5" == jump_type
        }

        fun jumpToApp(): Boolean {
            return "fixed" == jump_type
        }

        fun jumpToMini(): Boolean {
            return "mini" == jump_type
        }

        fun jumpToRouter(): Boolean {
            return "uri" == jump_type
        }

        /**
         * Matches the whole jump_url, whatever the jump_type.
         */
        fun jumpToRecharge(): Boolean {
            return "/machine/myPurchase" == jump_url
        }

        fun jumpToRechargeScore(): Boolean {
            return "/machine/rechargeScore" == jump_url
        }

        fun jumpToMyCompany(): Boolean {
            return "/machine/myCompany" == jump_url
        }

        fun jumpToSubscript(): Boolean {
            return "/machine/subList" == jump_url
        }
    }
}
