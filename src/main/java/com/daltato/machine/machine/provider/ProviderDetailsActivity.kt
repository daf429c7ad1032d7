/*
 * Shows one provider's details page. The provider id comes from the "KEY_DATA" intent extra. The
 * layout is bound to ProviderDetailsViewModel together with an app bar listener and a click proxy.
 * A ViewPager2 and a MagicIndicator share the tab fragments and navigator that
 * CompanyDetailsConfiguration supplies. Observers for the details, phone number and invite results
 * are registered before the details request starts, and each of them hides the loading indicator
 * that the matching request showed.
 */
package com.daltato.machine.machine.provider

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.api.UserManager
import app.appbar.AppBarStateListener
import app.binding4.ItemBinding
import app.dialog2.InviteDialog
import app.login.LoginFragment2
import app.ui.display.StatusBarUtils
import app.viewmodel.InviteViewModel
import com.google.android.material.appbar.AppBarLayout
import com.daltato.machine.BR
import com.daltato.machine.R
import com.daltato.machine.machine.usercenter.vip.PurchaseVipActivity
import com.daltato.machine.machine.utils.RechargeUtils
import com.daltato.scafold.binding.BindViewManger
import com.daltato.widget.magicindicator.MagicIndicator
import common.base.util.hide
import common.base.util.show
import machine.company.ProviderDetailsViewModel
import ads.PhoneDialer
import net.jalvovia.ApiResponse
import navigation.ActivityNavigator
import resource.ResourceUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProviderDetailsActivity : Hilt_ProviderDetailsActivity() {
    private val providerViewModel: ProviderDetailsViewModel by viewModels()
    private val inviteViewModel: InviteViewModel by viewModels()
    /**
     * Built lazily on first access in initViews, so one instance feeds both the indicator
     * navigator and the pager adapter.
     */
    private val detailsConfiguration: CompanyDetailsConfiguration by lazy {
        CompanyDetailsConfiguration(this, this)
    }

    /**
     * Caches the number delivered by phoneLiveData. While it is null or blank, onCallClick
     * requests it instead of dialling.
     */
    private var phone: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be set before fetchDetails runs at the end of onCreate. If the extra is missing,
        // the id stays null.
        providerViewModel.providerId = intent?.getStringExtra("KEY_DATA")
        // appBarListener is a property initialised at construction, so it already holds its value
        // here even though it is declared further down.
        BindViewManger.bindView(
            this, ItemBinding(R.layout.activity_provider_details, BR.viewModel, providerViewModel)
                .putExtra(BR.onListener, appBarListener)
                .putExtra(BR.click, ClickProxy())
        )

        StatusBarUtils.setStatusBarColorWithAlpha(this, Color.WHITE, 0, true)
        StatusBarUtils.setStatusBarDarkMode(this, true)
        setToolbarTitle("供应商详情")
        setTitleColor(com.bytedance.sdk.openadsdk.R.color.black)
        setBackgroundColorRes(com.bytedance.sdk.openadsdk.R.color.white)
        setNavigationIconRes(2131689476)
        initViews()
        addViewModel(providerViewModel)
        // Observers are attached before fetchDetails starts the request, so its result reaches
        // them.
        observeData()
        fetchDetails()
    }


    private fun initViews() {
        findViewById<MagicIndicator>(R.id.mIndicator).let {
            // Tapping a tab jumps the pager straight to that page, because smooth scrolling is
            // turned off.
            it.navigator = detailsConfiguration.createNavigator { index ->
                findViewById<ViewPager2>(R.id.mViewPager).setCurrentItem(index, false)
            }
        }
        findViewById<ViewPager2>(R.id.mViewPager).let {
            // Swiping is disabled, so pages change only through the indicator.
            it.isUserInputEnabled = false
            it.adapter = object : FragmentStateAdapter(this) {
                override fun createFragment(position: Int): Fragment {
                    // Returns the instance stored at that position rather than building a new
                    // fragment. The item count is the size of the same list.
                    return detailsConfiguration.fragments[position]
                }

                override fun getItemCount(): Int {
                    return detailsConfiguration.fragments.size
                }
            }

            // Forwards every pager callback to the indicator so its selection and animation follow
            // the pager.
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    findViewById<MagicIndicator>(R.id.mIndicator).onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    findViewById<MagicIndicator>(R.id.mIndicator).onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    findViewById<MagicIndicator>(R.id.mIndicator).onPageSelected(position)
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 9861 triggers an invite refresh. The inviteLiveData observer then hides
        // the loading indicator and shows the dialog.
        if (resultCode == 9861) {
            showLoading(true)
            inviteViewModel.refreshInvite()
        }
    }

    private fun observeData() {
        providerViewModel.detailsLiveData.observe(this) {
            showLoading(false)
            // A null details value skips the expand-row logic, although loading is still hidden.
            it?.run {
                // If tvDetails has more than three lines, llExpend is hidden. With three or fewer
                // lines, it is shown.
                val lineCount = findViewById<TextView>(R.id.tvDetails).lineCount
                if (lineCount > 3) {
                    findViewById<LinearLayout>(R.id.llExpend).hide()
                } else {
                    findViewById<LinearLayout>(R.id.llExpend).show()
                }
            }
        }
        // Caches the fetched number and dials it, so later call clicks dial directly without
        // another request.
        providerViewModel.phoneLiveData.observe(this) {
            showLoading(false)
            phone = it
            PhoneDialer.dial(this, it)
        }

        inviteViewModel.inviteLiveData.observe(activity) {
            showLoading(false)
            InviteDialog.show2(supportFragmentManager, it)
        }
    }

    private fun fetchDetails() {
        showLoading(true)
        providerViewModel.fetchDetails()
    }

    override fun showRestError(apiResponse: ApiResponse<*>?) {
        // Hides the loading indicator that was started by fetchDetails, fetchPhone or
        // refreshInvite before the error is handled.
        showLoading(false)
        // code 303 opens the recharge dialog instead of the usual error handling
        if (apiResponse?.code == "303") {
            RechargeUtils.showRechargeDialog(
                this, supportFragmentManager, isResult = true
            )
        } else {
            super.showRestError(apiResponse)
        }
    }


    private val appBarListener = object : AppBarStateListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            // When the app bar is collapsed, the divider is hidden and the indicator turns white.
            // In every other state, the divider shows and the indicator uses colorPrimary.
            if (state == State.COLLAPSED) {
                findViewById<View>(R.id.viewLine).hide()
                findViewById<MagicIndicator>(R.id.mIndicator).setBackgroundColor(
                    Color.WHITE
                )
            } else {
                findViewById<View>(R.id.viewLine).show()
                findViewById<MagicIndicator>(R.id.mIndicator).setBackgroundColor(
                    ResourceUtils.getColor(R.color.colorPrimary)
                )
            }
        }

    }

    inner class ClickProxy {
        fun onExpandClick() {
            // At exactly three lines, the cap is raised to 100, the label text switches and the
            // arrow is flipped 180 degrees. Any other line count restores the three-line cap and
            // the unrotated arrow.
            if (findViewById<TextView>(R.id.tvDetails).lineCount == 3) {
                findViewById<TextView>(R.id.tvDetails).maxLines = 100
                findViewById<TextView>(R.id.tvExpend).text = "收起"
                findViewById<AppCompatImageView>(R.id.ivExpend).rotationX = 180f

            } else {
                findViewById<TextView>(R.id.tvDetails).maxLines = 3
                findViewById<TextView>(R.id.tvExpend).text = "展开"
                findViewById<AppCompatImageView>(R.id.ivExpend).rotationX = 0f
            }

        }


        /**
         * Requires a logged-in user. The number is fetched on the first click, and the
         * phoneLiveData observer dials it.
         */
        fun onCallClick() {
            if (UserManager.getCurrentUser().isLoggedIn) {
                if (phone.isNullOrBlank()) {
                    showLoading(true)
                    providerViewModel.fetchPhone()
                } else {
                    PhoneDialer.dial(this@ProviderDetailsActivity, phone)
                }
            } else {
                LoginFragment2.launch(this@ProviderDetailsActivity, null)
            }
        }

        /**
         * A logged-in user opens PurchaseVipActivity with KEY_TYPE set to 7. Anyone else is sent
         * to login.
         */
        fun onVipClick() {
            if (UserManager.getCurrentUser().isLoggedIn) {
                ActivityNavigator.create(this@ProviderDetailsActivity,
                    PurchaseVipActivity::class.java).putExtra("KEY_TYPE", 7)
                    .startActivity()
            } else {
                LoginFragment2.launch(this@ProviderDetailsActivity, null)
            }
        }

    }
}
