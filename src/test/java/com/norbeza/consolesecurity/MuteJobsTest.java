/*
 * Covers mutes through the plug-in's MuteManager and the chat path. It tests the click-to-mute
 * prompt, which reads the minutes from the admin's next chat line, and a mute that blocks chat
 * until it lapses. It also tests the automatic mute from alert points together with the /sanciones
 * broadcast toggle. Here Admin holds the sanciones node in place of historial.
 */
package com.norbeza.consolesecurity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MuteJobsTest extends PluginTest {

    Player admin;
    Player steve;

    @BeforeEach
    void startServer() throws Exception {
        start();
        admin = server.join("Admin", "consolesecurity.alerts", "consolesecurity.sancionar", "consolesecurity.sanciones");
        steve = server.join("Steve");
    }

    @Test
    void muteButtonAsksForMinutesUntilANumberComes() {
        server.chat(admin, "/csu mute Steve");
        assertEquals("Escribe el tiempo de mute en minutos:", last(admin));
        server.chat(admin, "abc");
        assertEquals("Ingresa solo números.", last(admin));
        server.chat(admin, "10");
        assertEquals("Jugador muteado por 10 minutos.", last(admin));
        assertEquals("Has sido muteado por 10 minutos.", last(steve));
        assertFalse(steve.getMessages().contains("<Admin> 10"));
        assertTrue(plugin.getMuteManager().isMuted(steve));
    }

    @Test
    void aMuteSilencesUntilItExpires() {
        // The mute is called directly, without the command. The muted player's insult gets the
        // mute notice, is not delivered, and raises no alert.
        plugin.getMuteManager().mute(steve, 10);
        server.chat(steve, "eres tonto");
        assertEquals("🔇 Sigues muteado. Espera a que termine tu sanción.", last(steve));
        assertFalse(admin.getMessages().contains("<Steve> eres tonto"));
        assertTrue(plugin.getAlertManager().getAlerts().isEmpty());

        // A 0-minute mute is expected to lift the silence at once. In MuteData an end equal to the
        // current time already counts as expired, because isExpired uses >=.
        plugin.getMuteManager().mute(steve, 0);
        server.chat(steve, "hola");
        assertEquals("<Steve> hola", last(admin));
    }

    @Test
    void alertPointsAutomuteAndTheBroadcastToggleHidesOnlyItsNotice() {
        server.chat(steve, "mi ip es 127.0.0.1");
        server.chat(steve, "y 127.0.0.2");
        // Two IP alerts bring Steve to 200 points, which the test expects to trigger the
        // five-minute automute.
        assertTrue(admin.getMessages().contains("➕ Steve ahora tiene 200 pts"));
        assertEquals("⚠ AUTOMUTE: Steve (exceso de alertas)", last(admin));
        assertTrue(steve.getMessages().contains("🔇 Has sido muteado automáticamente por exceso de alertas (5 min)"));
        assertTrue(plugin.getMuteManager().isMuted(steve));

        server.chat(admin, "/sanciones off");
        assertEquals("Broadcast de sanciones: OFF", last(admin));
        Player alex = server.join("Alex");
        server.chat(alex, "mi ip es 127.0.0.1");
        server.chat(alex, "y 127.0.0.2");
        // With the broadcast off, the points line is still the last line Admin sees and no
        // AUTOMUTE notice follows it, yet Alex is muted all the same.
        assertEquals("➕ Alex ahora tiene 200 pts", last(admin));
        assertTrue(plugin.getMuteManager().isMuted(alex));
    }
}
