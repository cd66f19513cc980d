// Stand-in for the RongCloud IMKit extension registry (io.rong.imkit.RongExtensionManager).
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered extension modules, starting with one DefaultExtensionModule.
 */
public class RongExtensionManager {

    private static final RongExtensionManager instance = new RongExtensionManager();

    private final List<IExtensionModule> modules = new ArrayList<>();

    private RongExtensionManager() {
        modules.add(new DefaultExtensionModule());
    }

    public static RongExtensionManager getInstance() {
        return instance;
    }

    /** A copy of the registered modules, in registration order. */
    public synchronized List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(modules);
    }

    public synchronized void registerExtensionModule(IExtensionModule module) {
        if (!modules.contains(module)) {
            modules.add(module);
        }
    }

    public synchronized void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }
}
