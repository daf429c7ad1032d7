// Stand-in for JPush UPS (not served by any registry): the outcome of a token (registration id) request.
package cn.jpush.android.ups;

public class TokenResult {

    public static final int ACTION_REGISTER = 0;
    public static final int ACTION_UNREGISTER = 1;

    private final int returnCode;
    private final int actionType;
    private final String token;

    public TokenResult(int returnCode, int actionType, String token) {
        this.returnCode = returnCode;
        this.actionType = actionType;
        this.token = token;
    }

    /** 0 on success. */
    public int getReturnCode() {
        return returnCode;
    }

    public int getActionType() {
        return actionType;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "TokenResult{returnCode=" + returnCode + ", actionType=" + actionType + ", token='" + token + "'}";
    }
}
