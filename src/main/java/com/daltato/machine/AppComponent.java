/*
 * Sets up the app's dependency graph as a chain of nested components. A Builder takes an
 * ApplicationContextModule and returns a SingletonComponentImpl. Further builders then create a
 * FragmentComponentImpl, an ActivityComponentImpl tied to an Activity, and per-fragment
 * FragmentViewModelComponentImpl objects. View model creation runs through
 * ActivityComponentImpl.getHiltInternalFactoryFactory(), which pairs a key set with a
 * SavedStateViewModelComponentBuilderImpl; that builder yields a ViewModelComponentImpl whose map
 * sends each view model class name to a provider that constructs it. Every such get() builds a new
 * view model and any repositories it takes, while the load, error and combination UI binders held
 * by FragmentComponentImpl are created once per FragmentComponentImpl and shared by every view
 * model under it that asks for them.
 */
package com.daltato.machine;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.daltato.feature_common.combination_ui.CombinationUI2BinderImpl;
import com.daltato.feature_common.combination_ui.CombinationUIBinderImpl;
import com.daltato.feature_common.combination_ui.ICombinationUIBinder;
import com.daltato.feature_common.error.IErrorBinder;
import com.daltato.feature_common.error.IErrorBinderImpl;
import com.daltato.feature_common.error.fragment.IErrorBinder2Impl;
import com.daltato.feature_common.loading.ILoadBinder;
import com.daltato.feature_common.loading.ILoadBinderImpl;
import com.daltato.feature_common.loading.fragment.ILoadBinder2Impl;
import com.daltato.machine.base.hilt.HiltFragmentParentActivity;
import com.daltato.machine.dialogfragment.recharge.viewmodel.RechargeViewModel;
import com.daltato.machine.machine.brohistory.ViewedRecordActivity;
import com.daltato.machine.machine.brohistory.vm.ViewedRecordViewModel;
import com.daltato.machine.machine.callrecord.vm.CallRecordViewModel;
import com.daltato.machine.machine.device.DeviceCreateOrModifiedActivity;
import com.daltato.machine.machine.device.DeviceDetailsActivity;
import com.daltato.machine.machine.device.DeviceListActivity;
import com.daltato.machine.machine.device.QuickDeviceActivity;
import com.daltato.machine.machine.device.vm.DeviceCreateOrModifiedViewModel;
import com.daltato.machine.machine.device.vm.DeviceDetailsViewModel;
import com.daltato.machine.machine.device.vm.DeviceListViewModel;
import com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity;
import com.daltato.machine.machine.driver.viewmodel.DriverViewModel;
import com.daltato.machine.machine.home.viewmodel.MacHomeViewModel;
import com.daltato.machine.machine.macBrand.MacBrandActivity;
import com.daltato.machine.machine.macBrand.vm.MacBrandViewModel;
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity;
import com.daltato.machine.machine.macInfoDetails.viewmodel.MacInfoDetailsNewViewModel;
import com.daltato.machine.machine.macModel.MacModelActivity;
import com.daltato.machine.machine.macModel.vm.MacModelViewModel;
import com.daltato.machine.machine.macType.MacTypeActivity;
import com.daltato.machine.machine.macType.vm.MacTypeViewModel;
import com.daltato.machine.machine.map.view.EMMapActivity;
import com.daltato.machine.machine.map.viewmodel.EMapViewModel;
import com.daltato.machine.machine.provider.ProviderDetailsActivity;
import com.daltato.machine.machine.provider.viewmodel.CompanyInfoListViewModel;
import com.daltato.machine.machine.provider.viewmodel.CompanyListViewModel;
import com.daltato.machine.machine.provider.viewmodel.CompanyReleaseListViewModel;
import com.daltato.machine.machine.releaseMac.ReleaseMacActivity;
import com.daltato.machine.machine.releaseMac.viewmodel.ReleaseMacViewModel;
import com.daltato.machine.machine.searchMac.viewmodel.MacSearchViewModel;
import com.daltato.machine.machine.subscription.vm.MySubscriptionModel;
import com.daltato.machine.machine.usercenter.coin_record.CoinRecordActivity;
import com.daltato.machine.machine.usercenter.coin_record.vm.CoinRecordViewModel;
import com.daltato.machine.machine.usercenter.collect.MyCollectActivity;
import com.daltato.machine.machine.usercenter.collect.vm.CollectListViewModel;
import com.daltato.machine.machine.usercenter.get_coin.GetCoinActivity;
import com.daltato.machine.machine.usercenter.get_coin.vm.GetCoinViewModel;
import com.daltato.machine.machine.usercenter.myRelease.MyReleaseActivity;
import com.daltato.machine.machine.usercenter.myRelease.ReleaseListActivity;
import com.daltato.machine.machine.usercenter.myRelease.viewmodel.MyReleaseListViewModel;
import com.daltato.machine.machine.usercenter.score.MyCoinActivity;
import com.daltato.machine.machine.usercenter.score.vm.CoinExpandRecordViewModel;
import com.daltato.machine.machine.usercenter.score.vm.CoinSourceRecordViewModel;
import com.daltato.machine.machine.welfare.MyWelfareActivity;
import com.daltato.machine.machine.welfare.vm.MyWelfareViewModel;
import com.daltato.machine.mian.MachineMainActivity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import configkey.ConfigViewModelKey;
import coinkey.CoinViewModelKey;
import homekey.HomeViewModelKey;
import callkey.CallViewModelKey;
import mackey.MacViewModelKey;
import machinekey.MachineViewModelKey;
import recordkey.RecordViewModelKey;
import parentkey.ParentViewModelKey;
import welfarekey.WelfareViewModelKey;
import subscribekey.SubscribeViewModelKey;
import providerkey.ProviderViewModelKey;
import paymentkey.PaymentViewModelKey;
import searchkey.SearchViewModelKey;
import userkey.UserViewModelKey;

