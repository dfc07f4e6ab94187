/*
 * Cancels every click in the panel menu, recognised by its PanelAllGUI holder, and answers a click
 * on slot 11, 13 or 15 with a chat hint naming the command to use.
 */
package com.norbeza.consolesecurity.listeners;

import com.norbeza.consolesecurity.gui.PanelAllGUI;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class PanelAllGUIListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent e) {

        Inventory inv = e.getInventory();

        if (!(inv.getHolder() instanceof PanelAllGUI)) return;

        e.setCancelled(true);

        if (e.getCurrentItem() == null) return;

        // Other slots fall through the switch and do nothing beyond the cancel.
        switch (e.getSlot()) {
            case 11 -> e.getWhoClicked().sendMessage("§eUsa: /csu history <jugador>");
            case 13 -> e.getWhoClicked().sendMessage("§bUsa: /csu perfil <jugador>");
            case 15 -> e.getWhoClicked().sendMessage("§cUsa: /alerts");
        }
    }
}
