/*
 * Immutable record of a single sanction: the player, reason, a numeric time and the issuing staff
 * name are fixed in the constructor and can only be read back through getters, never changed
 * afterwards.
 */
package com.norbeza.consolesecurity.data;

public class SanctionData {

    private final String player;
    private final String reason;
    private final long time;
    private final String staff;

    public SanctionData(String player, String reason, long time, String staff) {
        this.player = player;
        this.reason = reason;
        this.time = time;
        this.staff = staff;
    }

    public String getPlayer() {
        return player;
    }

    public String getReason() {
        return reason;
    }

    public long getTime() {
        return time;
    }

    public String getStaff() {
        return staff;
    }
}
