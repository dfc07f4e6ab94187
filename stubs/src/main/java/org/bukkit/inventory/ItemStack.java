// Stand-in for Paper's ItemStack: a material and the meta stored on it.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) { this.type = type; }

    public Material getType() { return type; }

    public boolean hasItemMeta() { return meta != null; }

    /** A copy: changes reach the item only through setItemMeta. */
    public ItemMeta getItemMeta() {
        if (meta != null) return meta.copy();
        return type == Material.WRITTEN_BOOK ? new BookMeta() : new ItemMeta();
    }

    public void setItemMeta(ItemMeta meta) { this.meta = meta.copy(); }
}
