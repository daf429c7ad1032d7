/*
 * Gathers the activity-level injection contracts into one abstract type: every listed screen
 * interface, Hilt's ActivityComponent, the entry points Hilt uses to get default view-model
 * factories and a fragment component builder from an activity, and the GeneratedComponent marker.
 * It declares nothing of its own, so every inherited method is left for a concrete subclass to
 * implement.
 */
package app.base2;

import startup.PhoneBindPage;

import machinelist3.ViewedRecordComponent;

import injection.DeviceDetailsComponent;
import injection.DeviceCreateOrModifiedComponent;
import injection.QuickDeviceComponent;
import injection.DeviceListComponent;

import app.machine.publish.ReleaseRecruitWorkerInjector;

import macbrand.MacBrandInjector;

import macdetails.MacDetailsInjector;

import macmodel.MacModelInjector;

import mactype.MacTypeListener;

import map.EMMapInjector;

import di.ProviderDetailsActivityInjector;

import injection.ReleaseMacActivityInjector;

import coinrecord.CoinRecordListener;

import app.base.CollectActivityInjector;

import app.inject.FragmentParentActivityInjector;

import machine.ui.MyReleaseActivityInjector;
import machine.ui.ReleaseListActivityInjector;

import talrinia.MyCoinActivityInjector;

import getcoin.GetCoinActivityInjector;

import inject.WelfareComponent;

/**
 * Adding a screen interface here adds the injection methods the concrete activity component must
 * provide. Each interface may appear only once, because Java rejects a repeated superinterface.
 */
public abstract class BaseActivityComponent implements

        PhoneBindPage,
        ViewedRecordComponent,
        DeviceListComponent,
        DeviceDetailsComponent,
        DeviceCreateOrModifiedComponent,
        QuickDeviceComponent,
        ReleaseRecruitWorkerInjector,
        MacBrandInjector,
        MacDetailsInjector,
        MacModelInjector,
        MacTypeListener,
        EMMapInjector,
        ProviderDetailsActivityInjector,
        ReleaseMacActivityInjector,
        CoinRecordListener,
        CollectActivityInjector,
        FragmentParentActivityInjector,
        MyReleaseActivityInjector,
        ReleaseListActivityInjector,
        MyCoinActivityInjector,
        GetCoinActivityInjector,
        WelfareComponent,
        dagger.hilt.android.components.ActivityComponent,

        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,

        dagger.hilt.internal.GeneratedComponent {
}
