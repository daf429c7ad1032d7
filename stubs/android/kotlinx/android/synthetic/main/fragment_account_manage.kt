// Stand-in for the kotlinx.android.synthetic compiler plugin (not available to Maven): fragment_account_manage view properties.
package kotlinx.android.synthetic.main.fragment_account_manage

import android.app.Activity
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.daltato.machine.R

val Activity.rlLogOut: RelativeLayout get() = findViewById(R.id.rlLogOut)
val Activity.rlDelAccount: RelativeLayout get() = findViewById(R.id.rlDelAccount)

val Fragment.rlLogOut: RelativeLayout get() = view!!.findViewById(R.id.rlLogOut)
val Fragment.rlDelAccount: RelativeLayout get() = view!!.findViewById(R.id.rlDelAccount)
