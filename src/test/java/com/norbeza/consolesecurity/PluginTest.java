package com.norbeza.consolesecurity;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in on the stand-in server as the console server does, with plugins/ in a temporary
 * folder.
 */
abstract class PluginTest {

    @TempDir
    File plugins;

    Server server;
    ConsoleSecurity plugin;

    /** A first start, or a restart on the same data folder. */
    void start() throws Exception {
        server = new Server(new PrintStream(OutputStream.nullOutputStream()));
        plugin = (ConsoleSecurity) server.load(getClass().getClassLoader(), plugins);
    }

    File data(String name) {
        return new File(plugin.getDataFolder(), name);
    }

    static String last(Player p) {
        List<String> messages = p.getMessages();
        return messages.get(messages.size() - 1);
    }
}
