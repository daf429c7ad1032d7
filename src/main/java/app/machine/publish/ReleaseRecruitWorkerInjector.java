package app.machine.publish;

import com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity;

/**
 * Component contract for injecting a ReleaseRecruitWorkerActivity.
 */
public interface ReleaseRecruitWorkerInjector {
    void injectActivity(ReleaseRecruitWorkerActivity activity);
}
