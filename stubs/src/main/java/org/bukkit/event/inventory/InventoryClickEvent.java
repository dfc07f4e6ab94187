// Stand-in for Paper's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent {

    private final ItemStack currentItem;
    private final int rawSlot;

    public InventoryClickEvent(InventoryView view, int rawSlot, ItemStack currentItem) {
        super(view);
        this.rawSlot = rawSlot;
        this.currentItem = currentItem;
    }

    public HumanEntity getWhoClicked() { return getView().getPlayer(); }

    public ItemStack getCurrentItem() { return currentItem; }

    public int getRawSlot() { return rawSlot; }

    /** The slot within the clicked inventory: raw slots past the top one are the player's own. */
    public int getSlot() {
        int size = getInventory().getSize();
        return rawSlot < size ? rawSlot : rawSlot - size;
    }
}
