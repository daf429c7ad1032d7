// Stand-in for the kotlinx.android.synthetic compiler plugin (not available to Maven): company_auth_1 view properties.
package kotlinx.android.synthetic.main.company_auth_1

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.daltato.machine.R

/**
 * Each read calls findViewById again, while the plugin caches every found view for its activity,
 * so repeated reads here search the view tree each time.
 */
val Activity.etAdvice: EditText get() = findViewById(R.id.etAdvice)
val Activity.et_address: EditText get() = findViewById(R.id.et_address)
val Activity.et_company_area: TextView get() = findViewById(R.id.et_company_area)
val Activity.et_company_name: EditText get() = findViewById(R.id.et_company_name)
val Activity.et_mac_scale: TextView get() = findViewById(R.id.et_mac_scale)
val Activity.et_mac_type: TextView get() = findViewById(R.id.et_mac_type)
val Activity.et_phone: EditText get() = findViewById(R.id.et_phone)
val Activity.et_usesrname: EditText get() = findViewById(R.id.et_usesrname)
val Activity.iv_logo: ImageView get() = findViewById(R.id.iv_logo)
val Activity.ll_area: LinearLayout get() = findViewById(R.id.ll_area)
val Activity.ll_content: LinearLayout get() = findViewById(R.id.ll_content)
val Activity.ll_logo: LinearLayout get() = findViewById(R.id.ll_logo)
val Activity.ll_mac_type: LinearLayout get() = findViewById(R.id.ll_mac_type)
val Activity.ll_scale: LinearLayout get() = findViewById(R.id.ll_scale)
val Activity.tvContentLength: TextView get() = findViewById(R.id.tvContentLength)
val Activity.tv_next: TextView get() = findViewById(R.id.tv_next)

/**
 * view!! throws whenever the fragment has no view, where the plugin's property gives null instead.
 */
val Fragment.etAdvice: EditText get() = view!!.findViewById(R.id.etAdvice)
val Fragment.et_address: EditText get() = view!!.findViewById(R.id.et_address)
val Fragment.et_company_area: TextView get() = view!!.findViewById(R.id.et_company_area)
val Fragment.et_company_name: EditText get() = view!!.findViewById(R.id.et_company_name)
val Fragment.et_mac_scale: TextView get() = view!!.findViewById(R.id.et_mac_scale)
val Fragment.et_mac_type: TextView get() = view!!.findViewById(R.id.et_mac_type)
val Fragment.et_phone: EditText get() = view!!.findViewById(R.id.et_phone)
val Fragment.et_usesrname: EditText get() = view!!.findViewById(R.id.et_usesrname)
val Fragment.iv_logo: ImageView get() = view!!.findViewById(R.id.iv_logo)
val Fragment.ll_area: LinearLayout get() = view!!.findViewById(R.id.ll_area)
val Fragment.ll_content: LinearLayout get() = view!!.findViewById(R.id.ll_content)
val Fragment.ll_logo: LinearLayout get() = view!!.findViewById(R.id.ll_logo)
val Fragment.ll_mac_type: LinearLayout get() = view!!.findViewById(R.id.ll_mac_type)
val Fragment.ll_scale: LinearLayout get() = view!!.findViewById(R.id.ll_scale)
val Fragment.tvContentLength: TextView get() = view!!.findViewById(R.id.tvContentLength)
val Fragment.tv_next: TextView get() = view!!.findViewById(R.id.tv_next)
