// Stand-in for the kotlinx.android.synthetic compiler plugin (not available to Maven): fragment_cancel_account view properties.
package kotlinx.android.synthetic.main.fragment_cancel_account

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.daltato.machine.R

val Activity.tvOk: TextView get() = findViewById(R.id.tvOk)

val Fragment.tvOk: TextView get() = view!!.findViewById(R.id.tvOk)
