/*
 * Contact dialog that shows a Wx number with a copy button and a service phone with a call button,
 * both read from the arguments. The layout depends on MachineCache.getEnabled. initView fills and
 * wires the views and stores the two strings in fields that the copy listener reads later. onStart
 * sizes the window to 83% of the screen width.
 */
package com.daltato.machine.dialogfragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.daltato.machine.R;

import app.machine.MachineCache;
import app.validate.InputValidator;
import ads.PhoneDialer;
import date.SpanUtils;
import ui.base.BaseDialogFragment;
import v1.ClickTracker;
import navigation.ActivityNavigator;
import resource.ResourceUtils;

/**
 * 联系我们弹窗
 */
@Keep
public class ContactUsDialogFragment extends BaseDialogFragment {

    private String mWxNumber;//企业微信号
    private String mServicePhone;//企业客服电话

    @Override
    public int getLayoutRes() {
        // A null flag is treated like false and selects the dialog_contact_us layout.
        Boolean enabled = MachineCache.getEnabled();
        if (enabled != null && enabled) {
            return R.layout.dialog_contact_us_new;
        } else {
            return R.layout.dialog_contact_us;
        }
    }

    @Override
    public void initView(Dialog dialog) {
        // Without arguments both fields stay null, so the Wx rows are hidden and the default phone
        // is shown.
        if (getArguments() != null) {
            mWxNumber = getArguments().getString("KEY_DATA");
            mServicePhone = getArguments().getString("KEY_DATA_2");
        }

        TextView tvWxNumber = dialog.findViewById(R.id.tv_wx_number);
        TextView tvWxTip = dialog.findViewById(R.id.tv_wx_tip);
        TextView tvCopy = dialog.findViewById(R.id.tv_copy);
        TextView tvDaltatoCustor = dialog.findViewById(R.id.tv_daltato_custor);
        TextView tvCall = dialog.findViewById(R.id.tv_call);

        View vClose = dialog.findViewById(R.id.v_close);
        // The close view may be absent from a layout, hence the null check.
        if (vClose != null) {
            vClose.setOnClickListener(v -> {
                ClickTracker.trackClick(v);
                dismiss();
            });
        }

        // If any of the three views is missing, the whole Wx block is skipped, including the copy
        // listener.
        if (tvWxNumber != null && tvWxTip != null && tvCopy != null) {
            if (InputValidator.INSTANCE.isNotEmpty(mWxNumber)) {
                SpannableStringBuilder builderWxNumber = new SpannableStringBuilder();
                builderWxNumber.append("添加 ");
                builderWxNumber.append(SpanUtils.colorText(mWxNumber, R.color.color_primary, null));//加上号码
                builderWxNumber.append(" 工友微信号");
                tvWxNumber.setText(builderWxNumber, TextView.BufferType.SPANNABLE);
                SpannableStringBuilder builderWxTip = new SpannableStringBuilder();
                builderWxTip.append("在微信内");
                builderWxTip.append(SpanUtils.colorText("「添加朋友-搜索框」", R.color.color_primary, null));
                builderWxTip.append("中粘贴已复制的微信号，添加他为好友，添加后会拉您进工友群");
                tvWxTip.setText(builderWxTip, TextView.BufferType.SPANNABLE);
            } else {
                // An empty number hides the number, tip and copy views together.
                tvWxNumber.setVisibility(View.GONE);
                tvWxTip.setVisibility(View.GONE);
                tvCopy.setVisibility(View.GONE);
            }

            // The listener is set even when the copy view is hidden; its own empty check stops an
            // empty value from being copied.
            tvCopy.setOnClickListener(v -> {
                ClickTracker.trackClick(v);
                ClipboardManager clipData = (ClipboardManager) getBaseActivity().getSystemService(getBaseActivity().CLIPBOARD_SERVICE);
                if (clipData != null && !TextUtils.isEmpty(mWxNumber)) {
                    ClipData data = ClipData.newPlainText("text", mWxNumber);
                    clipData.setPrimaryClip(data);
                    // notifyCopied runs only after the clip has been set.
                    ActivityNavigator.getInstance().notifyCopied(getBaseActivity());
                }
            });
        }


        //电话

        String servicePhone = getString(R.string.str_bd_phone);
        // The phone string resource is the default, and a non-empty argument replaces it.
        if (InputValidator.INSTANCE.isNotEmpty(mServicePhone)) {
            servicePhone = mServicePhone;
        }
        tvDaltatoCustor.setText(ResourceUtils.formatString(R.string.str_contact_us, servicePhone));
        // Copied to a final local because the lambda cannot capture the reassigned servicePhone.
        String finalServicePhone = servicePhone;
        tvCall.setOnClickListener(v -> {
            ClickTracker.trackClick(v);
            PhoneDialer.dial(getBaseActivity(), finalServicePhone);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog and getWindow can be null, so each is checked before the window is sized.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.selector_dialog_bg);
                WindowManager.LayoutParams params = window.getAttributes();
                float width = getResources().getDisplayMetrics().widthPixels;
                // The cast truncates: on a 1080-pixel-wide screen, 1080 × 0.83 = 896.4 gives a
                // width of 896.
                params.width = (int) (width * 0.83);//83%宽度
                window.setAttributes(params);
            }
        }
    }
}
