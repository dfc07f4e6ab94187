/*
 * Checks what the plug-in keeps in its data folder across start() calls: alert stats per player
 * UUID, empty mutes.json and stats.json files, and the error log read by /errores.
 */
package com.norbeza.consolesecurity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.norbeza.consolesecurity.Utils.Severity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class StoredDataTest extends PluginTest {

    @Test
    void statsSurviveARestartAndKeepAddingUp() throws Exception {
        // There is no @BeforeEach here, so each test starts the server itself, after writing any
        // files it needs first.
        start();
        Player steve = server.join("Steve");
        server.chat(steve, "eres tonto");
        server.chat(steve, "mi ip es 127.0.0.1");

        start();
        steve = server.join("Steve");
        server.chat(steve, "eres tonto");
        // Two insults and one IP alert come over two runs, so NORMAL resumes from the stored 1 and
        // reaches 2. Player gives the same UUID for the same name, so both runs update one entry.
        assertEquals(Map.of(Severity.NORMAL, 2, Severity.URGENT, 1),
                plugin.getStatsManager().getStats(steve.getUniqueId()));
    }

    @Test
    void emptyMutesAndStatsFilesLoadAsEmpty() throws Exception {
        // The files are written before start() into the folder the plug-in is expected to use. It
        // must then load empty files without failing.
        File folder = new File(plugins, "ConsoleSecurity");
        folder.mkdirs();
        Files.writeString(new File(folder, "mutes.json").toPath(), "");
        Files.writeString(new File(folder, "stats.json").toPath(), "");
        start();
        Player steve = server.join("Steve");
        server.chat(steve, "eres tonto");
        assertEquals(Map.of(Severity.NORMAL, 1), plugin.getStatsManager().getStats(steve.getUniqueId()));
    }

    @Test
    void erroresListsTheErrorLog() throws Exception {
        start();
        Player admin = server.join("Admin", "consolesecurity.errores");
        server.chat(admin, "/errores");
        assertEquals("No hay errores registrados.", last(admin));

        Files.write(data("errors.txt").toPath(), List.of("Error comando alerts: uno", "Error comando sancionar: dos"));
        start();
        admin = server.join("Admin", "consolesecurity.errores");
        server.chat(admin, "/errores");
        // The whole message list is compared, and the rejoined Admin is a new Player with no
        // messages, so these three lines must be all that was received.
        assertEquals(List.of("=== Errores ConsoleSecurity ===", "Error comando alerts: uno", "Error comando sancionar: dos"),
                admin.getMessages());
    }
}
