// Stand-in for Paper's InventoryView: a player looking at an open inventory.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class InventoryView {

    private final Player player;
    private final Inventory top;

    public InventoryView(Player player, Inventory top) {
        this.player = player;
        this.top = top;
    }

    public Player getPlayer() { return player; }

    public Inventory getTopInventory() { return top; }

    /** The plain text of the title the inventory was made with. */
    public String getTitle() { return top.getTitle(); }
}
