/*
 * Classifies a chat message with three checks in a fixed order: dotted IPv4-style numbers, domains
 * with a listed ending, then whole words from the badwords.txt classpath resource. It returns the
 * first hit as a DetectionResult, or null if nothing matches, so a message holding both an IP and
 * a domain is rated URGENT.
 */
package com.norbeza.consolesecurity.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class WordDetector {

    private static final Pattern IP_PATTERN =
            Pattern.compile("(?<!\\d)(\\d{1,3}\\.){3}\\d{1,3}(?!\\d)");

    private static final Pattern DOMAIN_PATTERN =
            Pattern.compile("\\b[a-zA-Z0-9-]+\\.(com|net|org|gg|io|ru|xyz|cl|es)\\b");

    private static final Set<String> BAD_WORDS = new HashSet<>();

    static {
        loadWordList();
    }

    /**
     * Runs once from the static initializer. If the file is missing, the set stays empty; if
     * reading fails partway, the set stays partial. Either way, only the IP and domain checks can
     * still fire. Lines are trimmed and lowercased, and blank lines and lines starting with # are
     * skipped.
     */
    private static void loadWordList() {
        try {
            InputStream in = WordDetector.class.getResourceAsStream("/badwords.txt");
            if (in == null) {
                System.out.println("[ConsoleSecurity] badwords.txt no encontrado");
                return;
            }

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim().toLowerCase();
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        BAD_WORDS.add(line);
                    }
                }
            }

        } catch (Exception e) {
            System.out.println("[ConsoleSecurity] Error cargando badwords.txt");
            e.printStackTrace();
        }
    }

    public static DetectionResult detect(String message) {

        String lower = message.toLowerCase();

        // IP (URGENT)
        if (IP_PATTERN.matcher(message).find())
            return new DetectionResult("IP detectada", Severity.URGENT);

        // Dominio (MEDIO)
        if (DOMAIN_PATTERN.matcher(lower).find())
            return new DetectionResult("Dominio detectado", Severity.MEDIUM);

        // Palabrotas (NORMAL)
        for (String bad : BAD_WORDS) {
            // Each word is quoted and bounded by \b, so it must stand alone in the lowercased
            // text: "x" matches "a x b" but not "axb". When several words match, HashSet order
            // decides which one is reported.
            if (lower.matches(".*\\b" + Pattern.quote(bad) + "\\b.*")) {
                return new DetectionResult("Insulto: " + bad, Severity.NORMAL);
            }
        }

        // Callers must treat null as a clean message.
        return null; // Mensaje limpio
    }

    public static class DetectionResult {
        private final String trigger;
        private final Severity severity;

        public DetectionResult(String trigger, Severity severity) {
            this.trigger = trigger;
            this.severity = severity;
        }

        public String getTrigger() {
            return trigger;
        }

        public Severity getSeverity() {
            return severity;
        }
    }
}
