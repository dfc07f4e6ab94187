/*
 * Immutable holder for one alert record: the player, type, info, message and time are each set
 * once in the constructor and only read back through getters, with the time kept as a String
 * rather than a numeric timestamp.
 */
package com.norbeza.consolesecurity.data;

public class AlertData {

    private final String player;
    private final String type;
    private final String info;
    private final String message;
    private final String time;

    public AlertData(String player, String type, String info, String message, String time) {
        this.player = player;
        this.type = type;
        this.info = info;
        this.message = message;
        this.time = time;
    }

    public String getPlayer() {
        return player;
    }

    public String getType() {
        return type;
    }

    public String getInfo() {
        return info;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public boolean getWord() {
        return false;
    }
}
