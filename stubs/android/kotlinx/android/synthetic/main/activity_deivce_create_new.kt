// Stand-in for the kotlinx.android.synthetic compiler plugin (not available to Maven): activity_deivce_create_new view properties.
package kotlinx.android.synthetic.main.activity_deivce_create_new

import android.app.Activity
import android.widget.EditText
import com.daltato.machine.R

val Activity.tvPrice: EditText get() = findViewById(R.id.tvPrice)
val Activity.tvSoldPrice: EditText get() = findViewById(R.id.tvSoldPrice)
