/*
 * Builds up alert points per player in memory and turns them into mutes through the plugin's
 * MuteManager. addPoints adds to a player's total and tells every online player holding
 * consolesecurity.alerts the new total. At 150 or more it calls applyAutoMute, which mutes for 5
 * minutes and clears the points. handleSancionar is a staff command that mutes a named online
 * player for a chosen number of minutes. handleBroadcastToggle sets whether staff see automute
 * notices. Points are not saved, so they start from zero with each new manager.
 */
package com.norbeza.consolesecurity.managers;

import com.norbeza.consolesecurity.ConsoleSecurity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SanctionManager {

    private final ConsoleSecurity plugin;
    private final Map<UUID, Integer> points = new HashMap<>();
    private boolean broadcastEnabled = true;

    /**
     * The threshold is inclusive: a player at 140 who gets 10 more reaches 150 and is muted.
     */
    private static final int MAX_POINTS = 150;
    private static final int AUTOMUTE_MINUTES = 5;

    public SanctionManager(ConsoleSecurity plugin) {
        this.plugin = plugin;
    }

    // =====================
    // Puntos
    // =====================

    public void addPoints(Player player, int amount) {
        UUID uuid = player.getUniqueId();
        int newPoints = points.getOrDefault(uuid, 0) + amount;
        points.put(uuid, newPoints);

        // Avisar al staff
        Bukkit.getOnlinePlayers().stream()
                .filter(p -> p.hasPermission("consolesecurity.alerts"))
                .forEach(p -> p.sendMessage(
                        Component.text("➕ " + player.getName() + " ahora tiene " + newPoints + " pts")
                                .color(NamedTextColor.GRAY)
                ));

        if (newPoints >= MAX_POINTS) {
            applyAutoMute(player);
        }
    }

    public int getPoints(Player player) {
        return points.getOrDefault(player.getUniqueId(), 0);
    }

    public void resetPoints(Player player) {
        points.remove(player.getUniqueId());
    }

    // =====================
    // AutoMute
    // =====================

    private void applyAutoMute(Player player) {
        plugin.getMuteManager().mute(player, AUTOMUTE_MINUTES);
        // Points are cleared after the mute so the next alert starts a fresh count; otherwise the
        // total would stay at or above 150 and trigger another automute at once.
        resetPoints(player);

        // This text says 5 minutes separately from AUTOMUTE_MINUTES, so the two have to be changed
        // together.
        player.sendMessage(
                Component.text("🔇 Has sido muteado automáticamente por exceso de alertas (5 min)")
                        .color(NamedTextColor.RED)
        );

        // The toggle only silences this staff notice: the muted player is still told, and the
        // per-point notices in addPoints still go out.
        if (broadcastEnabled) {
            Bukkit.getOnlinePlayers().stream()
                    .filter(p -> p.hasPermission("consolesecurity.alerts"))
                    .forEach(p -> p.sendMessage(
                            Component.text("⚠ AUTOMUTE: " + player.getName() + " (exceso de alertas)")
                                    .color(NamedTextColor.YELLOW)
                    ));
        }
    }

    // =====================
    // Comandos
    // =====================

    public void handleSancionar(Player sender, String[] args) {
        if (!sender.hasPermission("consolesecurity.sancionar")) {
            sender.sendMessage(Component.text("No tienes permisos.").color(NamedTextColor.RED));
            return;
        }

        if (args.length < 2) {
            sender.sendMessage(Component.text("Uso: /sancionar <jugador> <minutos>")
                    .color(NamedTextColor.RED));
            return;
        }

        // The player lookup is checked only after the minutes are parsed, so a bad number is
        // reported even when the player is offline.
        Player target = Bukkit.getPlayer(args[0]);
        int minutes;

        try {
            minutes = Integer.parseInt(args[1]);
        } catch (NumberFormatException e) {
            sender.sendMessage(Component.text("Minutos inválidos.")
                    .color(NamedTextColor.RED));
            return;
        }

        if (target == null) {
            sender.sendMessage(Component.text("Jugador no conectado.")
                    .color(NamedTextColor.RED));
            return;
        }

        plugin.getMuteManager().mute(target, minutes);
        // Clearing points here matches the automute path, so a manual sanction also restarts the
        // count.
        resetPoints(target);

        sender.sendMessage(Component.text("Jugador muteado correctamente.")
                .color(NamedTextColor.GREEN));

        target.sendMessage(Component.text("Has sido muteado por " + minutes + " minutos.")
                .color(NamedTextColor.RED));
    }

    public void handleBroadcastToggle(Player sender, String[] args) {
        if (!sender.hasPermission("consolesecurity.sanciones")) {
            sender.sendMessage(Component.text("No tienes permisos.").color(NamedTextColor.RED));
            return;
        }

        // Any argument other than "on" (in any case), or no argument at all, turns broadcasting
        // off: "ON" enables it, while "yes" or nothing disables it.
        broadcastEnabled = args.length > 0 && args[0].equalsIgnoreCase("on");

        sender.sendMessage(
                Component.text("Broadcast de sanciones: " + (broadcastEnabled ? "ON" : "OFF"))
                        .color(NamedTextColor.GREEN)
        );
    }
}
