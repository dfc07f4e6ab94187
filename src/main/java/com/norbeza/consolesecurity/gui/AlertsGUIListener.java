/*
 * Makes the alert chest view inert and turns a click on one of its books into a chat hint for the
 * clicking player. A click is matched to the view by title text and cancelled before anything
 * else. It is then mapped by raw slot number to the same index in the alert manager's current
 * list. Urgent alerts get a permanent-ban hint and all others a mute hint.
 */
package com.norbeza.consolesecurity.gui;

import com.norbeza.consolesecurity.ConsoleSecurity;
import com.norbeza.consolesecurity.Utils.Severity;
import com.norbeza.consolesecurity.models.Alert;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class AlertsGUIListener implements Listener {

    private final ConsoleSecurity plugin;

    public AlertsGUIListener(ConsoleSecurity plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {

        if (!(e.getWhoClicked() instanceof Player player)) return;

        Inventory inv = e.getInventory();
        if (inv == null) return;

        String title = e.getView().getTitle();
        if (!title.contains("🚨 Alertas")) return;

        // Cancelling before the item checks means even clicks on empty slots or in the player's
        // own inventory below cannot move items.
        e.setCancelled(true);

        ItemStack item = e.getCurrentItem();
        if (item == null || !item.hasItemMeta()) return;

        // Raw slots number the top chest from 0, so values at or past its size belong to the
        // player's inventory and are ignored.
        int slot = e.getRawSlot();
        if (slot < 0 || slot >= inv.getSize()) return;

        // Validar índice de alertas
        if (slot >= plugin.getAlertManager().getAlerts().size()) return;

        // The index equals the slot because AlertsGUI fills from slot 0 in list order.
        Alert alert = plugin.getAlertManager().getAlerts().get(slot);

        if (alert.getSeverity() == Severity.URGENT) {
            player.sendMessage("§c🚨 Caso URGENTE (posible doxeo)");
            player.sendMessage("§cAcción: BAN PERMANENTE");
            return;
        }

        player.sendMessage("§e⚠ Alerta de §f" + alert.getPlayer());
        player.sendMessage("§7Acción sugerida: mute");
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent e) {
        // Drags fire a separate event from clicks, so without this handler items could still be
        // spread across the view.
        String title = e.getView().getTitle();
        if (!title.contains("🚨 Alertas")) return;
        e.setCancelled(true);
    }
}
