/* Stand-in for the JPush Android SDK (cn.jpush.android): only what the app calls. The served
 * io.github.jpush:jiguang-sdk is the server-side REST client and holds none of these classes. Plain
 * stand-in: a registration id kept per install, aliases, and the broadcasts the app's receiver reads. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
