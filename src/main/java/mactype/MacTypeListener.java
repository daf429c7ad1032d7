/*
 * Declares one callback that receives a MacTypeActivity when a selection is reported.
 */
package mactype;

import com.daltato.machine.machine.macType.MacTypeActivity;

public interface MacTypeListener {
    void onMacTypeSelected(MacTypeActivity activity);
}