import app.search.MacSearchFragment2;
import talrinia.CoinRecordFragment;
import app.search.MacSearchFragment;
import machine.ui.MyReleaseListFragment;
import app.home2.MacHomeFragment;
import machine.ui.MacReleaseListFragment;
import talrinia.CoinSourceFragment;
import area.cache.SubscribeListFragment;
import app.machine.publish.DriverListFragment;
import area.cache.SubscriptionFragment;
import machinelist3.MachineListFragment;
import company.auth.ProviderListFragment;
import app.home2.MacHomeFragment2;
import company.auth.CompanyInfoListFragment;
import recharge.dialog.RechargeDialog;
import company.auth.CompanyReleaseListFragment;
import machine.callrecord.CallRecordFragment;
import app.home.UserCenterFragment;
import app.base.MyCollectFragment;
import app.callrecord2.CallRecordRepository;
import machine.info.InfoRepository;
import mac.list.MacListUIFactory;
import coinrecord.CoinRecordRepository;
import coinrecord2.CoinRecordViewModel2;
import company.provider.ProviderRepository;
import machine.repository.MachineRepository;
import app.welfare.WelfareRepository;
import app.machine.repository2.MacDetailsRepository;
import app.machine.payment.PaymentRepository;
import app.machine.subscription.SubscriptionRepository;
import solberia.MacParentRepository;
import machinetype.MacTypeRepository;
import app.machine.repository4.MachineInfoRepository;
import app.map.MapViewModelNameProvider;
import scorekey.ScoreViewModelKey;
import scorekey.ScoreDetailViewModelKey;
import filterkey.FilterViewModelKey;
import homefilterkey.HomeFilterViewModelKey;
import companykey.CompanyViewModelKey;
import companykey.CompanyListViewModelKey;
import companykey.CompanyDetailViewModelKey;
import publishkey.PublishViewModelKey;
import lanrazo.DeviceCreateViewModelKey;
import lanrazo.DeviceDetailsViewModelKey;
import lanrazo.DeviceListViewModelKey;

import app.base2.BaseActivityComponent;
import app.base2.BaseFragmentComponent;
import app.base2.BaseReceiverComponent;
import app.base2.BaseServiceComponent;
import app.base2.BaseViewModelComponent;

import java.util.Map;
import java.util.Set;

/**
 * Only a namespace: it holds no fields, and its nested builders and component classes carry all
 * state. The one public way in is builder(), which starts the chain that ends in a
 * SingletonComponentImpl.
 */
public final class AppComponent {
    /**
     * Returns a new Builder on every call, so two callers never share half-set module state; the
     * Builder constructor is private, which makes this the only place one is made.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the one required input and turns it into the top-level component. The builder is
     * not reset after build(), so a second build() returns another SingletonComponentImpl holding
     * the same module, with nothing else shared between the two.
     */
    public static final class Builder {
        /**
         * Stays null until appModule(...) is called; build() reads it as is.
         */
        private ApplicationContextModule appModule;
        /**
         * The module given here is what the singleton component keeps for its whole life. It must
         * be set before build(), which checks it with Preconditions.checkBuilderRequirement.
         */
        public Builder appModule(ApplicationContextModule appModule) {
            // checkNotNull throws NullPointerException on a null argument, so a bad module is
            // caught at the setter and this path never stores null.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Returns the top component under its BaseServiceComponent type, which is what callers
         * hold; the concrete SingletonComponentImpl stays private to this class.
         */
        public BaseServiceComponent build() {
            // Throws IllegalStateException naming ApplicationContextModule when appModule(...) was
            // never called, before any component object exists.
            Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
            return new SingletonComponentImpl(appModule);
        }

        private Builder() {}
    }


    /**
     * Builder for the level below the singleton, reached through
     * SingletonComponentImpl.retainedComponentBuilder(). It implements
     * ActivityRetainedComponentBuilder yet builds a FragmentComponentImpl. It takes no inputs, so
     * build() can be called at once.
     */
    private static final class FragmentComponentBuilderImpl implements ActivityRetainedComponentBuilder {
        private final SingletonComponentImpl singletonComponent;

        private FragmentComponentBuilderImpl(SingletonComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public BaseFragmentComponent build() {
            // Each build() makes a new FragmentComponentImpl with its own cached lifecycle and UI
            // binders, so two builds from this builder share nothing but the singleton parent.
            return new FragmentComponentImpl(singletonComponent);
        }
    }


    /**
     * Builder for FragmentViewModelComponentImpl, handed out by
     * ActivityComponentImpl.fragmentComponentBuilder(). It carries all three parent components
     * down unchanged and needs a Fragment before build().
     */
    private static final class ViewModelComponentBuilderImpl implements FragmentComponentBuilder {
        private final SingletonComponentImpl singletonComponent;

        private final FragmentComponentImpl fragmentComponent;

        /**
         * The activity component that created this builder; the built component forwards its
         * factory requests to it.
         */
        private final ActivityComponentImpl activityComponent;

        /**
         * Null until fragment(...) is called.
         */
        private Fragment fragment;

        private ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponent, FragmentComponentImpl fragmentComponent, ActivityComponentImpl activityComponent) {
            this.singletonComponent = singletonComponent;
            this.fragmentComponent = fragmentComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ViewModelComponentBuilderImpl fragment(Fragment fragment) {
            // Rejects null at once with NullPointerException, so build() only ever sees a fragment
            // that was really supplied, or none at all.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public BaseViewModelComponent build() {
            // Throws IllegalStateException when fragment(...) was skipped, so no fragment-level
            // component is made without a fragment.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentViewModelComponentImpl(singletonComponent, fragmentComponent, activityComponent, fragment);
        }
    }


    /**
     * The only constructor call for this builder is in
     * FragmentComponentImpl.activityComponentBuilder(), so every activity component is tied to
     * exactly one fragment component.
     */
    private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
        private final SingletonComponentImpl singletonComponent;

        private final FragmentComponentImpl fragmentComponent;

        /**
         * Null until activity(...) is set; build() refuses to run without it.
         */
        private Activity activity;

        private ActivityComponentBuilderImpl(SingletonComponentImpl singletonComponent, FragmentComponentImpl fragmentComponent) {
            this.singletonComponent = singletonComponent;
            this.fragmentComponent = fragmentComponent;
        }

