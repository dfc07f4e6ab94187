/*
 * Builds a fixed 27-slot menu with three labelled items in slots 11, 13 and 15 (history, profile,
 * alerts) and opens a fresh copy on each call. Being the inventory's holder is how
 * PanelAllGUIListener recognises it. That listener reacts by the same slot numbers, so moving an
 * item here means changing the matching case there.
 */
package com.norbeza.consolesecurity.gui;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PanelAllGUI implements InventoryHolder {

    private final Inventory inventory;

    public PanelAllGUI() {
        this.inventory = Bukkit.createInventory(this, 27, "ConsoleSecurity Panel");
        build();
    }

    private void build() {
        // Historial
        inventory.setItem(11, item(
                Material.PAPER,
                "§e📜 Historial",
                List.of("§7Ver historial de un jugador")
        ));

        // Perfil
        inventory.setItem(13, item(
                Material.WRITTEN_BOOK,
                "§b👤 Perfil",
                List.of("§7Ver perfil detallado")
        ));

        // Alertas
        inventory.setItem(15, item(
                Material.BARRIER,
                "§c🚨 Alertas",
                List.of("§7Ver alertas activas")
        ));
    }

    /**
     * Name and lore are set on the item's meta and only take effect once setItemMeta writes the
     * meta back onto the stack.
     */
    private ItemStack item(Material mat, String name, List<String> lore) {
        ItemStack i = new ItemStack(mat);
        ItemMeta m = i.getItemMeta();
        m.setDisplayName(name);
        m.setLore(lore);
        i.setItemMeta(m);
        return i;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public static void open(Player p) {
        p.openInventory(new PanelAllGUI().getInventory());
    }
}
