/*
 * Immutable record of one alert: the player name, what triggered it, the message, a time string
 * and a Severity. All fields are set in the constructor and read only through getters.
 * AlertManager matches alerts on the player string, ignoring case.
 */
package com.norbeza.consolesecurity.models;

import com.norbeza.consolesecurity.Utils.Severity;

public class Alert {

    private final String player;
    private final String trigger;
    private final String message;
    private final String time;
    private final Severity severity;

    public Alert(String player, String trigger, String message, String time, Severity severity) {
        this.player = player;
        this.trigger = trigger;
        this.message = message;
        this.time = time;
        this.severity = severity;
    }

    public String getPlayer() {
        return player;
    }

    public String getTrigger() {
        return trigger;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public Severity getSeverity() {
        return severity;
    }

}
