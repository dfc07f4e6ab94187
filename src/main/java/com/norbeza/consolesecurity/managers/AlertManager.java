/*
 * Keeps an in-memory list of Alert records that callers append to and read back, either whole as a
 * read-only view or filtered by player name. Nothing is written to disk, so the list starts empty
 * with each new manager.
 */
package com.norbeza.consolesecurity.managers;

import com.norbeza.consolesecurity.ConsoleSecurity;
import com.norbeza.consolesecurity.Utils.Severity;
import com.norbeza.consolesecurity.models.Alert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AlertManager {

    // Added from async chat threads while staff menus read it.
    private final List<Alert> alerts = new CopyOnWriteArrayList<>();
    private final ConsoleSecurity plugin;

    public AlertManager(ConsoleSecurity plugin) {
        this.plugin = plugin;
    }

    public void addAlert(String player, String trigger, String message, String time, Severity severity) {
        alerts.add(new Alert(player, trigger, message, time, severity));
    }

    public List<Alert> getAlerts() {
        // The view wraps the live list, so later additions show up in it, but callers cannot add
        // or remove through it.
        return Collections.unmodifiableList(alerts);
    }

    public List<Alert> getAlertsByPlayer(String player) {
        List<Alert> result = new ArrayList<>();
        for (Alert alert : alerts) {
            // Matching ignores case, so "Steve" and "steve" select the same alerts.
            if (alert.getPlayer().equalsIgnoreCase(player)) {
                result.add(alert);
            }
        }
        return result;
    }
}
