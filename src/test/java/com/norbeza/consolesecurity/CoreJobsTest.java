/*
 * Runs the plug-in on a fresh test Server for each test and checks its main paths by what players
 * are told. It covers the resource files and permission refusals, the chat filter and its alerts,
 * the read-only alerts chest, the /sancionar mute and its stored state across a restart, and the
 * /csu listing. Every test starts from the @BeforeEach joins of Admin, who holds three permission
 * nodes, and Steve, who holds none. Replies are read from the end of each player's message list
 * with last().
 */
package com.norbeza.consolesecurity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norbeza.consolesecurity.Utils.Severity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CoreJobsTest extends PluginTest {

    Player admin;
    Player steve;

    @BeforeEach
    void startServer() throws Exception {
        start();
        admin = server.join("Admin", "consolesecurity.alerts", "consolesecurity.historial", "consolesecurity.sancionar");
        steve = server.join("Steve");
    }

    @Test
    void startWritesResourcesAndRegistersCommands() {
        assertTrue(data("config.yml").isFile());
        assertTrue(data("messages.yml").isFile());
        assertTrue(data("embed.yml").isFile());
        for (String command : List.of("/alerts", "/historial Alex", "/sancionar Alex 5")) {
            server.chat(steve, command);
            // The command text doubles as the assertion message, so a failure names which of the
            // three commands got through.
            assertEquals("No tienes permisos.", last(steve), command);
        }
        server.chat(steve, "/csu");
        // /csu needs no node. List.contains matches a whole message, so one line must be exactly
        // ConsoleSecurity.
        assertTrue(steve.getMessages().contains("ConsoleSecurity"));
    }

    @Test
    void chatFilterCancelsIpsAndAlertsStaff() {
        server.chat(steve, "mi ip es 127.0.0.1");
        // A delivered line would read "<Steve> ...", so its absence shows the IP line was
        // cancelled.
        assertFalse(admin.getMessages().contains("<Steve> mi ip es 127.0.0.1"));
        assertEquals(Severity.URGENT, plugin.getAlertManager().getAlerts().get(0).getSeverity());
        String alert = admin.getMessages().get(0);
        assertTrue(alert.contains("Motivo: IP detectada"));
        // Server.plain renders a run_command click as {command}. The IP alert must carry a
        // clickable history command and no mute button.
        assertTrue(alert.contains("{/csu history Steve}"));
        assertFalse(alert.contains("/csu mute"));

        server.chat(steve, "hola a todos");
        assertEquals("<Steve> hola a todos", last(admin));
        // Clean chat is delivered and raises no alert, so the list still holds one.
        assertEquals(1, plugin.getAlertManager().getAlerts().size());

        server.chat(steve, "eres tonto");
        assertEquals("<Steve> eres tonto", last(admin));
        assertEquals(Severity.NORMAL, plugin.getAlertManager().getAlerts().get(1).getSeverity());
        // The mute button is expected on the third line from the end, two lines before Steve's
        // delivered chat line.
        assertTrue(admin.getMessages().get(admin.getMessages().size() - 3).contains("{/csu mute Steve}"));
    }

    @Test
    void alertsChestAnswersClicksAndStaysReadOnly() {
        server.chat(steve, "eres tonto");
        server.chat(admin, "/alerts");
        Inventory chest = admin.getOpenInventory().getTopInventory();
        assertEquals("🚨 Alertas", admin.getOpenInventory().getTitle());

        // In the test Server an uncancelled click empties the slot. The item still being in slot 0
        // shows the listener cancelled the click while answering it.
        server.click(admin, 0);
        assertEquals("Acción sugerida: mute", last(admin));
        assertNotNull(chest.getItem(0));
        // A click on slot 5 and a drag must add no message, so the last line stays the same.
        server.click(admin, 5);
        server.drag(admin);
        assertEquals("Acción sugerida: mute", last(admin));

        server.chat(steve, "/alerts");
        assertEquals("No tienes permisos.", last(steve));
        // A refused player gets no chest, so the view stays null.
        assertNull(steve.getOpenInventory());
    }

    @Test
    void sancionarMutesAndTheMuteOutlivesARestart() throws Exception {
        // The checks come in order: a missing minutes argument, a non-numeric one, then a target
        // who is not online.
        server.chat(admin, "/sancionar Steve");
        assertEquals("Uso: /sancionar <jugador> <minutos>", last(admin));
        server.chat(admin, "/sancionar Steve abc");
        assertEquals("Minutos inválidos.", last(admin));
        server.chat(admin, "/sancionar Nadie 5");
        assertEquals("Jugador no conectado.", last(admin));

        server.chat(admin, "/sancionar Steve 10");
        assertEquals("Jugador muteado correctamente.", last(admin));
        assertEquals("Has sido muteado por 10 minutos.", last(steve));
        assertTrue(data("mutes.json").isFile());

        // start() builds a new server and plug-in on the same temporary data folder, so the rejoin
        // notice can only come from the stored mute.
        start();
        assertEquals("🔇 Sigues muteado. Espera a que termine tu sanción.", last(server.join("Steve")));
    }

    @Test
    void csuListsEnabledSubcommandsAndRefusesUnknownOnes() {
        server.chat(admin, "/csu");
        // The entries are lines with a leading space. containsAll checks only that these three are
        // present, not their order or what else is listed.
        assertTrue(admin.getMessages().containsAll(List.of(" /csu history", " /csu perfil", " /csu panel")));
        server.chat(admin, "/csu nada");
        assertEquals("Subcomando desconocido.", last(admin));
    }
}