        @Override
        public ActivityComponentBuilderImpl activity(Activity activity) {
            // A null activity fails here with NullPointerException rather than later inside the
            // component.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public BaseActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // The new activity component keeps the same singleton and fragment component as this
            // builder. That link is what lets its view models reach the fragment component's
            // cached binders.
            return new ActivityComponentImpl(singletonComponent, fragmentComponent, activity);
        }
    }


    /**
     * Builds ViewModelComponentImpl, the component that actually constructs view models.
     * ActivityComponentImpl.getHiltInternalFactoryFactory() creates a new one of these builders on
     * every call, so separate factory requests never share a builder.
     */
    private static final class SavedStateViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
        private final SingletonComponentImpl singletonComponent;

        private final FragmentComponentImpl fragmentComponent;

        /**
         * Null until savedStateHandle(...) is called; build() requires it.
         */
        private SavedStateHandle handle;

        /**
         * Null until viewModelLifecycle(...) is called; build() requires it as well as the handle.
         */
        private ViewModelLifecycle lifecycle;

        private SavedStateViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponent, FragmentComponentImpl fragmentComponent) {
            this.singletonComponent = singletonComponent;
            this.fragmentComponent = fragmentComponent;
        }

        @Override
        public SavedStateViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
            // Both setters reject null with NullPointerException and return this, so they can be
            // chained in either order before build().
            this.handle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public SavedStateViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.lifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        @Override
        public BaseReceiverComponent build() {
            // Both checks run before construction, so a missing handle or lifecycle throws
            // IllegalStateException and no ViewModelComponentImpl is made. The handle is checked
            // first, so it is the one reported when both are absent.
            Preconditions.checkBuilderRequirement(handle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(lifecycle, ViewModelLifecycle.class);
            // The fragment component passed here comes from the activity component that made this
            // builder. View models built through it therefore share that component's cached UI
            // binder.
            return new ViewModelComponentImpl(singletonComponent, fragmentComponent, handle);
        }
    }


    /**
     * 仅本类可用
     */
    private static final class FragmentViewModelComponentImpl extends BaseViewModelComponent {
        private final SingletonComponentImpl singletonComponent;

        private final FragmentComponentImpl fragmentComponent;

        /**
         * Target of getHiltInternalFactoryFactory(); all view model factory work for this fragment
         * is done by the activity component.
         */
        private final ActivityComponentImpl activityComponent;

        private final FragmentViewModelComponentImpl self = this;

        private FragmentViewModelComponentImpl(SingletonComponentImpl singletonComponent, FragmentComponentImpl fragmentComponent, ActivityComponentImpl activityComponent, Fragment fragmentParameter) {
            this.singletonComponent = singletonComponent;
            this.fragmentComponent = fragmentComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Pure delegation: the fragment gets the same key set and the same fragment component
            // behind its factory as its host activity component. As there, a new factory is made
            // on each call.
            return activityComponent.getHiltInternalFactoryFactory();
        }

        @Override
        public void inject(MacSearchFragment2 fragment) {

        }

        @Override
        public void inject(MachineListFragment fragment) {

        }

        @Override
        public void inject(CallRecordFragment fragment) {

        }

        @Override
        public void inject(MacHomeFragment fragment) {

        }

        @Override
        public void inject(MyCollectFragment fragment) {

        }

        @Override
        public void inject(RechargeDialog fragment) {

        }

        @Override
        public void inject(MacSearchFragment fragment) {

        }

        @Override
        public void inject(MacReleaseListFragment fragment) {

        }

        @Override
        public void inject(UserCenterFragment fragment) {

        }

        @Override
        public void inject(CompanyInfoListFragment fragment) {

        }

        @Override
        public void inject(CompanyReleaseListFragment fragment) {

        }

        @Override
        public void inject(MyReleaseListFragment fragment) {

        }

        @Override
        public void inject(SubscribeListFragment fragment) {

        }

        @Override
        public void inject(CoinSourceFragment fragment) {

        }

        @Override
        public void inject(SubscriptionFragment fragment) {

        }

        @Override
        public void inject(ProviderListFragment fragment) {

        }

        @Override
        public void inject(MacHomeFragment2 fragment) {

        }

        @Override
        public void inject(CoinRecordFragment fragment) {

        }

        @Override
        public void inject(DriverListFragment fragment) {

        }
    }


    /**
     * 仅本类可用
     */
    private static final class ActivityComponentImpl extends BaseActivityComponent {
        private final SingletonComponentImpl singletonComponent;

        /**
         * The fragment component that built this activity component. It is passed into every
         * SavedStateViewModelComponentBuilderImpl and ViewModelComponentBuilderImpl made here, so
         * all view models under this activity read the same cached combinationUiBinderProvider.
         */
        private final FragmentComponentImpl fragmentComponent;

        /**
         * Alias of this, passed to fragment-level builders so their components can call back into
         * this activity component.
         */
        private final ActivityComponentImpl self = this;

        private ActivityComponentImpl(SingletonComponentImpl singletonComponent, FragmentComponentImpl fragmentComponent, Activity activityParameter) {
            this.singletonComponent = singletonComponent;
            this.fragmentComponent = fragmentComponent;
        }

        /**
         * Builds a fresh factory on every call. It combines the key set from getViewModelKeys()
         * and a new SavedStateViewModelComponentBuilderImpl bound to this activity's fragment
         * component.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new SavedStateViewModelComponentBuilderImpl(singletonComponent, fragmentComponent));
        }

        /**
         * Each call returns a new builder. The FragmentViewModelComponentImpl it builds sends its
         * getHiltInternalFactoryFactory() back through this activity component.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new ViewModelComponentBuilderImpl(singletonComponent, fragmentComponent, self);
        }

        /**
         * A new set is assembled on each call. It lists 26 key sources, the same count as the
         * providers mapped in ViewModelComponentImpl.getHiltViewModelMap(). MapViewModelNameProvider.get() is the
         * one entry not read through a key() method.
         */
        public Set<String> getViewModelKeys() {
            // Guava's ImmutableSet.of keeps only the first of any equal strings. If two key()
            // methods ever returned the same value, the set would silently hold fewer entries than
            // the sources listed, with no error.
            return ImmutableSet.of(ConfigViewModelKey.key(),
                    ScoreViewModelKey.key(),
                    CoinViewModelKey.key(),
                    ScoreDetailViewModelKey.key(),
                    HomeViewModelKey.key(),
                    CompanyViewModelKey.key(),
                    CompanyListViewModelKey.key(),
                    CompanyDetailViewModelKey.key(),
                    DeviceCreateViewModelKey.key(),
                    DeviceDetailsViewModelKey.key(),
                    DeviceListViewModelKey.key(),
                    PublishViewModelKey.key(),
                    MapViewModelNameProvider.get(),
                    CallViewModelKey.key(),
                    MacViewModelKey.key(),
                    HomeFilterViewModelKey.key(),
                    MachineViewModelKey.key(),
                    RecordViewModelKey.key(),
                    FilterViewModelKey.key(),
                    ParentViewModelKey.key(),
                    WelfareViewModelKey.key(),
                    SubscribeViewModelKey.key(),
                    ProviderViewModelKey.key(),
                    PaymentViewModelKey.key(),
                    SearchViewModelKey.key(),
                    UserViewModelKey.key());
        }

