/*
 * Sets the activity's layout through data binding using the ItemBinding a subclass returns from
 * getBindConfig, sets the view model and each extra variable, passes the view model to
 * observeViewModel, and unbinds in onDestroy.
 */
package com.daltato.scafold.basebinding;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding4.ItemBinding;

import com.daltato.scafold.baseui.BaseActivity;

/**
 * 如果Activity绑定binding数据，需要继承此Activity
 */
public abstract class BaseBindActivity extends BaseActivity {

    public ViewDataBinding binding;

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ItemBinding itemBinding = getBindConfig();

        // DataBindingUtil calls this activity's setContentView(int), so BaseActivity adds its
        // status bar, toolbar and loading view at this point.
        ViewDataBinding binding = DataBindingUtil.setContentView(this, itemBinding.getLayoutId());
        // With a lifecycle owner set, LiveData used in binding expressions updates the views.
        binding.setLifecycleOwner(this);

        if (itemBinding.getViewModel() != null) {
            binding.setVariable(itemBinding.getVariableId(), itemBinding.getViewModel());
        }

        // Extras map variable ids to values; each is set on the binding, and an empty array sets
        // nothing.
        final SparseArray sparseArray = itemBinding.getExtras();
        for (int i = 0, length = sparseArray.size(); i < length; i++) {
            binding.setVariable(sparseArray.keyAt(i), sparseArray.valueAt(i));
        }

        this.binding = binding;
        observeViewModel(itemBinding.getViewModel());
    }

    /**
     * 获取绑定配置数据
     */
    public abstract ItemBinding getBindConfig();

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.unbind();
        binding = null;
    }
}
