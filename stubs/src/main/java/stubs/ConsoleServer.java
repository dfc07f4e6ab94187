// Stand-in console server, not a Paper server: loads the plug-in jar the way a server does, then
// plays players from lines typed on standard input and prints what they are shown.
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class ConsoleServer {

    private static final String HELP = "(lines: join <name> [node,node,...] | <name>: <text or /command> | "
            + "console: /<command> | click <name> <rawSlot> | drag <name> | close <name> | stop)";

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: ConsoleServer <plugin.jar>");
            System.exit(2);
        }
        Logger root = Logger.getLogger("");
        for (Handler handler : root.getHandlers()) root.removeHandler(handler);
        root.addHandler(new Handler() {
            @Override public void publish(LogRecord r) {
                System.out.println("[" + r.getLevel() + "] [" + r.getLoggerName() + "] " + r.getMessage());
                if (r.getThrown() != null) r.getThrown().printStackTrace(System.out);
            }
            @Override public void flush() {}
            @Override public void close() {}
        });

        Server server = new Server(System.out);
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()},
                ConsoleServer.class.getClassLoader());
        server.load(loader, new File("plugins"));
        CommandSender console = message -> server.print("[to console] " + message);
        System.out.println(HELP);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            line = line.trim();
            String[] words = line.split("\\s+");
            Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
            int colon = line.indexOf(": ");
            try {
                if (line.isEmpty()) continue;
                if (words[0].equals("join") && words.length > 1) {
                    server.join(words[1], words.length > 2 ? words[2].split(",") : new String[0]);
                } else if (words[0].equals("click") && player != null && words.length > 2) {
                    server.click(player, Integer.parseInt(words[2]));
                } else if (words[0].equals("drag") && player != null) {
                    server.drag(player);
                } else if (words[0].equals("close") && player != null) {
                    player.closeInventory();
                } else if (colon > 0 && line.startsWith("console: /")) {
                    server.dispatch(console, line.substring(colon + 3));
                } else if (colon > 0 && server.getPlayer(line.substring(0, colon)) != null) {
                    server.chat(server.getPlayer(line.substring(0, colon)), line.substring(colon + 2));
                } else {
                    System.out.println("(not understood: no such player or line) " + HELP);
                }
            } catch (RuntimeException e) {
                System.out.println("(error: " + e + ")");
            }
        }
    }
}
