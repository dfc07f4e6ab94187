/*
 * On each join, asks the mute manager whether the player is still muted and, if so, reminds them
 * with the same text the chat listener sends when it blocks a message.
 */
package com.norbeza.consolesecurity.listeners;

import com.norbeza.consolesecurity.ConsoleSecurity;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

    private final ConsoleSecurity plugin;

    public PlayerJoinListener(ConsoleSecurity plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        if (plugin.getMuteManager().isMuted(event.getPlayer())) {
            event.getPlayer().sendMessage("§c🔇 Sigues muteado. Espera a que termine tu sanción.");
        }
    }
}
