// Stand-in for Paper's InventoryDragEvent.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

/**
 * Only the view here; Bukkit's event also has the dragged slots and items.
 */
public class InventoryDragEvent extends InventoryEvent {

    public InventoryDragEvent(InventoryView view) { super(view); }
}
