// Stand-in for Paper's event base class; the cancelled flag stands for Cancellable.
package org.bukkit.event;

public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
