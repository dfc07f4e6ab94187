/*
 * Bukkit plugin entry point that, on enable, writes default resource files, builds the shared
 * managers and a pretty-printing Gson, then registers event listeners and command executors. Five
 * plain commands share one lambda executor that forwards the declared command name into
 * handleCommand, which checks the sender is a player, checks permissions and hands off to a
 * manager or GUI. /csu gets its own CsuCommand executor. Listeners and commands receive this
 * instance and reach shared state through the getters, so every field is assigned before anything
 * is registered.
 */
package com.norbeza.consolesecurity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norbeza.consolesecurity.Utils.AntiAbuseManager;
import com.norbeza.consolesecurity.ai.ToxicityAI;
import com.norbeza.consolesecurity.commands.CsuCommand;
import com.norbeza.consolesecurity.gui.AlertsGUI;
import com.norbeza.consolesecurity.gui.AlertsGUIListener;
import com.norbeza.consolesecurity.gui.HistoryGUI;
import com.norbeza.consolesecurity.gui.ProfileGUI;
import com.norbeza.consolesecurity.listeners.Chatlistener;
import com.norbeza.consolesecurity.listeners.PanelAllGUIListener;
import com.norbeza.consolesecurity.listeners.PlayerJoinListener;
import com.norbeza.consolesecurity.listeners.ProfileGUIListener;
import com.norbeza.consolesecurity.listeners.StaffChatListeners;
import com.norbeza.consolesecurity.managers.AlertManager;
import com.norbeza.consolesecurity.managers.ErrorManager;
import com.norbeza.consolesecurity.managers.LogManager;
import com.norbeza.consolesecurity.managers.MuteManager;
import com.norbeza.consolesecurity.managers.SanctionManager;
import com.norbeza.consolesecurity.managers.StatsManager;

