// Stand-in for Paper's HumanEntity: the one who clicks in an inventory.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface HumanEntity extends CommandSender {
}
