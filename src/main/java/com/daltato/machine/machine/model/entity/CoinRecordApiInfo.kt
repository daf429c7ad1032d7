package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep
import com.daltato.machine.machine.usercenter.score.entity.CoinRecordInfoEntity

/**
 * 币记录接口返回
 * @param list  List<CoinRecordInfoEntity>
 */
@Keep
class CoinRecordApiInfo(val list: List<CoinRecordInfoEntity>, val coin: String?)
