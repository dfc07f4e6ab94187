// Stand-in for Paper's org.bukkit.Bukkit: static access to the one running stand-in Server.
package org.bukkit;

import java.util.Collection;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private static Server server;

    private Bukkit() {}

    public static void setServer(Server running) { server = running; }

    public static PluginManager getPluginManager() { return server.getPluginManager(); }

    public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

    /**
     * In this stub only an exact name matches, case ignored; Bukkit's getPlayer also accepts a
     * unique name prefix.
     */
    public static Player getPlayer(String name) { return server.getPlayer(name); }

    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(holder, size, title);
    }

    public static Inventory createInventory(InventoryHolder holder, int size, Component title) {
        return new Inventory(holder, size, Server.plain(title));
    }
}
