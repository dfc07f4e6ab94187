/*
 * Tracks timed mutes keyed by player UUID and saves them to mutes.json with the plugin's shared
 * Gson. mute stores an end time and saves. isMuted looks the player up and removes an expired
 * entry, saving again, so expired mutes are only cleaned up when that player is checked. The
 * constructor loads the file, and the map stays empty if the file is absent.
 */
package com.norbeza.consolesecurity.managers;

import com.google.gson.reflect.TypeToken;
import com.norbeza.consolesecurity.ConsoleSecurity;
import com.norbeza.consolesecurity.mute.MuteData;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class MuteManager {

    private final ConsoleSecurity plugin;
    private final File file;
    private Map<UUID, MuteData> mutes = new HashMap<>();

    public MuteManager(ConsoleSecurity plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "mutes.json");
        load();
    }

    public void mute(Player player, int minutes) {
        // The multiplication is done as a long, so large minute counts do not overflow int: 5
        // minutes gives now + 300000 ms.
        long end = System.currentTimeMillis() + (minutes * 60000L);
        // A new mute replaces any existing one for that player rather than extending it.
        mutes.put(player.getUniqueId(), new MuteData(end));
        save();
    }

    public boolean isMuted(Player player) {
        MuteData data = mutes.get(player.getUniqueId());
        if (data == null) return false;
        if (data.isExpired()) {
            mutes.remove(player.getUniqueId());
            save();
            return false;
        }
        return true;
    }

    private void save() {
        try (FileWriter writer = new FileWriter(file)) {
            plugin.getGson().toJson(mutes, writer);
        } catch (Exception e) {
            plugin.getLogger().severe("Error guardando mutes.json");
        }
    }

    private void load() {
        if (!file.exists()) return;

        try (FileReader reader = new FileReader(file)) {
            Type type = new TypeToken<Map<UUID, MuteData>>() {}.getType();
            mutes = plugin.getGson().fromJson(reader, type);
            // An empty file parses to null; start with no mutes then.
            if (mutes == null) mutes = new HashMap<>();
        } catch (Exception ignored) {}
    }
}
