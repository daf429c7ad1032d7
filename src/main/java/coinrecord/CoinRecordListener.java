/*
 * Declares one callback that receives a CoinRecordActivity when a selection is reported.
 */
package coinrecord;

import com.daltato.machine.machine.usercenter.coin_record.CoinRecordActivity;

public interface CoinRecordListener {
    void onCoinRecordSelected(CoinRecordActivity activity);
}
