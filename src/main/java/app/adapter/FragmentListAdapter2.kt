/*
 * Supplies a ViewPager2 pager with a fixed list of fragment instances, one per position. Before
 * handing a fragment out, it removes any fragment the activity's fragment manager already holds
 * under the pager's tag for that position, logging rather than throwing if that removal fails.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.log.AuthLogger

class FragmentListAdapter2(
    private val fragmentActivity: FragmentActivity,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        // Drop a fragment the pager restored under the same tag so the fresh instance is used
        val tag = "f${getItemId(position)}"
        val existingFragment = fragmentActivity.supportFragmentManager.findFragmentByTag(tag)
        existingFragment?.let {
            try {
                fragmentActivity.supportFragmentManager.beginTransaction().remove(it)
                    .commitAllowingStateLoss()
            } catch (e: Exception) {
                AuthLogger.logError(e)
            }
        }
        // The pager only asks for positions below getItemCount, so this index stays in range.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }


}
