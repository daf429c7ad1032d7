/*
 * Holds a user's profile, coin counts and status codes, and turns them into display strings.
 * Company and membership state come from string codes compared literally: company_status "2" means
 * certified, and member_status "0", "1" and "2" mean never opened, active and expired. Any other
 * value, including null, matches none of these checks. The helpers with login in their comments
 * ask UserManager's current user whether anyone is logged in, rather than reading this object.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep
import app.api.UserManager
import device.info.CallUtil
import java.text.DecimalFormat

@Keep
data class UserEntity(
    // 基础
    val id: String? = "", // 用户ID
    val token: String? = "", // 用户token
    val s_token: String? = "", // 用户s_token
    var name: String? = "", // 用户名称
    var header: String? = "", // 用户头像
    var tel: String? = "", // 用户手机
    val invite: UserInvite?, // 邀请信息

    // 钱 VIP
    var coin_balance: Int, // 用户的币余额
    val coin_consume: Int, // 用户使用币
    val coin_return: Int, // 返回币

    // 收藏 浏览 推送
    val collect_number: String? = "0", // 收藏数量
    val push_number: String? = "0", // 推送数量
    val view_number: String? = "0", // 浏览过数量
    val contact_number: String? = "0", // 通讯录数量


    // 客服
    val wx_server: String?,
    val sevenDayRegister: Boolean,
    val createCompany: Boolean,

    //企业状态 2 审核通过
    val company_status: String?,
    //会员状态 0从未开通 1开通中 2过期
    val member_status: String?,
    //会员信息
    val member_info: MemberInfo?,
    val switch: Int,
    // 注册时间
    val register_time:String?

) {
    // 用户是否有id
    fun isHaveId(): Boolean {
        return !id.isNullOrEmpty()
    }

    // UI用的是否已登录的企业用户
    fun companyUserInUi(): Boolean {
        // Login state comes from the current user, so a logged-out session gives false even when
        // company_status is "2".
        return if (UserManager.getCurrentUser().isLoggedIn()) {
            isCompany()
        } else {
            false
        }
    }

    fun getMemberInfo(): MemberInfo? = member_info

    fun getBalance(): String {
        // Groups thousands and drops decimals, so 1234567 becomes "1,234,567" in a locale that
        // uses commas.
        return DecimalFormat("#,###").format(coin_balance)
    }

    /**
     * Unformatted, so 1234567 stays "1234567".
     */
    fun getMyIntegral(): String {
        return coin_balance.toString()
    }

    //是否企业认证用户
    fun isCompany(): Boolean {
        return company_status == "2"
    }

    //是否会员用户
    fun hasVip(): Boolean {
        return member_status== "1"
    }

    //是否会员过期用户
    fun hasVipExpired(): Boolean {
        return member_status == "2"
    }

    //是否没开会用户
    fun hasNoVip(): Boolean {
        return member_status == "0"
    }

    // 会员UI用的展示
    fun vipStatusToUi(): String {
        // An active member shows the member title, or empty text when member_info or its title is
        // null; a null or unknown status falls to the last branch.
        return if (hasVip()) {
            getMemberInfo()?.title ?: ""
        } else if (hasVipExpired()) {
            "会员已过期"
        } else {
            "未开通会员"
        }

    }

    // 会员首页UI用的展示
    fun getVipMsg(): String {
        return if (hasVip() || hasVipExpired()) {
            "续费会员"
        } else {
            "激活会员 开启订阅"
        }
    }

    // UI用的是否已登录的会员用户
    fun vipUserInUi(): Boolean {
        return if (UserManager.getCurrentUser().isLoggedIn()) {
            hasVip()
        } else {
            false
        }
    }

    // UI用展示
    fun vipToUi(): String {
        // If member_status is "1" and member_info is null, the text reads "null" where the expiry
        // time would be.
        return if (hasNoVip()) {
            "开通会员，开启消息订阅"
        } else if (hasVip()) {
            "会员到期时间：${getMemberInfo()?.expire_time}"
        } else if (hasVipExpired()) {
            "您的会员已过期 续费会员"
        } else {
            "未开通会员"
        }
    }

    // 屏幕UI用的手机展示
    fun telUsedInUi(): String {
        return if (tel.isNullOrEmpty()) {
            "暂无"
        } else {
            // 判断电话
            var usedTel = "暂无"
            if (CallUtil.isPhone(tel)) {
                // Keeps the first three characters and appends eight fixed asterisks, so
                // 13812345678 becomes "138********"; a number CallUtil rejects stays "暂无".
                usedTel = tel?.substring(0, 3) + "********"
            }
            usedTel
        }
    }

    // UI名称用的
    fun nameUsedInUi(): String {
        return if (UserManager.getCurrentUser().isLoggedIn()) {
            // Only a null name falls back; an empty name is returned as it is.
            name ?: "先生"
        } else {
            "登录/注册"
        }
    }
}
