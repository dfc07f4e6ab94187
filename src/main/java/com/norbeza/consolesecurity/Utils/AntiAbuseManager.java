package com.norbeza.consolesecurity.Utils;

import com.norbeza.consolesecurity.ConsoleSecurity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Per-player cooldown keyed by player name. Entries are never removed, so the map keeps one entry
 * per player who has ever passed a check.
 */
public class AntiAbuseManager {

    private final ConsoleSecurity plugin;
    private final Map<String, Long> lastCommandUsage;

    public AntiAbuseManager(ConsoleSecurity plugin) {
        this.plugin = plugin;
        this.lastCommandUsage = new HashMap<>();
    }

    /**
     * Verifica si un jugador puede usar un comando para evitar spam / abuso.
     */
    public boolean canUseCommand(Player p, String command) {
        long now = System.currentTimeMillis();
        long cooldown = 2000; // 2 segundos entre comandos

        if (lastCommandUsage.containsKey(p.getName())) {
            long last = lastCommandUsage.get(p.getName());
            // A refused call does not refresh the timestamp, so the wait counts from the last
            // accepted use: accepted at 0 ms, refused at 1500, accepted at 2000.
            if (now - last < cooldown) {
                // Comando demasiado rápido → anti abuse
                return false;
            }
        }

        // Guarda el nuevo tiempo
        lastCommandUsage.put(p.getName(), now);
        return true;
    }
}
