/*
 * Forwards messages to the plugin's logger at info level, each prefixed with the
 * "[ConsoleSecurity]" tag.
 */
package com.norbeza.consolesecurity.managers;

import com.norbeza.consolesecurity.ConsoleSecurity;

public class LogManager {

    private final ConsoleSecurity plugin;

    public LogManager(ConsoleSecurity plugin) {
        this.plugin = plugin;
    }

    public void log(String message) {
        plugin.getLogger().info("[ConsoleSecurity] " + message);
    }
}
