/*
 * Holds a 54-slot chest that lists a target player's alerts as paper items, one per alert. Each
 * item carries the player, trigger, message, time and severity name in its lore. Passing this
 * object as the inventory holder lets listeners recognise the view by holder type rather than by
 * title.
 */
package com.norbeza.consolesecurity.gui;

import com.norbeza.consolesecurity.models.Alert;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HistoryGUI implements InventoryHolder {

    private final Inventory inventory;

    public HistoryGUI(Player viewer, String target, List<Alert> alerts) {
        this.inventory = Bukkit.createInventory(this, 54, "Historial de " + target);

        for (Alert alert : alerts) {

            ItemStack paper = new ItemStack(Material.PAPER);
            ItemMeta meta = paper.getItemMeta();

            meta.setDisplayName("§cAlerta");
            meta.setLore(List.of(
                    "§7Jugador: §f" + alert.getPlayer(),
                    "§7Trigger: §f" + alert.getTrigger(),
                    "§7Mensaje: §f" + alert.getMessage(),
                    "§7Hora: §f" + alert.getTime(),
                    "§7Severidad: §f" + alert.getSeverity().name()
            ));

            paper.setItemMeta(meta);
            // addItem fills the first free slot; once all 54 are taken, further alerts are
            // returned as leftovers and not shown, rather than raising an error.
            inventory.addItem(paper);
        }
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public static void open(Player player, String target, List<Alert> alerts) {
        player.openInventory(new HistoryGUI(player, target, alerts).getInventory());
    }
}
