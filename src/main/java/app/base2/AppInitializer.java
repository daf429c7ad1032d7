/*
 * Declares one callback that receives the MyApp instance so it can be initialized.
 */
package app.base2;

import com.daltato.machine.MyApp;

public interface AppInitializer {

    void initialize(MyApp myApp);

}
