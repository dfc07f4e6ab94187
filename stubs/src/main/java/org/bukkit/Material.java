// Stand-in for Paper's org.bukkit.Material: only the materials the plug-in uses.
package org.bukkit;

public enum Material {
    WRITTEN_BOOK,
    PAPER,
    BARRIER
}
