/*
 * Runs /csu entirely from config. csu.enabled gates the whole command. Each key under
 * csu.subcommands defines a subcommand with enabled, permission, action and usage values, and the
 * action names a CsuActivation constant that picks the behaviour. History and profile open through
 * the plugin's open methods, the panel opens directly, and mute passes the staff player and an
 * online target to StaffChatListeners to await further input.
 */
package com.norbeza.consolesecurity.commands;

import com.norbeza.consolesecurity.ConsoleSecurity;
import com.norbeza.consolesecurity.gui.PanelAllGUI;
import com.norbeza.consolesecurity.listeners.StaffChatListeners;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class CsuCommand implements CommandExecutor {

    private final ConsoleSecurity plugin;

    public CsuCommand(ConsoleSecurity plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player p)) {
            sender.sendMessage("Solo jugadores.");
            return true;
        }

        if (!plugin.getConfig().getBoolean("csu.enabled")) {
            p.sendMessage("§cEl sistema CSU está deshabilitado.");
            return true;
        }

        // /csu → Info general
        if (args.length == 0) {
            p.sendMessage("§6§lConsoleSecurity");
            p.sendMessage("§7Subcomandos disponibles:");

            ConfigurationSection subs =
                    plugin.getConfig().getConfigurationSection("csu.subcommands");

            if (subs != null) {
                // Only direct child keys are listed, and a key without an enabled flag reads as
                // false and stays hidden.
                for (String key : subs.getKeys(false)) {
                    if (subs.getBoolean(key + ".enabled")) {
                        p.sendMessage(" §e/csu " + key);
                    }
                }
            }

            return true;
        }

        // Because the argument is lowercased, config keys must be lowercase: /csu HISTORY looks up
        // csu.subcommands.history.
        String sub = args[0].toLowerCase();
        ConfigurationSection section =
                plugin.getConfig().getConfigurationSection("csu.subcommands." + sub);

        if (section == null || !section.getBoolean("enabled")) {
            p.sendMessage("§cSubcomando desconocido.");
            return true;
        }

        // Permisos
        String permission = section.getString("permission");
        // A subcommand with no permission key is open to every player.
        if (permission != null && !p.hasPermission(permission)) {
            p.sendMessage("§cNo tienes permiso.");
            return true;
        }

        // Acción enum
        CsuActivation action;
        try {
            // valueOf is case-sensitive and throws on a null or unknown name, and the catch
            // handles both: action HISTORY works, while history or a missing action reports a
            // misconfiguration.
            action = CsuActivation.valueOf(section.getString("action"));
        } catch (Exception e) {
            p.sendMessage("§cAcción mal configurada.");
            return true;
        }

        switch (action) {

            case HISTORY:
                // HISTORY, PROFILE and MUTE need a target in the second argument; otherwise the
                // configured usage text is sent.
                if (args.length < 2) {
                    p.sendMessage(section.getString("usage"));
                    return true;
                }
                plugin.openHistory(p, args[1]);
                break;

            case PROFILE:
                if (args.length < 2) {
                    p.sendMessage(section.getString("usage"));
                    return true;
                }
                plugin.openProfile(p, args[1]);
                break;

            case PANELALL:
                PanelAllGUI.open(p);
                break;

            case MUTE:
                if (args.length < 2) {
                    p.sendMessage(section.getString("usage"));
                    return true;
                }
                // Bukkit.getPlayer only finds online players, so an offline target is rejected
                // before the mute prompt starts.
                Player target = Bukkit.getPlayer(args[1]);
                if (target == null) {
                    p.sendMessage("§cJugador no conectado.");
                    return true;
                }
                StaffChatListeners.awaitMuteInput(p, target);
                break;
        }

        // Always returns true, so Bukkit never shows its default usage message for /csu.
        return true;
    }
}
