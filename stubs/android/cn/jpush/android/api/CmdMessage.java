// Stand-in for JPush (not served by any registry): the result of an SDK command (cmd code, message, extras).
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {

    public int cmd;

    public String msg;

    public Bundle extra;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", msg='" + msg + "', extra=" + extra + "}";
    }
}
