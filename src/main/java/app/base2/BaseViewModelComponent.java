/*
 * Collects the view-model injector interfaces into one abstract type, together with Hilt's
 * FragmentComponent, the fragment entry point for default view-model factories and the
 * GeneratedComponent marker. It declares nothing itself, so a concrete subclass must implement
 * every method that these interfaces bring in.
 */
package app.base2;

import app.search.SearchResultViewModelInjector;
import app.search.SearchViewModelInjector;

import machine.ui.MachineEditViewModelInjector;
import machine.ui.MachineViewModelInjector;

import recharge.dialog.RechargeViewModelInjector;

import talrinia.CoinRecordViewModelInjector;
import talrinia.CoinSourceViewModelInjector;

import app.home2.HomeListViewModelInjector;
import app.home2.HomeViewModelInjector;

import company.auth.CompanyAuthViewModelInjector;
import company.auth.CompanyEditViewModelInjector;
import company.auth.CompanyInfoViewModelInjector;

import machinelist3.MachineListViewModelInjector;

import launch.LaunchViewModelInjector;

import app.machine.publish.ReleaseRecruitWorkerViewModelInjector;

import area.cache.AreaSelectViewModelInjector;
import area.cache.AreaViewModelInjector;

import mine.MineViewModelInjector;

import app.base.MapViewModelInjector;

/**
 * A new view-model injector joins this list to become part of the component. Each one adds methods
 * that the concrete subclass must implement, and no interface may be listed twice.
 */
public abstract class BaseViewModelComponent implements
        RechargeViewModelInjector,
        MachineListViewModelInjector,  LaunchViewModelInjector,  ReleaseRecruitWorkerViewModelInjector,  HomeViewModelInjector,
        HomeListViewModelInjector,  CompanyAuthViewModelInjector,  CompanyInfoViewModelInjector, CompanyEditViewModelInjector, SearchViewModelInjector, SearchResultViewModelInjector,
        AreaViewModelInjector,
        AreaSelectViewModelInjector,  MineViewModelInjector, MapViewModelInjector, MachineViewModelInjector, MachineEditViewModelInjector, CoinSourceViewModelInjector, CoinRecordViewModelInjector, dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent

         {
}
