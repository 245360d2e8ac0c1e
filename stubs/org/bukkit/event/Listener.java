// Stand-in for the server's API: a class that holds event handlers.
package org.bukkit.event;

public interface Listener {
}
