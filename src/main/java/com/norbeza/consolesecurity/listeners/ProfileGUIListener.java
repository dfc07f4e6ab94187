/*
 * Guards the profile view, recognised by its ProfileGUI holder. Clicks anywhere but slot 13 are
 * cancelled, and closing the view rebuilds the book in slot 13 from the current alert list.
 */
package com.norbeza.consolesecurity.listeners;

import com.norbeza.consolesecurity.gui.ProfileGUI;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class ProfileGUIListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (e.getInventory().getHolder() instanceof ProfileGUI) {
            if (e.getSlot() != 13) e.setCancelled(true);
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent e) {
        if (e.getInventory().getHolder() instanceof ProfileGUI gui) {
            gui.regenerateBook();
        }
    }
}
