// Stand-in for Bukkit's HandlerList. The stand-in PluginManager keeps the handlers itself, so
// an event's list holds nothing.
package org.bukkit.event;

public class HandlerList {
}
