/*
 * Holds one pending staff action per staff UUID in a static map shared by every caller. set
 * replaces any earlier action for that staff member, and get returns null before any set or after
 * clear.
 */
package com.norbeza.consolesecurity.managers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StaffActionManager {

    public enum ActionType {
        MUTE_TIME_UNIT,
        MUTE_TIME_VALUE
    }

    public static class PendingAction {
        public String target;
        public ActionType type;
        public boolean minutes;

        public PendingAction(String target, ActionType type) {
            this.target = target;
            this.type = type;
        }
    }

    private static final Map<UUID, PendingAction> actions = new HashMap<>();

    public static void set(UUID staff, PendingAction action) {
        actions.put(staff, action);
    }

    public static PendingAction get(UUID staff) {
        return actions.get(staff);
    }

    public static void clear(UUID staff) {
        actions.remove(staff);
    }
}
