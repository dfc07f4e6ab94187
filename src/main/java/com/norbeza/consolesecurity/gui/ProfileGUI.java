/*
 * Shows a target player's alert history as a single written book in the middle slot (13) of a
 * 27-slot chest. The book gets one summary page with the target name and alert count, then one
 * page per alert in list order. The list reference is stored, so regenerateBook rebuilds the book
 * from whatever that list holds at call time. ProfileGUIListener calls it on close and lets clicks
 * on slot 13 through.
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
import org.bukkit.inventory.meta.BookMeta;

public class ProfileGUI implements InventoryHolder {

    private final Inventory inventory;
    private final String target;
    private final List<Alert> alerts;

    public ProfileGUI(String target, List<Alert> alerts) {
        this.target = target;
        this.alerts = alerts;
        this.inventory = Bukkit.createInventory(this, 27, "Perfil de " + target);
        fill();
    }

    public static void open(Player p, String target, List<Alert> alerts) {
        p.openInventory(new ProfileGUI(target, alerts).getInventory());
    }

    private void fill() {
        // Clearing first leaves the book in slot 13 as the only item in the chest.
        inventory.clear();
        inventory.setItem(13, createBook());
    }

    private ItemStack createBook() {

        ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
        BookMeta meta = (BookMeta) book.getItemMeta();

        meta.setTitle("Perfil de " + target);
        meta.setAuthor("ConsoleSecurity");

        // For an empty list this summary is the only page, showing 0 as the total.
        meta.addPage("""
                §lPerfil del jugador

                §7Jugador: §f%s
                §7Alertas totales: §f%d

                §7Detalle:
                """.formatted(target, alerts.size()));

        for (Alert alert : alerts) {
            // The closing delimiter ends the last line, so each per-alert page has no trailing
            // newline.
            meta.addPage("""
                    §cTrigger: §f%s
                    §7Mensaje: §f%s
                    §7Hora: §f%s
                    §7Severidad: §f%s""".formatted(
                    alert.getTrigger(),
                    alert.getMessage(),
                    alert.getTime(),
                    alert.getSeverity().name()
            ));
        }

        book.setItemMeta(meta);
        return book;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    /** Regenerar libro al cerrar */
    public void regenerateBook() {
        // Overwrites slot 13 with a freshly built book, whatever was left there.
        inventory.setItem(13, createBook());
    }
}
