// Stand-in for Paper's CommandSender: whoever runs a command and gets told the answer.
package org.bukkit.command;

import net.kyori.adventure.text.Component;

import org.bukkit.Server;

public interface CommandSender {

    void sendMessage(String message);

    default void sendMessage(Component message) { sendMessage(Server.plain(message)); }
}
