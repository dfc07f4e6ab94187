/*
 * Actions a /csu subcommand can select by naming one in its config action value.
 */
package com.norbeza.consolesecurity.commands;

public enum CsuActivation {
    HISTORY,
    PROFILE,
    PANELALL,
    MUTE
}
