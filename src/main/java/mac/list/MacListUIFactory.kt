/*
 * Implements MacListFuncBuilder by returning a new MacListUIFucImpl for any requested T on every
 * get call.
 */
package mac.list

import com.daltato.feature_common.list.api.mac.MacIListUIFuc
import com.daltato.feature_common.list.impl.mac.MacListUIFucImpl
import builder.MacListFuncBuilder

class MacListUIFactory : MacListFuncBuilder {
    override fun <T> get(): MacIListUIFuc<T> {
        return MacListUIFucImpl()
    }
}
