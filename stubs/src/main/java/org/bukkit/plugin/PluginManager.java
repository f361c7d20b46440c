// Stand-in for Bukkit's PluginManager: the plug-ins by name, and the event handlers they
// registered.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Server server;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	private static class Handler {
		final Listener listener;
		final Method method;
		final JavaPlugin plugin;

		Handler(Listener listener, Method method, JavaPlugin plugin) {
			this.listener = listener;
			this.method = method;
			this.plugin = plugin;
		}

		int priority() {
			return method.getAnnotation(EventHandler.class).priority().ordinal();
		}
	}

	public PluginManager(Server server) {
		this.server = server;
	}

	public void addPlugin(JavaPlugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	public List<JavaPlugin> getPlugins() {
		return new ArrayList<>(plugins.values());
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public boolean isPluginEnabled(String name) {
		JavaPlugin plugin = plugins.get(name);
		return plugin != null && plugin.isEnabled();
	}

	public synchronized void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public methods are found, so non-public handlers Bukkit would register are missed;
		// a disabled plug-in may register here, which Bukkit refuses.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new Handler(listener, method, plugin));
			}
		}
	}

	/**
	 * Calls each handler of this event's type in priority order. A handler that throws is
	 * logged and the others still run.
	 */
	public void callEvent(Event event) {
		List<Handler> ordered;
		synchronized (this) {
			ordered = new ArrayList<>(handlers);
		}
		ordered.sort(Comparator.comparingInt(Handler::priority));
		for (Handler handler : ordered) {
			// EventHandler's ignoreCancelled is not read, so such handlers still get cancelled
			// events, unlike Bukkit.
			if (!handler.method.getParameterTypes()[0].isInstance(event) || !handler.plugin.isEnabled()) {
				continue;
			}
			try {
				handler.method.invoke(handler.listener, event);
			} catch (InvocationTargetException e) {
				server.printError("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin.getName(), e.getCause());
			} catch (IllegalAccessException e) {
				server.printError("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin.getName(), e);
			}
		}
	}
}
