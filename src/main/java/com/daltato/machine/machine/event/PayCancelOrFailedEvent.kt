package com.daltato.machine.machine.event

import androidx.annotation.Keep

/**
 * description ：支付结果
 */
@Keep
class PayCancelOrFailedEvent
