package app.startup

import androidx.fragment.app.Fragment
import app.home.UserCenterFragment
import app.home2.MacHomeFragment
import app.machine.publish.DriverListFragment
import app.machine.publish.MachinePublishFragment
import com.daltato.machine.R

/**
 * The main screen's four tabs, index-aligned for the pager and the bottom bar: 0 home, 1 the
 * driver/recruit list (the home driver icon posts PageIndexHolder(1)), 2 publish, 3 user centre.
 * Every page is a MachineFragment, since MachineMainActivity forwards activity results to it.
 */
class MainTabs {

    val fragments: List<Fragment> = listOf(
        MacHomeFragment(),
        DriverListFragment(),
        MachinePublishFragment(),
        UserCenterFragment()
    )

    val titles: List<String> = listOf("首页", "司机", "发布", "我的")

    val normalIcons: List<Int> = listOf(
        R.drawable.ic_tab_home,
        R.drawable.ic_tab_driver,
        R.drawable.ic_tab_publish,
        R.drawable.ic_tab_mine
    )

    val selectedIcons: List<Int> = listOf(
        R.drawable.ic_tab_home_selected,
        R.drawable.ic_tab_driver_selected,
        R.drawable.ic_tab_publish_selected,
        R.drawable.ic_tab_mine_selected
    )
}
