package machinelist3;

import com.daltato.machine.machine.brohistory.ViewedRecordActivity;

/**
 * Component contract for injecting a ViewedRecordActivity.
 */
public interface ViewedRecordComponent {
    void injectViewedRecordActivity(ViewedRecordActivity activity);
}
