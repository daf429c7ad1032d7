package app.binding

import androidx.lifecycle.ViewModel
import app.binding4.ViewModelBinding

/**
 * What a screen binds: its layout, the variable id its view model goes to, and further variables
 * added with [addBindingParam].
 */
class DataBindingConfigV2(layoutId: Int, variableId: Int, viewModel: ViewModel?) :
    ViewModelBinding(layoutId, variableId, viewModel) {

    fun addBindingParam(variableId: Int, value: Any): DataBindingConfigV2 {
        putExtra(variableId, value)
        return this
    }
}
