package app.ads;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Reads flags from Firebase Remote Config.
 */
public class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    /**
     * The value Remote Config holds for the key, or the default when it holds none.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        return config.getKeysByPrefix(key).contains(key) ? config.getBoolean(key) : defaultValue;
    }
}
