package com.daltato.widget.multiple.entity

/**
 * 多级多选布局的配置，布局只持有它，尚无读取的配置项。
 */
class MultipleConfig