        @Override
        public void injectActivity(ReleaseRecruitWorkerActivity activity) {

        }

        @Override
        public void onCoinRecordSelected(CoinRecordActivity activity) {

        }

        @Override
        public void inject(HiltFragmentParentActivity activity) {

        }

        @Override
        public void injectDeviceCreateOrModifiedActivity(DeviceCreateOrModifiedActivity activity) {

        }

        @Override
        public void injectProviderDetailsActivity(ProviderDetailsActivity activity) {

        }

        @Override
        public void injectActivity(MacModelActivity activity) {

        }

        @Override
        public void injectDeviceDetailsActivity(DeviceDetailsActivity activity) {

        }

        @Override
        public void injectViewedRecordActivity(ViewedRecordActivity activity) {

        }

        @Override
        public void injectActivity(MacDetailsActivity activity) {

        }

        @Override
        public void inject(ReleaseListActivity activity) {

        }

        @Override
        public void inject(MachineMainActivity activity) {

        }

        @Override
        public void inject(MyReleaseActivity activity) {

        }

        @Override
        public void injectActivity(MacBrandActivity activity) {

        }

        @Override
        public void inject(MyWelfareActivity activity) {

        }

        @Override
        public void injectActivity(EMMapActivity activity) {

        }

        @Override
        public void inject(MyCoinActivity activity) {

        }

        @Override
        public void inject(MyCollectActivity activity) {

        }

        @Override
        public void injectReleaseMacActivity(ReleaseMacActivity activity) {

        }

        @Override
        public void onMacTypeSelected(MacTypeActivity activity) {

        }

        @Override
        public void inject(GetCoinActivity activity) {

        }

        @Override
        public void injectDeviceListActivity(DeviceListActivity activity) {

        }

        @Override
        public void injectQuickDeviceActivity(QuickDeviceActivity activity) {

        }
    }


    /**
     * 仅本类可用
     */
    private static final class ViewModelComponentImpl extends BaseReceiverComponent {
        private final SingletonComponentImpl singletonComponent;

        private final FragmentComponentImpl fragmentComponent;

        /**
         * Alias of this handed to every SwitchingProvider, so a branch can call getCombinationUi()
         * on the component that owns the provider.
         */
        private final ViewModelComponentImpl self = this;

        /**
         * One raw provider field per view model. Each is assigned once in initialize(), and these
         * are the values getHiltViewModelMap() puts in the map.
         */
        private Provider callRecordViewModelProvider;

        private Provider coinExpandRecordViewModelProvider;

        private Provider coinRecordViewModelProvider;

        private Provider coinSourceRecordViewModelProvider;

        private Provider collectListViewModelProvider;

        private Provider companyInfoListViewModelProvider;

        private Provider companyListViewModelProvider;

        private Provider companyReleaseListViewModelProvider;

        private Provider deviceCreateOrModifiedViewModelProvider;

        private Provider deviceDetailsViewModelProvider;

        private Provider deviceListViewModelProvider;

        private Provider driverViewModelProvider;

        private Provider emapViewModelProvider;

        private Provider getCoinViewModelProvider;

        private Provider macBrandViewModelProvider;

        private Provider macHomeViewModelProvider;

        private Provider macInfoDetailsNewViewModelProvider;

        private Provider macModelViewModelProvider;

        private Provider macSearchViewModelProvider;

        private Provider macTypeViewModelProvider;

        private Provider myReleaseListViewModelProvider;

        private Provider mySubscriptionModelProvider;

        private Provider myWelfareViewModelProvider;

        private Provider rechargeViewModelProvider;

        private Provider releaseMacViewModelProvider;

        private Provider viewedRecordViewModelProvider;

        /**
         * initialize() runs inside the constructor, so every provider field is non-null before getHiltViewModelMap()
         * can be called.
         */
        private ViewModelComponentImpl(SingletonComponentImpl singletonComponent, FragmentComponentImpl fragmentComponent, SavedStateHandle handleParameter) {
            this.singletonComponent = singletonComponent;
            this.fragmentComponent = fragmentComponent;
            // Runs after both parent fields are assigned. Each SwitchingProvider created in
            // initialize copies singletonComponent and fragmentComponent into its own final fields
            // at construction, so calling initialize first would leave every provider holding null
            // parents.
            initialize(handleParameter);

        }

