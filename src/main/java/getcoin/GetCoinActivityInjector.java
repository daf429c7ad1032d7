package getcoin;

import com.daltato.machine.machine.usercenter.get_coin.GetCoinActivity;

/**
 * Component contract for injecting a GetCoinActivity.
 */
public interface GetCoinActivityInjector {
    void inject(GetCoinActivity activity);
}
