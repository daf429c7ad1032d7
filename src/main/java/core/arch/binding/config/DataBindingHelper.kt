package core.arch.binding.config

import androidx.fragment.app.FragmentActivity
import app.binding4.ViewModelBinding
import com.daltato.scafold.binding.BindViewMangerV2

/**
 * Sets an activity's content to the configured layout and binds its variables.
 */
object DataBindingHelper {
    fun bind(activity: FragmentActivity, config: ViewModelBinding) = BindViewMangerV2.bindView(activity, config)
}