        /**
         * Stores one SwitchingProvider per view model, each with a fixed id from 0 to 25 that
         * selects its branch in SwitchingProvider.get(). None is wrapped in DoubleCheck, so every
         * get() on these fields builds a new view model. The unchecked warning comes from
         * assigning typed providers to raw Provider fields.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final SavedStateHandle handleParameter) {
            this.callRecordViewModelProvider = new SwitchingProvider<CallRecordViewModel>(singletonComponent, fragmentComponent, self, 0);
            this.coinExpandRecordViewModelProvider = new SwitchingProvider<CoinExpandRecordViewModel>(singletonComponent, fragmentComponent, self, 1);
            this.coinRecordViewModelProvider = new SwitchingProvider<CoinRecordViewModel>(singletonComponent, fragmentComponent, self, 2);
            this.coinSourceRecordViewModelProvider = new SwitchingProvider<CoinSourceRecordViewModel>(singletonComponent, fragmentComponent, self, 3);
            this.collectListViewModelProvider = new SwitchingProvider<CollectListViewModel>(singletonComponent, fragmentComponent, self, 4);
            this.companyInfoListViewModelProvider = new SwitchingProvider<CompanyInfoListViewModel>(singletonComponent, fragmentComponent, self, 5);
            this.companyListViewModelProvider = new SwitchingProvider<CompanyListViewModel>(singletonComponent, fragmentComponent, self, 6);
            this.companyReleaseListViewModelProvider = new SwitchingProvider<CompanyReleaseListViewModel>(singletonComponent, fragmentComponent, self, 7);
            this.deviceCreateOrModifiedViewModelProvider = new SwitchingProvider<DeviceCreateOrModifiedViewModel>(singletonComponent, fragmentComponent, self, 8);
            this.deviceDetailsViewModelProvider = new SwitchingProvider<DeviceDetailsViewModel>(singletonComponent, fragmentComponent, self, 9);
            this.deviceListViewModelProvider = new SwitchingProvider<DeviceListViewModel>(singletonComponent, fragmentComponent, self, 10);
            this.driverViewModelProvider = new SwitchingProvider<DriverViewModel>(singletonComponent, fragmentComponent, self, 11);
            this.emapViewModelProvider = new SwitchingProvider<EMapViewModel>(singletonComponent, fragmentComponent, self, 12);
            this.getCoinViewModelProvider = new SwitchingProvider<GetCoinViewModel>(singletonComponent, fragmentComponent, self, 13);
            this.macBrandViewModelProvider = new SwitchingProvider<MacBrandViewModel>(singletonComponent, fragmentComponent, self, 14);
            this.macHomeViewModelProvider = new SwitchingProvider<MacHomeViewModel>(singletonComponent, fragmentComponent, self, 15);
            this.macInfoDetailsNewViewModelProvider = new SwitchingProvider<MacInfoDetailsNewViewModel>(singletonComponent, fragmentComponent, self, 16);
            this.macModelViewModelProvider = new SwitchingProvider<MacModelViewModel>(singletonComponent, fragmentComponent, self, 17);
            this.macSearchViewModelProvider = new SwitchingProvider<MacSearchViewModel>(singletonComponent, fragmentComponent, self, 18);
            this.macTypeViewModelProvider = new SwitchingProvider<MacTypeViewModel>(singletonComponent, fragmentComponent, self, 19);
            this.myReleaseListViewModelProvider = new SwitchingProvider<MyReleaseListViewModel>(singletonComponent, fragmentComponent, self, 20);
            this.mySubscriptionModelProvider = new SwitchingProvider<MySubscriptionModel>(singletonComponent, fragmentComponent, self, 21);
            this.myWelfareViewModelProvider = new SwitchingProvider<MyWelfareViewModel>(singletonComponent, fragmentComponent, self, 22);
            this.rechargeViewModelProvider = new SwitchingProvider<RechargeViewModel>(singletonComponent, fragmentComponent, self, 23);
            this.releaseMacViewModelProvider = new SwitchingProvider<ReleaseMacViewModel>(singletonComponent, fragmentComponent, self, 24);
            // Id 25 is the highest. A new view model needs a new field, the next id here, a
            // matching case in SwitchingProvider.get() and a map entry with its class name;
            // without the case, its get() falls through to the default branch.
            this.viewedRecordViewModelProvider = new SwitchingProvider<ViewedRecordViewModel>(singletonComponent, fragmentComponent, self, 25);
        }

        /**
         * Keys are fully qualified class names written as string literals. Renaming or moving a
         * view model class does not update them, so the matching key must be edited by hand. The
         * 26 passed to builderWithExpectedSize equals the number of entries below; keep the two in step when adding
         * or removing one.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Builds a new map on every call but fills it with the same provider objects set in
            // initialize(), so repeated calls on one component hand out the same providers.
            // ImmutableMap.Builder.build() throws IllegalArgumentException if the same class name
            // is put twice, so a copied entry left unchanged fails here instead of hiding a view
            // model.
            return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(26)
                    .put("com.daltato.machine.machine.callrecord.vm.CallRecordViewModel", callRecordViewModelProvider)
                    .put("com.daltato.machine.machine.usercenter.score.vm.CoinExpandRecordViewModel", coinExpandRecordViewModelProvider)
                    .put("com.daltato.machine.machine.usercenter.coin_record.vm.CoinRecordViewModel", coinRecordViewModelProvider)
                    .put("com.daltato.machine.machine.usercenter.score.vm.CoinSourceRecordViewModel", coinSourceRecordViewModelProvider)
                    .put("com.daltato.machine.machine.usercenter.collect.vm.CollectListViewModel", collectListViewModelProvider)
                    .put("com.daltato.machine.machine.provider.viewmodel.CompanyInfoListViewModel", companyInfoListViewModelProvider)
                    .put("com.daltato.machine.machine.provider.viewmodel.CompanyListViewModel", companyListViewModelProvider)
                    .put("com.daltato.machine.machine.provider.viewmodel.CompanyReleaseListViewModel", companyReleaseListViewModelProvider)
                    .put("com.daltato.machine.machine.device.vm.DeviceCreateOrModifiedViewModel", deviceCreateOrModifiedViewModelProvider)
                    .put("com.daltato.machine.machine.device.vm.DeviceDetailsViewModel", deviceDetailsViewModelProvider)
                    .put("com.daltato.machine.machine.device.vm.DeviceListViewModel", deviceListViewModelProvider)
                    .put("com.daltato.machine.machine.driver.viewmodel.DriverViewModel", driverViewModelProvider)
                    .put("com.daltato.machine.machine.map.viewmodel.EMapViewModel", emapViewModelProvider)
                    .put("com.daltato.machine.machine.usercenter.get_coin.vm.GetCoinViewModel", getCoinViewModelProvider)
                    .put("com.daltato.machine.machine.macBrand.vm.MacBrandViewModel", macBrandViewModelProvider)
                    .put("com.daltato.machine.machine.home.viewmodel.MacHomeViewModel", macHomeViewModelProvider)
                    .put("com.daltato.machine.machine.macInfoDetails.viewmodel.MacInfoDetailsNewViewModel", macInfoDetailsNewViewModelProvider)
                    .put("com.daltato.machine.machine.macModel.vm.MacModelViewModel", macModelViewModelProvider)
                    .put("com.daltato.machine.machine.searchMac.viewmodel.MacSearchViewModel", macSearchViewModelProvider)
                    .put("com.daltato.machine.machine.macType.vm.MacTypeViewModel", macTypeViewModelProvider)
                    .put("com.daltato.machine.machine.usercenter.myRelease.viewmodel.MyReleaseListViewModel", myReleaseListViewModelProvider)
                    .put("com.daltato.machine.machine.subscription.vm.MySubscriptionModel", mySubscriptionModelProvider)
                    .put("com.daltato.machine.machine.welfare.vm.MyWelfareViewModel", myWelfareViewModelProvider)
                    .put("com.daltato.machine.dialogfragment.recharge.viewmodel.RechargeViewModel", rechargeViewModelProvider)
                    .put("com.daltato.machine.machine.releaseMac.viewmodel.ReleaseMacViewModel", releaseMacViewModelProvider)
                    .put("com.daltato.machine.machine.brohistory.vm.ViewedRecordViewModel", viewedRecordViewModelProvider)
                    .build();
        }

        /**
         * One provider class serves all 26 view models, and the id chosen in initialize() decides
         * which constructor get() calls. It holds the components so branches can reach both the
         * fragment component's shared binder and the view model component's getCombinationUi().
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonComponentImpl singletonComponent;

            private final FragmentComponentImpl fragmentComponent;

            private final ViewModelComponentImpl viewModelComponent;

            /**
             * Fixed at construction. Values 0 to 25 have a case below; any other id fails only
             * when get() is called, not when the provider is made.
             */
            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponent, FragmentComponentImpl fragmentComponent, ViewModelComponentImpl viewModelComponent, int id) {
                this.singletonComponent = singletonComponent;
                this.fragmentComponent = fragmentComponent;
                this.viewModelComponent = viewModelComponent;
                this.id = id;
            }

