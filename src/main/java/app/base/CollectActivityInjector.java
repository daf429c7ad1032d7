/*
 * Component entry point that injects dependencies into a MyCollectActivity.
 */
package app.base;

import com.daltato.machine.machine.usercenter.collect.MyCollectActivity;

public interface CollectActivityInjector {
    void inject(MyCollectActivity activity);
}
