/*
 * Response entity kept from code shrinking that carries only a nullable public errcode string.
 */
package com.daltato.feature_common.net_entity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class BaseData {

    @Nullable
    public String errcode;
}
