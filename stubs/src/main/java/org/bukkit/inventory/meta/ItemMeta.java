// Stand-in for Paper's ItemMeta: display name and lore, kept as text.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Server;

public class ItemMeta implements Cloneable {

    protected String displayName;
    protected List<String> lore = new ArrayList<>();

    public String getDisplayName() { return displayName; }

    /**
     * Gives the live list, empty without lore; Paper's gives null then, else a copy.
     */
    public List<String> getLore() { return lore; }

    public void setDisplayName(String name) { displayName = name; }

    public void displayName(Component name) { displayName = Server.plain(name); }

    public void setLore(List<String> lines) { lore = new ArrayList<>(lines); }

    public void lore(List<Component> lines) { lore = new ArrayList<>(lines.stream().map(Server::plain).toList()); }

    public ItemMeta copy() {
        try {
            ItemMeta copy = (ItemMeta) clone();
            copy.lore = new ArrayList<>(lore);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