            /**
             * The cast to T is unchecked. The provider's declared type and the object its id
             * builds agree only as long as initialize() pairs each type with the matching id.
             */
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // com.daltato.machine.machine.callrecord.vm.CallRecordViewModel
                        // Builds CallRecordViewModel from a new app.callrecord2
                        // CallRecordRepository, a new InfoRepository, a fresh binder pair from
                        // getCombinationUi() and a new MacListUIFactory. Nothing here is cached,
                        // so two get() calls give two unrelated view models.
                        return (T) new CallRecordViewModel(new CallRecordRepository(), new InfoRepository(), viewModelComponent.getCombinationUi(), new MacListUIFactory());

                    case 1: // com.daltato.machine.machine.usercenter.score.vm.CoinExpandRecordViewModel
                        // Takes its own new CoinRecordRepository. Case 3 builds the same argument
                        // list for CoinSourceRecordViewModel, but the two never share a repository
                        // object.
                        return (T) new CoinExpandRecordViewModel(new CoinRecordRepository(), viewModelComponent.getCombinationUi(), new MacListUIFactory());

                    case 2: // com.daltato.machine.machine.usercenter.coin_record.vm.CoinRecordViewModel
                        // Unlike the branches that call getCombinationUi(), this one takes the
                        // binder from fragmentComponent.combinationUiBinderProvider. It therefore
                        // shares one CombinationUIBinderImpl with every other view model using
                        // that provider under the same fragment component. The cast is needed
                        // because that field is a raw Provider.
                        return (T) new CoinRecordViewModel(new CoinRecordViewModel2(), (ICombinationUIBinder) fragmentComponent.combinationUiBinderProvider.get());

                    case 3: // com.daltato.machine.machine.usercenter.score.vm.CoinSourceRecordViewModel
                        // Same three argument kinds as case 1, each created anew for this view
                        // model.
                        return (T) new CoinSourceRecordViewModel(new CoinRecordRepository(), viewModelComponent.getCombinationUi(), new MacListUIFactory());

                    case 4: // com.daltato.machine.machine.usercenter.collect.vm.CollectListViewModel
                        // The package is spelled out because the simple name MachineRepository is
                        // already bound by import to machine.repository.MachineRepository; this
                        // branch uses the app.machine.repository3 class instead.
                        return (T) new CollectListViewModel(new app.machine.repository3.MachineRepository(), viewModelComponent.getCombinationUi(), new MacListUIFactory());

                    case 5: // com.daltato.machine.machine.provider.viewmodel.CompanyInfoListViewModel
                        // Cases 5, 6 and 7 share one argument list, and each creates its own
                        // ProviderRepository, UI binder pair and MacListUIFactory.
                        return (T) new CompanyInfoListViewModel(new ProviderRepository(), viewModelComponent.getCombinationUi(), new MacListUIFactory());

                    case 6: // com.daltato.machine.machine.provider.viewmodel.CompanyListViewModel
                        return (T) new CompanyListViewModel(new ProviderRepository(), viewModelComponent.getCombinationUi(), new MacListUIFactory());

                    case 7: // com.daltato.machine.machine.provider.viewmodel.CompanyReleaseListViewModel
                        return (T) new CompanyReleaseListViewModel(new ProviderRepository(), viewModelComponent.getCombinationUi(), new MacListUIFactory());

                    case 8: // com.daltato.machine.machine.device.vm.DeviceCreateOrModifiedViewModel
                        // Here MachineRepository is the imported machine.repository class, and the
                        // UI binder comes from the fragment component's cached provider.
                        return (T) new DeviceCreateOrModifiedViewModel(new MachineRepository(), new MacParentRepository(), (ICombinationUIBinder) fragmentComponent.combinationUiBinderProvider.get());

                    case 9: // com.daltato.machine.machine.device.vm.DeviceDetailsViewModel
                        // Mixes two different MachineRepository classes, the imported one and the
                        // app.machine.repository3 one, with a new InfoRepository and the cached
                        // binder.
                        return (T) new DeviceDetailsViewModel(new MachineRepository(), new InfoRepository(), new app.machine.repository3.MachineRepository(), (ICombinationUIBinder) fragmentComponent.combinationUiBinderProvider.get());

