/*
 * Builds a 54-slot chest view that lists alerts as written books, one per slot in list order, and
 * opens it for a player. AlertsGUIListener recognises the view by its title text and maps a
 * clicked slot back to an alert by using the slot number as a list index. That mapping only holds
 * while items are placed from slot 0 with no gaps.
 */
package com.norbeza.consolesecurity.gui;

import com.norbeza.consolesecurity.models.Alert;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AlertsGUI {

    public static void open(Player player, List<Alert> alerts) {
        // No holder is passed, so listeners can only recognise this view by its title.
        Inventory inv = Bukkit.createInventory(
                null,
                54,
                Component.text("🚨 Alertas")
        );

        int slot = 0;

        for (Alert alert : alerts) {
            // Alerts past the chest size are dropped without notice; with 60 alerts, only the
            // first 54 get a slot.
            if (slot >= inv.getSize()) break;

            ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
            ItemMeta meta = book.getItemMeta();

            meta.displayName(
                    Component
                            .text(alert.getPlayer())
                            .color(alert.getSeverity().getColor())
            );

            meta.lore(List.of(
                    Component
                            .text("⚠ Severidad: " + alert.getSeverity().getDisplay()),

                    Component
                            .text("🔎 Trigger: " + alert.getTrigger()),

                    Component
                            .text("🕒 Hora: " + alert.getTime()),

                    Component.text(" "),

                    Component
                            .text("▶ Click para acciones")
            ));

            book.setItemMeta(meta);
            // The post-increment keeps slot i paired with the i-th alert of the list.
            inv.setItem(slot++, book);
        }

        player.openInventory(inv);
    }
}
