/*
 * Stand-in for the JPush push service SDK, which cannot be had here: the callback that
 * JPushInterface.setAlias answers through.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
