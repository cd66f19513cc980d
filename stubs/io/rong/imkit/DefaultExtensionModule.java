// Stand-in for the RongCloud IMKit default extension module (io.rong.imkit.DefaultExtensionModule).
package io.rong.imkit;

/**
 * The module RongExtensionManager holds from the start; apps replace it with a subclass.
 */
public class DefaultExtensionModule implements IExtensionModule {
}
