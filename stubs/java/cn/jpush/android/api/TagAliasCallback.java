// Stand-in for JPush 3.x (Jiguang push), cn.jpush.android.api.TagAliasCallback.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int resultCode, String alias, Set<String> tags);
}
