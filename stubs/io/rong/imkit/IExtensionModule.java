// Stand-in for the RongCloud IMKit extension module type (io.rong.imkit.IExtensionModule).
package io.rong.imkit;

/**
 * A module registered with RongExtensionManager for the conversation screen's input bar.
 */
public interface IExtensionModule {
}
