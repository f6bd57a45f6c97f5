// Stand-in for ShareSDK (MobTech), cn.sharesdk.framework.PlatformDb: the signed-in user, of whom there is none.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
