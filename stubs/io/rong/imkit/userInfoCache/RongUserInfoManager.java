// Stand-in for the RongCloud IMKit user info cache (io.rong.imkit.userInfoCache.RongUserInfoManager).
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * User infos the app gave: those put with RongIM.refreshUserInfoCache, and, on a cache miss, what
 * the provider set with RongIM.setUserInfoProvider answers (kept under the id of the info it
 * returns when the provider was set with caching on).
 */
public class RongUserInfoManager {

    private static final RongUserInfoManager instance = new RongUserInfoManager();

    private final Map<String, UserInfo> cache = new HashMap<>();
    private RongIM.UserInfoProvider provider;
    private boolean cacheProvided;

    public static RongUserInfoManager getInstance() {
        return instance;
    }

    /** The cached info, else the provider's answer, else null. */
    public UserInfo getUserInfo(String userId) {
        RongIM.UserInfoProvider asked;
        synchronized (this) {
            UserInfo cached = cache.get(userId);
            if (cached != null || provider == null) {
                return cached;
            }
            asked = provider;
        }
        UserInfo info = asked.getUserInfo(userId);
        synchronized (this) {
            if (info != null && cacheProvided && asked == provider) {
                cache.put(info.getUserId(), info);
            }
        }
        return info;
    }

    public synchronized void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean isCacheUserInfo) {
        this.provider = provider;
        this.cacheProvided = isCacheUserInfo;
    }

    /** Forgets the cache and the provider, as a fresh install would (tests share one process). */
    public synchronized void reset() {
        cache.clear();
        provider = null;
    }

    public synchronized void setUserInfo(UserInfo userInfo) {
        cache.put(userInfo.getUserId(), userInfo);
    }
}
