/*
 * Groups banners and four separate ReleaseInfoEntity lists; welfareDialog is false unless it is
 * set.
 */
package com.daltato.machine.machine.model.entity

data class HomeDataEntity(
    val banner : List<HomeBannerEntity>,
    val machine : List<ReleaseInfoEntity>,
    val tenant : List<ReleaseInfoEntity>,
    val ershou : List<ReleaseInfoEntity>,
    val want : List<ReleaseInfoEntity>,
    val welfareDialog: Boolean = false
    )
