/*
 * Holds a request for a package's profile data, made up of the package name, an int type and a
 * list of profiles, and converts it to and from a message object. One constructor takes the values
 * directly and the other fills the fields from a message; the write method emits them in the same
 * order the reading constructor assigns them.
 */
package com.vivo.push.d.a;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Description: 查询package下的资料请求
 */

public final class b implements com.vivo.push.restructure.request.a.a.b {

    /**
     * 包名
     */
    private String b_4;

    private int d;

    private List<com.vivo.push.d.b> c = new ArrayList<>();

    public static final com.vivo.push.restructure.request.a.a.b.a_2<b> a = new c_2();

    /**
     * Stores the caller's list itself, so later changes to that list show in c.
     */
    public b(String packageName, List<com.vivo.push.d.b> profiles, int type) {
        this.b_4 = packageName;
        this.d = type;
        this.c = profiles;
    }

    /**
     * 对象写入方法
     */
    @Override
    public final void a(com.vivo.push.restructure.request.a.a.a_2 message) {
        // The order b_4, d, c must stay in step with the reading constructor.
        message.a(b_4);
        message.a(d);
        message.a(c);
    }

    /**
     * Skips profiles whose b() value is null or empty.
     */
    public final List<String> a() {
        List<String> profileIds = new ArrayList<>();
        for (com.vivo.push.d.b profile : c) {
            String profileId = profile.b();
            if (!TextUtils.isEmpty(profileId)) {
                profileIds.add(profileId);
            }
        }
        return profileIds;
    }

    /**
     * 对象构建方法
     */
    public b(com.vivo.push.restructure.request.a.a.a_2 aux) throws JSONException {
        b_4 = aux.c();
        d = aux.a();
        aux.a(com.vivo.push.d.b.a, c);
    }
}
