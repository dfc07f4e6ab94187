/*
 * Counts infractions per player and severity and saves the counts to stats.json with its own
 * pretty-printing Gson. addInfraction raises one counter and rewrites the whole file on every
 * call, getStats returns a player's counts, and the constructor loads any saved file first.
 */
package com.norbeza.consolesecurity.managers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.norbeza.consolesecurity.ConsoleSecurity;
import com.norbeza.consolesecurity.Utils.Severity;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StatsManager {

    private final ConsoleSecurity plugin;
    private final File file;
    private final Gson gson;

    private Map<UUID, EnumMap<Severity, Integer>> stats = new HashMap<>();

    public StatsManager(ConsoleSecurity plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "stats.json");
        this.gson = new GsonBuilder().setPrettyPrinting().create();
        load();
    }

    public void addInfraction(UUID uuid, Severity severity) {
        // putIfAbsent creates the per-player map only on the first infraction, so the next line
        // can fetch it without a null check.
        stats.putIfAbsent(uuid, new EnumMap<>(Severity.class));
        EnumMap<Severity, Integer> map = stats.get(uuid);
        // A missing severity counts from zero: a player's first infraction of a given severity
        // stores 1, the next stores 2.
        map.put(severity, map.getOrDefault(severity, 0) + 1);
        save();
    }

    public EnumMap<Severity, Integer> getStats(UUID uuid) {
        // An unknown player gets a new empty map that is not stored, so changes to it are lost. A
        // known player's stored map is returned directly, so edits to it change the saved counts.
        return stats.getOrDefault(
                uuid,
                new EnumMap<>(Severity.class)
        );
    }

    private void save() {
        try (FileWriter writer = new FileWriter(file)) {
            gson.toJson(stats, writer);
        } catch (Exception e) {
            plugin.getLogger().severe("Error guardando stats.json");
        }
    }

    private void load() {
        if (!file.exists()) return;

        try (FileReader reader = new FileReader(file)) {
            // TypeToken keeps the generic types so Gson rebuilds UUID keys and Severity counts.
            Type type = new TypeToken<Map<UUID, EnumMap<Severity, Integer>>>() {}.getType();
            stats = gson.fromJson(reader, type);
            // An empty file parses to null; start with no stats then.
            if (stats == null) stats = new HashMap<>();
        } catch (Exception e) {
            plugin.getLogger().severe("Error cargando stats.json");
        }
    }
}
