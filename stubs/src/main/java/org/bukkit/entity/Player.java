// Stand-in for Paper's Player: an online player with permission nodes, the messages they received
// and the inventory they have open.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player implements HumanEntity {

    private final Server server;
    private final String name;
    private final Set<String> permissions;
    private final List<String> messages = new ArrayList<>();
    private InventoryView openInventory;

    public Player(Server server, String name, Set<String> permissions) {
        this.server = server;
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() { return name; }

    /** As on an offline-mode server, the same name always gives the same UUID. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean hasPermission(String node) { return permissions.contains(node); }

    /** What this player was told or saw in public chat, colour codes left out. */
    public List<String> getMessages() { return messages; }

    @Override
    public void sendMessage(String message) {
        String plain = message.replaceAll("§.", "");
        messages.add(plain);
        server.print("[to " + name + "] " + plain);
    }

    public InventoryView getOpenInventory() { return openInventory; }

    public void openInventory(Inventory inventory) {
        if (openInventory != null) closeInventory();
        openInventory = new InventoryView(this, inventory);
        server.print("[" + name + " opens] " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) server.print("  " + slot + ": " + Server.describe(item));
        }
    }

    public void closeInventory() {
        if (openInventory == null) return;
        server.getPluginManager().callEvent(new InventoryCloseEvent(openInventory));
        openInventory = null;
        server.print("(" + name + " closes the inventory)");
    }
}