                    case 10: // com.daltato.machine.machine.device.vm.DeviceListViewModel
                        // Takes the cached fragment-level binder together with a new
                        // MacListUIFactory.
                        return (T) new DeviceListViewModel(new MachineRepository(), (ICombinationUIBinder) fragmentComponent.combinationUiBinderProvider.get(), new MacListUIFactory());

                    case 11: // com.daltato.machine.machine.driver.viewmodel.DriverViewModel
                        // Takes two repositories, MacTypeRepository and MachineInfoRepository, and
                        // a per-call binder pair from getCombinationUi().
                        return (T) new DriverViewModel(new MacTypeRepository(), new MachineInfoRepository(), viewModelComponent.getCombinationUi(), new MacListUIFactory());

                    case 12: // com.daltato.machine.machine.map.viewmodel.EMapViewModel
                        // Needs no repository: its only argument is the cached combination binder,
                        // the one shared under this fragment component.
                        return (T) new EMapViewModel((ICombinationUIBinder) fragmentComponent.combinationUiBinderProvider.get());

                    case 13: // com.daltato.machine.machine.usercenter.get_coin.vm.GetCoinViewModel
                        // Uses yet another class with the simple name MachineRepository, from
                        // app.machine.repository, written out for the same import clash as case 4.
                        return (T) new GetCoinViewModel(new app.machine.repository.MachineRepository(), (ICombinationUIBinder) fragmentComponent.combinationUiBinderProvider.get());

                    case 14: // com.daltato.machine.machine.macBrand.vm.MacBrandViewModel
                        // Cases 14, 17 and 19 take the same two arguments: a new
                        // MacParentRepository and the cached fragment-level binder.
                        return (T) new MacBrandViewModel(new MacParentRepository(), (ICombinationUIBinder) fragmentComponent.combinationUiBinderProvider.get());

                    case 15: // com.daltato.machine.machine.home.viewmodel.MacHomeViewModel
                        // Example of the whole path: a provider made with id 15 in initialize()
                        // reaches this branch and returns new MacHomeViewModel(new
                        // MachineInfoRepository(), getCombinationUi(), new MacListUIFactory()).
                        // The second argument carries a new load and error binder pair of its own.
                        return (T) new MacHomeViewModel(new MachineInfoRepository(), viewModelComponent.getCombinationUi(), new MacListUIFactory());

                    case 16: // com.daltato.machine.machine.macInfoDetails.viewmodel.MacInfoDetailsNewViewModel
                        // The first repository is the machine.repo MachineRepository, a fourth
                        // class of that simple name, hence the full package.
                        return (T) new MacInfoDetailsNewViewModel(new machine.repo.MachineRepository(), new InfoRepository(), new app.machine.repository3.MachineRepository(), (ICombinationUIBinder) fragmentComponent.combinationUiBinderProvider.get());

                    case 17: // com.daltato.machine.machine.macModel.vm.MacModelViewModel
                        return (T) new MacModelViewModel(new MacParentRepository(), (ICombinationUIBinder) fragmentComponent.combinationUiBinderProvider.get());

                    case 18: // com.daltato.machine.machine.searchMac.viewmodel.MacSearchViewModel
                        // Takes two repositories and a per-call binder pair. Case 11 builds its
                        // own MachineInfoRepository, which is never the one made here.
                        return (T) new MacSearchViewModel(new MachineInfoRepository(), new MacParentRepository(), viewModelComponent.getCombinationUi(), new MacListUIFactory());

                    case 19: // com.daltato.machine.machine.macType.vm.MacTypeViewModel
                        return (T) new MacTypeViewModel(new MacParentRepository(), (ICombinationUIBinder) fragmentComponent.combinationUiBinderProvider.get());

                    case 20: // com.daltato.machine.machine.usercenter.myRelease.viewmodel.MyReleaseListViewModel
                        // Backed by a new MacDetailsRepository and a per-call binder pair.
                        return (T) new MyReleaseListViewModel(new MacDetailsRepository(), viewModelComponent.getCombinationUi(), new MacListUIFactory());

                    case 21: // com.daltato.machine.machine.subscription.vm.MySubscriptionModel
                        // Built from a new SubscriptionRepository, a per-call binder pair and a
                        // new MacListUIFactory.
                        return (T) new MySubscriptionModel(new SubscriptionRepository(), viewModelComponent.getCombinationUi(), new MacListUIFactory());

                    case 22: // com.daltato.machine.machine.welfare.vm.MyWelfareViewModel
                        // Combines the cached fragment-level binder with a new MacListUIFactory,
                        // like case 10.
                        return (T) new MyWelfareViewModel(new WelfareRepository(), (ICombinationUIBinder) fragmentComponent.combinationUiBinderProvider.get(), new MacListUIFactory());

                    case 23: // com.daltato.machine.dialogfragment.recharge.viewmodel.RechargeViewModel
                        // Takes only a new PaymentRepository and a per-call binder pair, with no
                        // MacListUIFactory.
                        return (T) new RechargeViewModel(new PaymentRepository(), viewModelComponent.getCombinationUi());

                    case 24: // com.daltato.machine.machine.releaseMac.viewmodel.ReleaseMacViewModel
                        // Two repositories, MacParentRepository and the imported
                        // MachineRepository, plus the cached fragment-level binder.
                        return (T) new ReleaseMacViewModel(new MacParentRepository(), new MachineRepository(), (ICombinationUIBinder) fragmentComponent.combinationUiBinderProvider.get());

                    case 25: // com.daltato.machine.machine.brohistory.vm.ViewedRecordViewModel
                        // Written with its package because the simple name CallRecordRepository
                        // already refers to the app.callrecord2 class imported at the top, which case 0
                        // uses.
                        return (T) new ViewedRecordViewModel(new app.callrecord.CallRecordRepository(), viewModelComponent.getCombinationUi(), new MacListUIFactory());