import java.util.logging.Level;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleSecurity extends JavaPlugin {

    private Gson gson;

    private AlertManager alertManager;
    private MuteManager muteManager;
    private SanctionManager sanctionManager;
    private AntiAbuseManager antiAbuseManager;
    private LogManager logManager;
    private ErrorManager errorManager;
    private ToxicityAI toxicityAI;
    private StatsManager statsManager;

    @Override
    public void onEnable() {

        saveDefaultConfig();
        // With replace set to false, saveResource keeps an existing messages.yml or embed.yml, so
        // edits made on the server survive restarts.
        saveResource("messages.yml", false);
        saveResource("embed.yml", false);

        this.gson = new GsonBuilder().setPrettyPrinting().create();

        // Managers are built before any listener or executor is registered; a getter called
        // earlier would return null.
        logManager = new LogManager(this);
        errorManager = new ErrorManager(this);
        muteManager = new MuteManager(this);
        alertManager = new AlertManager(this);
        sanctionManager = new SanctionManager(this);
        antiAbuseManager = new AntiAbuseManager(this);
        toxicityAI = new ToxicityAI();
        statsManager = new StatsManager(this);

        Bukkit.getPluginManager().registerEvents(new Chatlistener(this), this);
        Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(this), this);
        Bukkit.getPluginManager().registerEvents(new AlertsGUIListener(this), this);
        Bukkit.getPluginManager().registerEvents(new ProfileGUIListener(), this);
        Bukkit.getPluginManager().registerEvents(new PanelAllGUIListener(), this);
        Bukkit.getPluginManager().registerEvents(new StaffChatListeners(this), this);

        // Each name must be declared in plugin.yml; a missing one is logged and skipped while the
        // rest still register.
        registerCommand("alerts");
        registerCommand("historial");
        registerCommand("sancionar");
        registerCommand("sanciones");
        registerCommand("errores");

        PluginCommand csu = getCommand("csu");
        if (csu != null) {
            csu.setExecutor(new CsuCommand(this));
        } else {
            getLogger().severe("❌ Comando /csu no está en plugin.yml");
        }

        getLogger().info("ConsoleSecurity v1.8 iniciado correctamente 🔐");
    }



    private void registerCommand(String cmd) {
        PluginCommand c = getCommand(cmd);
        if (c == null) {
            getLogger().log(Level.SEVERE, "❌ Comando NO registrado en plugin.yml: " + cmd);
            return;
        }
        // Passing command.getName() rather than the typed label means an alias routes to the same
        // switch case as the main name.
        c.setExecutor((sender, command, label, args) -> handleCommand(sender, command.getName(), args));
    }

    /**
     * Always returns true, so Bukkit never prints the plugin.yml usage text; wrong arguments are
     * answered with custom messages instead.
     */
    private boolean handleCommand(CommandSender sender, String name, String[] args) {

        // Console and command blocks are refused, because every branch needs a Player to open a
        // GUI or receive Adventure components.
        if (!(sender instanceof Player p)) {
            sender.sendMessage("Este comando solo puede usarlo un jugador.");
            return true;
        }

        try {
            // Lowercasing keeps the switch labels matching whatever case the declared name uses.
            switch (name.toLowerCase()) {

                case "alerts":
                    if (!hasPerm(p, "consolesecurity.alerts")) return true;
                    AlertsGUI.open(p, alertManager.getAlerts());
                    return true;

                case "historial":
                    if (!hasPerm(p, "consolesecurity.historial")) return true;
                    // Only the first argument is read as the target; any extra arguments are
                    // ignored.
                    if (args.length == 0) {
                        p.sendMessage(Component.text("Uso: /historial <jugador>").color(NamedTextColor.RED));
                        return true;
                    }
                    openHistory(p, args[0]);
                    return true;


                case "sancionar":
                    if (!hasPerm(p, "consolesecurity.sancionar")) return true;
                    sanctionManager.handleSancionar(p, args);
                    return true;

                case "sanciones":
                    if (!hasPerm(p, "consolesecurity.sanciones")) return true;
                    sanctionManager.handleBroadcastToggle(p, args);
                    return true;

                case "errores":
                    if (!hasPerm(p, "consolesecurity.errores")) return true;
                    errorManager.sendError(p, args);
                    return true;

                // Only reached if this executor is bound to a name other than the five listed.
                default:
                    p.sendMessage(Component.text("Comando no disponible.").color(NamedTextColor.RED));
                    return true;
            }

        } catch (Exception e) {
            p.sendMessage(Component.text("Error interno.").color(NamedTextColor.RED));
            errorManager.logError("Error comando " + name + ": " + e.getMessage());
            return true;
        }
    }

    // --------------------
    // Permisos
    // --------------------
    private boolean hasPerm(Player p, String perm) {
        // consolesecurity.allperms bypasses every specific node. On a denial the player is told
        // here, so callers just return true.
        if (p.hasPermission("consolesecurity.allperms")) return true;
        if (!p.hasPermission(perm)) {
            p.sendMessage(Component.text("No tienes permisos.").color(NamedTextColor.RED));
            return false;
        }
        return true;
    }

    // --------------------
    // GUIs
    // --------------------
    public void openHistory(Player p, String target) { HistoryGUI.open(p, target, alertManager.getAlertsByPlayer(target)); }
    /**
     * Both open methods are public so CsuCommand can reuse them. They pass the target name exactly
     * as typed to the alert lookup and do not check that such a player exists.
     */
    public void openProfile(Player p, String target) { ProfileGUI.open(p, target, alertManager.getAlertsByPlayer(target)); }

    // --------------------
    // Getters
    // --------------------
    public Gson getGson() { return gson; }
    /**
     * Each getter returns the field assigned in onEnable and is null before that method has run.
     */
    public AlertManager getAlertManager() { return alertManager; }
    public MuteManager getMuteManager() { return muteManager; }
    public SanctionManager getSanctionManager() { return sanctionManager; }
    public AntiAbuseManager getAntiAbuseManager() { return antiAbuseManager; }
    public LogManager getLogManager() { return logManager; }
    public ErrorManager getErrorManager() { return errorManager; }
    public ToxicityAI getToxicityAI() { return toxicityAI; }
    public StatsManager getStatsManager() { return statsManager; }
}
