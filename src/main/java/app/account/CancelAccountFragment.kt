/*
 * Shows the account cancellation screen, which deletes nothing itself. Tapping the OK button
 * records the click and opens a hint dialog that tells the user to contact customer service. The
 * number shown in the message and the number dialed both come from
 * MachineCache.getSelectedLocation(). The dialog's first callback hides it and the second one
 * dials.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import ads.PhoneDialer
import app.base3.MachineFragment
import com.daltato.machine.R
import app.dialog6.CommentDialogs
import kotlinx.android.synthetic.main.fragment_cancel_account.*
import app.machine.MachineCache
import navigation.ActivityNavigator
import v1.ClickTracker

class CancelAccountFragment : MachineFragment(), View.OnClickListener {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cancel_account, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("注销账号")
        // The fragment is its own click listener and only tvOk is registered, so onClick handles
        // just that button.
        tvOk.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        ClickTracker.track(v)
        // The message text and the number dialed read the same cached value, so they stay
        // consistent only while that cache entry does not change between the two calls.
        val message = StringBuilder().append("注销账号，请联系示例客服\n客服电话：")
                .append(MachineCache.getSelectedLocation()).toString()
        CommentDialogs.createHintDialog(baseActivity, message,
                "联系客服",
                { it.hide() },
                { PhoneDialer.dial(baseActivity, MachineCache.getSelectedLocation()) })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Launcher {
        fun launch(activity: AppCompatActivity) {
            ActivityNavigator.getInstance().navigate(activity, CancelAccountFragment::class.java)
        }
    }
}
