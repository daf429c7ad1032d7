package inject;

import com.daltato.machine.machine.welfare.MyWelfareActivity;

/**
 * Component contract for injecting a MyWelfareActivity.
 */
public interface WelfareComponent {
    void inject(MyWelfareActivity activity);
}
