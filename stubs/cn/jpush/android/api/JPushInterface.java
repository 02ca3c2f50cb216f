/*
 * Stand-in for the JPush Android client (cn.jpush.android.api), which no registry serves. No push
 * service is reached: setAliasAndTags answers on the main thread through its callback with code 0
 * (success) and the alias and tags it was given.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }
}
