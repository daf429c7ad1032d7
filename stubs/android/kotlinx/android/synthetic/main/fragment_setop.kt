// Stand-in for the kotlinx.android.synthetic compiler plugin (not available to Maven): fragment_setop view properties.
package kotlinx.android.synthetic.main.fragment_setop

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.daltato.machine.R

val Activity.etSetTopDays: TextView get() = findViewById(R.id.etSetTopDays)
val Activity.rvSelectCity: RecyclerView get() = findViewById(R.id.rvSelectCity)
val Activity.tvChooseArea: TextView get() = findViewById(R.id.tvChooseArea)
val Activity.tvExpandScore: TextView get() = findViewById(R.id.tvExpandScore)
val Activity.tvOk: TextView get() = findViewById(R.id.tvOk)

/**
 * view!! throws when the fragment has no view, whereas the plugin's property gives null.
 */
val Fragment.etSetTopDays: TextView get() = view!!.findViewById(R.id.etSetTopDays)
val Fragment.rvSelectCity: RecyclerView get() = view!!.findViewById(R.id.rvSelectCity)
val Fragment.tvChooseArea: TextView get() = view!!.findViewById(R.id.tvChooseArea)
val Fragment.tvExpandScore: TextView get() = view!!.findViewById(R.id.tvExpandScore)
val Fragment.tvOk: TextView get() = view!!.findViewById(R.id.tvOk)
