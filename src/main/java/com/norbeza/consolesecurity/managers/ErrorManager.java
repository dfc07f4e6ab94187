/*
 * Keeps error messages in a list mirrored in errors.txt in the plugin data folder. The constructor
 * reads any existing lines back, each logError call appends one message and rewrites the whole
 * file, and sendError shows every stored message to a player. Messages are stored one per line, so
 * a message containing a newline comes back as several entries after a reload.
 */
package com.norbeza.consolesecurity.managers;

import com.norbeza.consolesecurity.ConsoleSecurity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.entity.Player;

public class ErrorManager {

    private final File errorFile;
    private final List<String> errors;
    private final ConsoleSecurity plugin;

    public ErrorManager(ConsoleSecurity plugin) {
        this.plugin = plugin;
        this.errorFile = new File(plugin.getDataFolder(), "errors.txt");
        this.errors = new ArrayList<>();
        loadErrors();
    }

    public void logError(String msg) {
        errors.add(msg);
        saveErrors();
    }

    public void sendError(Player p, String[] args) {
        if (errors.isEmpty()) {
            p.sendMessage(Component.text("No hay errores registrados.").color(NamedTextColor.GREEN));
            return;
        }

        p.sendMessage(Component.text("=== Errores ConsoleSecurity ===").color(NamedTextColor.GOLD));
        errors.forEach(e -> p.sendMessage(Component.text(e).color(NamedTextColor.RED)));
    }

    private void saveErrors() {
        try {
            // Creates the data folder first so the FileWriter does not fail when the plugin has
            // never written a file before.
            plugin.getDataFolder().mkdirs();
            try (Writer writer = new FileWriter(errorFile)) {
                // The whole list is written on each save, overwriting the file, so after a
                // successful save the file matches memory.
                for (String s : errors) writer.write(s + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadErrors() {
        if (!errorFile.exists()) return;

        try (BufferedReader br = new BufferedReader(new FileReader(errorFile))) {
            String line;
            while ((line = br.readLine()) != null) {
                errors.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
