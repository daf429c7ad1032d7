package builder

import com.daltato.feature_common.list.api.mac.MacIListUIFuc

/**
 * Gives a view model a new paged-list helper for its own page type.
 */
interface MacListFuncBuilder {
    fun <T> get(): MacIListUIFuc<T>
}
