// Stand-in for the kotlinx.android.synthetic compiler plugin (not available to Maven): activity_release_list view properties.
package kotlinx.android.synthetic.main.activity_release_list

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.daltato.machine.R

val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
