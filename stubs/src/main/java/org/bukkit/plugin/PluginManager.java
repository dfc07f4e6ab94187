// Stand-in for Paper's PluginManager: keeps listeners and calls their @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Ignores the plugin; Paper rejects a disabled one.
        listeners.add(listener);
    }

    /** Calls, in registration order, every handler whose parameter takes this event. */
    public <T extends Event> T callEvent(T event) {
        // Order is registration order; priority and ignoreCancelled of @EventHandler are ignored,
        // unlike Paper.
        for (Listener listener : listeners) {
            for (Method m : listener.getClass().getMethods()) {
                if (!m.isAnnotationPresent(EventHandler.class) || m.getParameterCount() != 1
                        || !m.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    m.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    Logger.getLogger("Server").log(Level.SEVERE, "Could not pass event "
                            + event.getClass().getSimpleName() + " to " + listener.getClass().getName(), e.getCause());
                }
            }
        }
        return event;
    }
}
