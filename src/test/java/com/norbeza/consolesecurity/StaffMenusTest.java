/*
 * Checks the staff chests built from stored alerts. The setup gives Steve an IP alert and an
 * insult alert, and gives Alex one alert for a domain, so the profile, panel and history views
 * hold data from two players. Clicks go through the test Server: true means a listener cancelled
 * the click, and false means the item was taken.
 */
package com.norbeza.consolesecurity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.BookMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StaffMenusTest extends PluginTest {

    Player admin;

    @BeforeEach
    void startServer() throws Exception {
        start();
        admin = server.join("Admin", "consolesecurity.alerts", "consolesecurity.historial");
        Player steve = server.join("Steve");
        Player alex = server.join("Alex");
        server.chat(steve, "mi ip es 127.0.0.1");
        server.chat(alex, "entra a servidor.net");
        server.chat(steve, "eres tonto");
    }

    @Test
    void profileBookCountsThePlayersAlertsAndComesBackOnClose() {
        server.chat(admin, "/csu perfil Steve");
        Inventory chest = admin.getOpenInventory().getTopInventory();
        // Slot 13 holds a written book, and its three pages are read from its BookMeta.
        List<String> pages = ((BookMeta) chest.getItem(13).getItemMeta()).getPages();
        assertEquals(3, pages.size());
        // Only Steve's two alerts are counted, not Alex's.
        assertTrue(pages.get(0).contains("Alertas totales: §f2"));
        assertTrue(pages.get(2).contains("Insulto: tonto"));

        // Slot 4 is cancelled, but the book in slot 13 can be taken. Closing the chest must put
        // the book back, which the test sees through the same Inventory object it held before the
        // close.
        assertTrue(server.click(admin, 4));
        assertFalse(server.click(admin, 13));
        assertNull(chest.getItem(13));
        admin.closeInventory();
        assertNotNull(chest.getItem(13));
    }

    @Test
    void panelButtonsAnswerTheirHints() {
        server.chat(admin, "/csu panel");
        Inventory chest = admin.getOpenInventory().getTopInventory();
        List<String> hints = List.of("Usa: /csu history <jugador>", "Usa: /csu perfil <jugador>", "Usa: /alerts");
        for (int i = 0; i < 3; i++) {
            // The buttons sit at slots 11, 13 and 15. Each click is cancelled, answers with its
            // hint and leaves the button in place.
            assertTrue(server.click(admin, 11 + 2 * i));
            assertEquals(hints.get(i), last(admin));
            assertNotNull(chest.getItem(11 + 2 * i));
        }
    }

    @Test
    void historyShowsOnlyTheTargetsAlerts() {
        // A lowercase name still finds Steve. The title keeps the typed form, the lore shows the
        // stored name, and slot 2 stays empty because Alex's alert is left out.
        server.chat(admin, "/historial steve");
        Inventory chest = admin.getOpenInventory().getTopInventory();
        assertEquals("Historial de steve", admin.getOpenInventory().getTitle());
        assertEquals("§7Jugador: §fSteve", chest.getItem(0).getItemMeta().getLore().get(0));
        assertEquals("§7Jugador: §fSteve", chest.getItem(1).getItemMeta().getLore().get(0));
        assertNull(chest.getItem(2));

        server.chat(admin, "/historial");
        assertEquals("Uso: /historial <jugador>", last(admin));
    }
}
