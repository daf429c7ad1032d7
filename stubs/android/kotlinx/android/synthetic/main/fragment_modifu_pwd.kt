// Stand-in for the kotlinx.android.synthetic compiler plugin (not available to Maven): fragment_modifu_pwd view properties.
package kotlinx.android.synthetic.main.fragment_modifu_pwd

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.daltato.machine.R

val Activity.etAuth: EditText get() = findViewById(R.id.etAuth)
val Activity.edNew: EditText get() = findViewById(R.id.edNew)
val Activity.tvGetCode: TextView get() = findViewById(R.id.tvGetCode)
val Activity.tvOk: TextView get() = findViewById(R.id.tvOk)

/**
 * view!! throws when the fragment has no view; the plugin gives null.
 */
val Fragment.etAuth: EditText get() = view!!.findViewById(R.id.etAuth)
val Fragment.edNew: EditText get() = view!!.findViewById(R.id.edNew)
val Fragment.tvGetCode: TextView get() = view!!.findViewById(R.id.tvGetCode)
val Fragment.tvOk: TextView get() = view!!.findViewById(R.id.tvOk)
