// Stand-in for Paper's Inventory: a chest of real slots.
package org.bukkit.inventory;

public class Inventory {

    private final InventoryHolder holder;
    private final ItemStack[] slots;
    private final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() { return holder; }

    public int getSize() { return slots.length; }

    public String getTitle() { return title; }

    public ItemStack getItem(int slot) { return slots[slot]; }

    public void setItem(int slot, ItemStack item) { slots[slot] = item; }

    /** Puts the item into the first free slot; with none free it is left out. */
    public void addItem(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                slots[i] = item;
                return;
            }
        }
    }

    public void clear() { java.util.Arrays.fill(slots, null); }
}
