// Stand-in for Paper's InventoryCloseEvent.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

/**
 * Bukkit's close event cannot be cancelled; this one inherits a cancelled flag.
 */
public class InventoryCloseEvent extends InventoryEvent {

    public InventoryCloseEvent(InventoryView view) { super(view); }
}
