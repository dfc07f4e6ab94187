/*
 * Runs a two-step mute. awaitMuteInput records which target a staff member is muting and prompts
 * for minutes. That staff member's next chat message is then consumed as the duration instead of
 * being shown. Pending pairs live in a static ConcurrentHashMap keyed by staff UUID and shared by
 * every instance, so the async chat thread and callers of awaitMuteInput can use it concurrently.
 * An entry is only removed once a number parses, so bad input keeps the prompt open.
 */
package com.norbeza.consolesecurity.listeners;

import com.norbeza.consolesecurity.ConsoleSecurity;

import io.papermc.paper.event.player.AsyncChatEvent;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class StaffChatListeners implements Listener {

    private final ConsoleSecurity plugin;

    // Estado temporal para esperar input de mute
    private static final Map<UUID, UUID> awaitingMuteInput = new ConcurrentHashMap<>();

    public StaffChatListeners(ConsoleSecurity plugin) {
        this.plugin = plugin;
    }

    /** Espera que el staff escriba los minutos de mute para el objetivo */
    public static void awaitMuteInput(Player staff, Player target) {
        // A second call for the same staff member replaces the earlier target.
        awaitingMuteInput.put(staff.getUniqueId(), target.getUniqueId());
        staff.sendMessage(Component.text("Escribe el tiempo de mute en minutos:").color(NamedTextColor.YELLOW));
    }

    @EventHandler
    public void onStaffChat(AsyncChatEvent event) {
        Player staff = event.getPlayer();

        if (!awaitingMuteInput.containsKey(staff.getUniqueId())) return;

        event.setCancelled(true);

        // Convertir Component a String
        String msg = PlainTextComponentSerializer.plainText().serialize(event.message()).replaceAll("[^0-9]", "");
        // Every non-digit is stripped first, so "abc1def2" becomes 12, "10 min" becomes 10, and a
        // message with no digits leaves the prompt waiting.
        if (msg.isEmpty()) {
            staff.sendMessage(Component.text("Ingresa solo números.").color(NamedTextColor.RED));
            return;
        }

        int minutes;
        try {
            // Only digits reach here, so the one failure left is overflow; 99999999999 exceeds int
            // range and keeps the prompt open.
            minutes = Integer.parseInt(msg);
        } catch (NumberFormatException e) {
            staff.sendMessage(Component.text("Número inválido.").color(NamedTextColor.RED));
            return;
        }

        // The entry is removed before the target check, so an offline target ends the prompt and a
        // new one must be started.
        UUID targetUUID = awaitingMuteInput.remove(staff.getUniqueId());
        Player target = plugin.getServer().getPlayer(targetUUID);

        if (target == null) {
            staff.sendMessage(Component.text("Jugador no conectado.").color(NamedTextColor.RED));
            return;
        }

        // Input such as "0" is passed on unchanged; what zero minutes means is left to the mute
        // manager.
        plugin.getMuteManager().mute(target, minutes);
        staff.sendMessage(Component.text("Jugador muteado por " + minutes + " minutos.").color(NamedTextColor.GREEN));
        target.sendMessage(Component.text("Has sido muteado por " + minutes + " minutos.").color(NamedTextColor.RED));
    }
}
