/*
 * Stand-in for the Fyber SDK (com.fyber), which no registry serves. No ad service is reached:
 * with(...).withUserId(...).withSecurityToken(...).start() does nothing, and the requesters always
 * answer that no ad is available.
 */
package com.fyber;

import android.app.Activity;

public class Fyber {

    public static Fyber with(String appId, Activity activity) {
        return new Fyber();
    }

    public Fyber withUserId(String userId) {
        return this;
    }

    public Fyber withSecurityToken(String securityToken) {
        return this;
    }

    public void start() {
    }
}
