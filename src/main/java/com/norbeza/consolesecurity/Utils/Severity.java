/*
 * Three alert levels, each with a display label, a chat colour and a point weight. Points grow
 * with severity: 10 for NORMAL, 40 for MEDIUM and 100 for URGENT. WordDetector attaches one level
 * to each detection.
 */
package com.norbeza.consolesecurity.Utils;

import net.kyori.adventure.text.format.NamedTextColor;

public enum Severity {

    NORMAL(
            "Normal",
            NamedTextColor.GREEN,
            10
    ),

    MEDIUM(
            "Media",
            NamedTextColor.YELLOW,
            40
    ),

    URGENT(
            "URGENTE",
            NamedTextColor.RED,
            100
    );

    private final String display;
    private final NamedTextColor color;
    private final int points;

    Severity(String display, NamedTextColor color, int points) {
        this.display = display;
        this.color = color;
        this.points = points;
    }

    public String getDisplay() {
        return display;
    }

    public NamedTextColor getColor() {
        return color;
    }

    public int getPoints() {
        return points;
    }
}
