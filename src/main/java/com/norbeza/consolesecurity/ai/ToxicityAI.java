package com.norbeza.consolesecurity.ai;

import com.norbeza.consolesecurity.Utils.Severity;

public class ToxicityAI {

    /**
     * IA simple basada en palabras clave.
     */
    public Severity evaluate(String trigger) {
        // Null or empty input gives NORMAL. These are plain substring checks, so a keyword inside
        // a longer word also matches. The URGENT group is tested before MEDIUM.
        if (trigger == null || trigger.isEmpty()) {
            return Severity.NORMAL;
        }

        trigger = trigger.toLowerCase();

        // Palabras muy fuertes → urgente
        if (trigger.contains("matar") || trigger.contains("violar") || trigger.contains("morir")) {
            return Severity.URGENT;
        }

        // Insultos comunes → media
        if (trigger.contains("puta") || trigger.contains("idiota") || trigger.contains("mierda")) {
            return Severity.MEDIUM;
        }

        // Lo demás → normal
        return Severity.NORMAL;
    }
}
