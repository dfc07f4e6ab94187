package com.norbeza.consolesecurity.mute;

/**
 * One mute, stored by Gson in mutes.json. The end is absolute epoch millis.
 */
public class MuteData {

    private final long end;

    public MuteData(long end) {
        this.end = end;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= end;
    }
}
