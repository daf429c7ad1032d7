// Stand-in for the kotlinx.android.synthetic compiler plugin (not available to Maven): fragment_complaint view properties.
package kotlinx.android.synthetic.main.fragment_complaint

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.daltato.machine.R

/**
 * Every read searches the view tree anew, unlike the plugin, which keeps each found view cached
 * for its activity.
 */
val Activity.checkbox1: ImageView get() = findViewById(R.id.checkbox1)
val Activity.checkbox2: ImageView get() = findViewById(R.id.checkbox2)
val Activity.checkbox3: ImageView get() = findViewById(R.id.checkbox3)
val Activity.etRemark: EditText get() = findViewById(R.id.etRemark)
val Activity.ll_report1: LinearLayout get() = findViewById(R.id.ll_report1)
val Activity.ll_report2: LinearLayout get() = findViewById(R.id.ll_report2)
val Activity.ll_report3: LinearLayout get() = findViewById(R.id.ll_report3)
val Activity.mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
val Activity.tvContentLength: TextView get() = findViewById(R.id.tvContentLength)
val Activity.tvOk: TextView get() = findViewById(R.id.tvOk)
val Activity.tvReason: TextView get() = findViewById(R.id.tvReason)
val Activity.tvTips: TextView get() = findViewById(R.id.tvTips)
val Activity.tv_mytel: TextView get() = findViewById(R.id.tv_mytel)
val Activity.tv_reason2: TextView get() = findViewById(R.id.tv_reason2)

/**
 * view!! throws whenever the fragment has no view, where the plugin's property gives null instead.
 */
val Fragment.checkbox1: ImageView get() = view!!.findViewById(R.id.checkbox1)
val Fragment.checkbox2: ImageView get() = view!!.findViewById(R.id.checkbox2)
val Fragment.checkbox3: ImageView get() = view!!.findViewById(R.id.checkbox3)
val Fragment.etRemark: EditText get() = view!!.findViewById(R.id.etRemark)
val Fragment.ll_report1: LinearLayout get() = view!!.findViewById(R.id.ll_report1)
val Fragment.ll_report2: LinearLayout get() = view!!.findViewById(R.id.ll_report2)
val Fragment.ll_report3: LinearLayout get() = view!!.findViewById(R.id.ll_report3)
val Fragment.mRecyclerView: RecyclerView get() = view!!.findViewById(R.id.mRecyclerView)
val Fragment.tvContentLength: TextView get() = view!!.findViewById(R.id.tvContentLength)
val Fragment.tvOk: TextView get() = view!!.findViewById(R.id.tvOk)
val Fragment.tvReason: TextView get() = view!!.findViewById(R.id.tvReason)
val Fragment.tvTips: TextView get() = view!!.findViewById(R.id.tvTips)
val Fragment.tv_mytel: TextView get() = view!!.findViewById(R.id.tv_mytel)
val Fragment.tv_reason2: TextView get() = view!!.findViewById(R.id.tv_reason2)
