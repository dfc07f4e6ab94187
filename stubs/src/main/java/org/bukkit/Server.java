// Stand-in for a Paper server: loads the plug-in, keeps the online players and commands, and plays
// what a client does (join, chat, commands, inventory clicks), printing what players are shown.
package org.bukkit;

import io.papermc.paper.event.player.AsyncChatEvent;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.event.ClickEvent;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public Server(PrintStream out) {
        this.out = out;
        // Each new Server replaces the static one, which a restart relies on; Bukkit's setServer
        // throws once a server is set.
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public Collection<Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }

    /**
     * Exact case-insensitive name only here; Paper's getPlayer(String) also matches a unique name
     * prefix.
     */
    public Player getPlayer(String name) { return players.get(name.toLowerCase()); }

    public Player getPlayer(UUID uuid) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

    /** Reads plugin.yml from the loader, registers its commands, then builds and enables its main class. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IllegalArgumentException("plugin.yml not found");
            description = new Yaml().load(in);
        }
        // Only command names are registered below; Paper also registers the aliases given in
        // plugin.yml.
        String name = (String) description.get("name");
        ((Map<String, Object>) description.getOrDefault("commands", Map.of()))
                .keySet().forEach(command -> commands.put(command.toLowerCase(), new PluginCommand(command)));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name));
        plugin.onEnable();
        return plugin;
    }

    public Player join(String name, String... nodes) {
        Player player = new Player(this, name, Set.of(nodes));
        players.put(name.toLowerCase(), player);
        print("(" + name + " joined)");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** A line typed by the player: a command when it starts with '/', chat otherwise. */
    public void chat(Player player, String text) {
        if (text.startsWith("/")) {
            dispatch(player, text.substring(1));
            return;
        }
        AsyncChatEvent event = new AsyncChatEvent(player, Component.text(text));
        event.setCancelled(pluginManager.callEvent(new AsyncPlayerChatEvent(player, text)).isCancelled());
        if (pluginManager.callEvent(event).isCancelled()) {
            print("(chat of " + player.getName() + " cancelled)");
            return;
        }
        print(player.getName() + ": " + text);
        players.values().forEach(p -> p.getMessages().add("<" + player.getName() + "> " + text));
    }

    public void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        PluginCommand command = getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        // The executor runs without any plugin.yml permission check, and its false return is
        // dropped. Paper checks a declared permission first and sends the usage message when
        // onCommand returns false.
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** A click on a raw slot of the player's open view; one no listener cancels takes the item. Tells
     * whether a listener cancelled it. */
    public boolean click(Player player, int rawSlot) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            print("(" + player.getName() + " has no inventory open)");
            return false;
        }
        Inventory top = view.getTopInventory();
        ItemStack item = rawSlot >= 0 && rawSlot < top.getSize() ? top.getItem(rawSlot) : null;
        if (pluginManager.callEvent(new InventoryClickEvent(view, rawSlot, item)).isCancelled()) {
            print("(click cancelled)");
            return true;
        } else if (item != null) {
            top.setItem(rawSlot, null);
            print("(" + player.getName() + " took " + item.getType() + " from slot " + rawSlot + ")");
        } else {
            print("(nothing in slot " + rawSlot + ")");
        }
        return false;
    }

    public void drag(Player player) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            print("(" + player.getName() + " has no inventory open)");
            return;
        }
        print(pluginManager.callEvent(new InventoryDragEvent(view)).isCancelled() ? "(drag cancelled)" : "(drag done)");
    }

    public void print(String line) { out.println(line.replaceAll("§.", "")); }

    /** The text of a component and its children; a run_command click is shown as {command}. */
    public static String plain(Component component) {
        StringBuilder text = new StringBuilder();
        if (component instanceof TextComponent t) text.append(t.content());
        component.children().forEach(child -> text.append(plain(child)));
        ClickEvent click = component.clickEvent();
        if (click != null && click.action() == ClickEvent.Action.RUN_COMMAND) text.append('{').append(click.value()).append('}');
        return text.toString();
    }

    /** One line for an item: material, name, lore and book pages. */
    public static String describe(ItemStack item) {
        StringBuilder line = new StringBuilder(item.getType().name());
        if (!item.hasItemMeta()) return line.toString();
        ItemMeta meta = item.getItemMeta();
        if (meta.getDisplayName() != null) line.append(" \"").append(meta.getDisplayName()).append('"');
        meta.getLore().forEach(lore -> line.append(" | ").append(lore));
        if (meta instanceof BookMeta book) {
            if (book.getTitle() != null) line.append(" [book \"").append(book.getTitle()).append("\"]");
            for (String page : book.getPages()) line.append(" [page] ").append(page.strip().replace("\n", " / "));
        }
        return line.toString();
    }
}
