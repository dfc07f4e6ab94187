// Stand-in for Paper's JavaPlugin: data folder, resources from the plug-in's jar, config and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;

public abstract class JavaPlugin {

    private Server server;
    private String name;
    private File dataFolder;
    private ConfigurationSection config;

    /** Called by the server that loads the plug-in, before onEnable. */
    public final void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {}

    public Server getServer() { return server; }

    public File getDataFolder() { return dataFolder; }

    /**
     * A plain logger by name, where Paper's plug-in logger prefixes each message with the plug-in
     * name.
     */
    public Logger getLogger() { return Logger.getLogger(name); }

    /** A command that plugin.yml declares, or null. */
    public PluginCommand getCommand(String command) { return server.getCommand(command); }

    private InputStream resource(String path) { return getClass().getClassLoader().getResourceAsStream(path); }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) saveResource("config.yml", false);
    }

    public void saveResource(String path, boolean replace) {
        File target = new File(dataFolder, path);
        try (InputStream in = resource(path)) {
            if (in == null) throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found");
            // An existing file is kept silently here; Paper also keeps it but logs a warning.
            if (target.exists() && !replace) return;
            target.getParentFile().mkdirs();
            Files.copy(in, target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** config.yml of the data folder, with the jar's config.yml as defaults. */
    public ConfigurationSection getConfig() {
        if (config == null) {
            File file = new File(dataFolder, "config.yml");
            try {
                ConfigurationSection defaults = ConfigurationSection.load(resource("config.yml"), null);
                config = ConfigurationSection.load(file.exists() ? new FileInputStream(file) : null, defaults);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }
}
