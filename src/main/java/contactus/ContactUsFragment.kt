/*
 * Shows a phone number and email address from ContactUsViewModel and turns them into a dial action
 * and an email chooser. onAttach registers the view model, and onViewCreated shows progress and
 * starts the load. onViewReady observes the result, and each emission runs onInfoChanged, which
 * hides progress and rebinds the text and click handlers.
 */
package contactus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ads.PhoneDialer
import app.base3.MachineFragment
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.ContactUsInfo
import v1.ClickTracker
import app.bytes.ViewClickBinder

class ContactUsFragment : MachineFragment() {

    private val viewModel21 = ContactUsViewModel()


    /**
     * Every field is read through null-safe calls, so a null info leaves both text views empty and
     * a missing view makes the update do nothing. Listeners are replaced on each call and capture
     * the latest info.
     */
    private fun onInfoChanged(
        info: ContactUsInfo?,
    ) {
        setProgressVisible(false)

        view?.findViewById<TextView?>(R.id.tvPhone)?.text = info?.tel
        view?.findViewById<TextView?>(R.id.tvEmail)?.text = info?.email

        view?.findViewById<LinearLayout?>(R.id.llPhone)?.let { llPhone ->
            ViewClickBinder.bind(llPhone) {
                PhoneDialer.dial(baseActivity, info?.tel)
            }
        }
        view?.findViewById<LinearLayout?>(R.id.llEmail)?.let { llEmail ->
            llEmail.setOnClickListener { view -> sendEmail(info, view) }
        }
    }

    private fun sendEmail(info: ContactUsInfo?, view: View) {
        ClickTracker.trackViewClick(view)
        val shareIntent = Intent()
        shareIntent.setAction(Intent.ACTION_SEND)
        shareIntent.setType("text/plain")

        // EXTRA_EMAIL expects an array of recipient addresses; this one holds a single entry,
        // which is null when info or its email is null.
        shareIntent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf<String?>(info?.email)
        )

        startActivity(Intent.createChooser(shareIntent, "请选择邮件发送软件"))
    }


    override fun onViewReady() {
        super.onViewReady()
        viewModel21.getInfo().observe(this) { info ->
            onInfoChanged(info)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Done before onViewCreated, so the view model is already set up when loadInfo runs.
        initViewModel(viewModel21)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_contact_us, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("联系我们")

        setProgressVisible(true)
        viewModel21.loadInfo()
    }
}
