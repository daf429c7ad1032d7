package app.base2;

import start.StartActivityInjector;

import machinelist3.MachineListActivityInjector;

import user.LoginActivityInjector;
import user.ProfileActivityInjector;
import user.SettingActivityInjector;
import user.UserActivityInjector;

import app.machine.publish.ReleaseRecruitWorkerInjector;

import brand.MacBrandInjector;

import details.MacDetailsInjector;

import model.MacModelInjector;

import mactype.MacTypeListener;

import emmap.EMMapInjector;

import company.auth.CompanyAuthActivityInjector;

import message.MessageActivityInjector;

import coinrecord.CoinRecordListener;

import app.base.CollectActivityInjector;

import web.WebActivityInjector;

import machine.ui.MachineActivityInjector;
import machine.ui.MachineEditActivityInjector;

import talrinia.TalriNiaActivityInjector;

import feedback.FeedbackActivityInjector;

import image.ImageActivityInjector;

/**
 * Collects the injector interface of every activity into one abstract type, so a single
 * implementation has to supply all of them. An activity's injector is reachable through this type
 * only once it is listed here, alongside the shared interfaces at the end.
 */
public abstract class BaseActivityComponent implements

        StartActivityInjector,
        MachineListActivityInjector,
        UserActivityInjector,
        LoginActivityInjector,
        ProfileActivityInjector,
        SettingActivityInjector,
        ReleaseRecruitWorkerInjector,
        MacBrandInjector,
        MacDetailsInjector,
        MacModelInjector,
        MacTypeListener,
        EMMapInjector,
        CompanyAuthActivityInjector,
        MessageActivityInjector,
        CoinRecordListener,
        CollectActivityInjector,
        WebActivityInjector,
        MachineActivityInjector,
        MachineEditActivityInjector,
        TalriNiaActivityInjector,
        FeedbackActivityInjector,
        ImageActivityInjector,
        mh.a_2,

        qh.a_2.a_3,
        dagger.hilt.android.internal.managers.f_2.a_2,

        sh.a_2 {
}
