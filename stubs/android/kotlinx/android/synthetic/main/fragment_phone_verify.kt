// Stand-in for the kotlinx.android.synthetic compiler plugin (not available to Maven): fragment_phone_verify view properties.
package kotlinx.android.synthetic.main.fragment_phone_verify

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.daltato.machine.R

val Activity.etPhone: EditText get() = findViewById(R.id.etPhone)
val Activity.etAuthCode: EditText get() = findViewById(R.id.etAuthCode)
val Activity.tvGetCode: TextView get() = findViewById(R.id.tvGetCode)
val Activity.tvOk: TextView get() = findViewById(R.id.tvOk)

/**
 * view!! throws when the fragment has no view; the plugin gives null.
 */
val Fragment.etPhone: EditText get() = view!!.findViewById(R.id.etPhone)
val Fragment.etAuthCode: EditText get() = view!!.findViewById(R.id.etAuthCode)
val Fragment.tvGetCode: TextView get() = view!!.findViewById(R.id.tvGetCode)
val Fragment.tvOk: TextView get() = view!!.findViewById(R.id.tvOk)