                    default:
                        // An id with no case throws AssertionError carrying the id, so a mismatch
                        // between initialize() and this switch surfaces on first use.
                        throw new AssertionError(id);
                }
            }
        }

        /**
         * Builds a new CombinationUI2BinderImpl from a new ILoadBinder2Impl and a new
         * IErrorBinder2Impl on every call, so each view model that takes it gets binders of its
         * own. By contrast, fragmentComponent.combinationUiBinderProvider hands one
         * CombinationUIBinderImpl, built from ILoadBinderImpl and IErrorBinderImpl, to every view
         * model under the same fragment component.
         */
        private CombinationUI2BinderImpl getCombinationUi() {
            return new CombinationUI2BinderImpl(new ILoadBinder2Impl(), new IErrorBinder2Impl());
        }
    }


    /**
     * 仅本类可用
     */
    private static final class FragmentComponentImpl extends BaseFragmentComponent {
        private final SingletonComponentImpl singletonComponent;

        /**
         * Alias of this given to each SwitchingProvider, so case 1 can read this component's
         * cached load and error providers.
         */
        private final FragmentComponentImpl fragmentComponent = this;

        /**
         * Cached provider for this component's single ILoadBinderImpl; case 1 reads it when
         * building the combination binder.
         */
        private Provider loadBinderProvider;

        private Provider errorBinderProvider;

        /**
         * Cached, so the first get() builds the CombinationUIBinderImpl and every later get(),
         * from any view model under this component, returns that same instance.
         */
        private Provider combinationUiBinderProvider;

        /**
         * Cached provider behind getActivityRetainedLifecycle().
         */
        private Provider lifecycleProvider;

        /**
         * The unwrapped provider behind loadBinderProvider. Calling get() on it directly makes a
         * new ILoadBinderImpl each time and bypasses the cache held by loadBinderProvider.
         */
        private Provider loadBinderImplProvider;

        private Provider errorBinderImplProvider;

        /**
         * Calling get() on this directly builds a new CombinationUIBinderImpl each time, though
         * its inner binders still come from the cached providers.
         */
        private Provider combinationUiBinderImplProvider;

        private FragmentComponentImpl(SingletonComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
            // Called after singletonComponent is set, because the providers built in initialize()
            // copy it at construction.
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck.provider wraps a provider so the first get() creates the value and later
            // calls, on any thread, return the cached one; here that gives one
            // ActivityRetainedLifecycle per fragment component.
            this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonComponent, fragmentComponent, 0));
            // The assignment inside the argument keeps the raw provider in loadBinderImplProvider
            // while loadBinderProvider holds the caching wrapper around it. The next line does the
            // same for the error binder.
            this.loadBinderProvider = DoubleCheck.provider(loadBinderImplProvider = new SwitchingProvider<Object>(singletonComponent, fragmentComponent, 2));
            this.errorBinderProvider = DoubleCheck.provider(errorBinderImplProvider = new SwitchingProvider<Object>(singletonComponent, fragmentComponent, 3));

            // Assigned last, yet its id 1 branch reads loadBinderProvider and errorBinderProvider
            // only on the first get(), not here. The order of these lines therefore only requires
            // that all of them run before any get(). Example: the first view model of id 2 asks
            // for it, case 1 runs, pulls the load and error binders (creating them through ids 2
            // and 3), and the result is kept for all later callers.
            this.combinationUiBinderProvider = DoubleCheck.provider(combinationUiBinderImplProvider = new SwitchingProvider<Object>(singletonComponent, fragmentComponent, 1));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // New builder per call. Each activity component it builds points back at this fragment
            // component, so several activity components can share one set of cached binders.
            return new ActivityComponentBuilderImpl(singletonComponent, fragmentComponent);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The cast is needed because lifecycleProvider is raw. Because the value is cached,
            // every call on this component returns the same lifecycle object.
            return ((ActivityRetainedLifecycle) (lifecycleProvider.get()));
        }

        /**
         * Dispatches on id: 0 is the retained lifecycle, 1 the combination binder, and 2 and 3 the
         * load and error binders it is made from.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonComponentImpl singletonComponent;

            private final FragmentComponentImpl fragmentComponent;

            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponent, FragmentComponentImpl fragmentComponent, int id) {
                this.singletonComponent = singletonComponent;
                this.fragmentComponent = fragmentComponent;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // dagger.hilt.android.ActivityRetainedLifecycle
                        // Delegates to the Hilt lifecycle factory method; the DoubleCheck on
                        // lifecycleProvider makes this run at most once per component.
                        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    case 1: // com.daltato.feature_common.combination_ui.CombinationUIBinderImpl
                        // Reads through fragmentComponent's cached providers, not the raw ones.
                        // The combination binder thus holds the same ILoadBinderImpl and
                        // IErrorBinderImpl that any other reader of those providers receives.
                        return (T) new CombinationUIBinderImpl((ILoadBinder) fragmentComponent.loadBinderProvider.get(), (IErrorBinder) fragmentComponent.errorBinderProvider.get());

                    case 2: // com.daltato.feature_common.loading.ILoadBinderImpl
                        return (T) new ILoadBinderImpl();

                    case 3: // com.daltato.feature_common.error.IErrorBinderImpl
                        return (T) new IErrorBinderImpl();

                    default:
                        // Ids other than 0 to 3 throw AssertionError with the id.
                        throw new AssertionError(id);
                }
            }
        }
    }


    /**
     * 仅本类可用
     */
    private static final class SingletonComponentImpl extends BaseServiceComponent {
        /**
         * The module passed to the builder, kept for the singleton component's whole life.
         */
        private final ApplicationContextModule appModule;

        /**
         * Alias of this passed to each retained-component builder.
         */
        private final SingletonComponentImpl self = this;

        @SuppressWarnings("unchecked")
        private SingletonComponentImpl(ApplicationContextModule appModuleParameter) {
            this.appModule = appModuleParameter;
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each call yields a new builder, and each of its builds makes a new
            // FragmentComponentImpl, so binders cached in one fragment component are never seen by
            // another.
            return new FragmentComponentBuilderImpl(self);
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // Returns an empty immutable set, so a caller looking for a flag here finds none.
            return ImmutableSet.of();
        }

        @Override
        public void initialize(MyApp app) {

        }
    }
}
