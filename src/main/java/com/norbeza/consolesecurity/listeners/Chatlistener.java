/*
 * Screens each chat message on the asynchronous chat event, so this work can run off the main
 * server thread. Muted senders are blocked and told so. Otherwise the message goes through
 * WordDetector, and a hit produces, in order, an alert record, an infraction count, a staff notice
 * and sanction points. Urgent hits also cancel the message itself. The staff notice is built from
 * configurable labels with defaults and sent only to online holders of consolesecurity.alerts.
 */
package com.norbeza.consolesecurity.listeners;

import com.norbeza.consolesecurity.ConsoleSecurity;
import com.norbeza.consolesecurity.Utils.Severity;
import com.norbeza.consolesecurity.Utils.WordDetector;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chatlistener implements Listener {

    private final ConsoleSecurity plugin;

    public Chatlistener(ConsoleSecurity plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {

        Player player = e.getPlayer();
        String message = e.getMessage();

        // A muted player's message never reaches chat and records nothing.
        if (plugin.getMuteManager().isMuted(player)) {
            e.setCancelled(true);
            player.sendMessage("§c🔇 Sigues muteado. Espera a que termine tu sanción.");
            return;
        }

        WordDetector.DetectionResult res = WordDetector.detect(message);
        // A null result means nothing matched, and the message passes through with no record.
        if (res == null) return;

        Severity severity = res.getSeverity();
        String trigger = res.getTrigger();


        // The time is formatted once so the stored alert and the staff notice show the same
        // minute; HH gives a 24-hour clock.
        String time = LocalDateTime.now()
                .format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"));


        plugin.getAlertManager().addAlert(
                player.getName(),
                trigger,
                message,
                time,
                severity
        );


        // Infractions are keyed by UUID, while the alert above is keyed by player name.
        plugin.getStatsManager().addInfraction(
                player.getUniqueId(),
                severity
        );


        // Cancelling after recording means urgent messages are still logged and counted even
        // though no one sees them in chat.
        if (severity == Severity.URGENT) {
            e.setCancelled(true);
        }


        // Each label falls back to its built-in default when the key is missing from the config.
        String title = plugin.getConfig().getString("alert.title", "⚠ ALERTA");
        String lblJugador = plugin.getConfig().getString("alert.jugador", "Jugador:");
        String lblMotivo = plugin.getConfig().getString("alert.motivo", "Motivo:");
        String lblTexto = plugin.getConfig().getString("alert.texto", "Texto:");
        String lblSeveridad = plugin.getConfig().getString("alert.severidad", "Severidad:");
        String lblHora = plugin.getConfig().getString("alert.hora", "Hora:");

        String btnHistory = plugin.getConfig().getString("alert.botones.history", "[ HISTORIAL ]");
        String btnMute = plugin.getConfig().getString("alert.botones.mute", "[ MUTEAR ]");


        // Labels are gray and values white, with a newline after each value and a blank line
        // before the buttons. The history button runs /csu history for the sender. The mute button
        // runs /csu mute, and for urgent hits it is replaced by an empty component, leaving only
        // history.
        Component alertMsg =
                Component.text(title + "\n", NamedTextColor.RED)
                        .append(Component.text(lblJugador + " ", NamedTextColor.GRAY))
                        .append(Component.text(player.getName() + "\n", NamedTextColor.WHITE))
                        .append(Component.text(lblMotivo + " ", NamedTextColor.GRAY))
                        .append(Component.text(trigger + "\n", NamedTextColor.WHITE))
                        .append(Component.text(lblTexto + " ", NamedTextColor.GRAY))
                        .append(Component.text(message + "\n", NamedTextColor.WHITE))
                        .append(Component.text(lblSeveridad + " ", NamedTextColor.GRAY))
                        .append(Component.text(severity.name() + "\n", NamedTextColor.WHITE))
                        .append(Component.text(lblHora + " ", NamedTextColor.GRAY))
                        .append(Component.text(time + "\n\n", NamedTextColor.WHITE))


                        .append(
                                Component.text(btnHistory + " ", NamedTextColor.AQUA)
                                        .clickEvent(ClickEvent.runCommand(
                                                "/csu history " + player.getName()
                                        ))
                        )


                        .append(
                                severity != Severity.URGENT
                                        ? Component.text(btnMute, NamedTextColor.RED)
                                        .clickEvent(ClickEvent.runCommand(
                                                "/csu mute " + player.getName()
                                        ))
                                        : Component.empty()
                        );

        // Players without consolesecurity.alerts see nothing; the check runs against every online
        // player for each flagged message.
        Bukkit.getOnlinePlayers().stream()
                .filter(p -> p.hasPermission("consolesecurity.alerts"))
                .forEach(p -> p.sendMessage(alertMsg));

        // Points follow the alert, so staff read the alert before any automute notice.
        plugin.getSanctionManager().addPoints(player, severity.getPoints());
    }
}
