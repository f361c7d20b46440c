// Stand-in for Bukkit's ServicesManager: one provider per service type.
package org.bukkit.plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.plugin.java.JavaPlugin;

public class ServicesManager {
	private final Map<Class<?>, RegisteredServiceProvider<?>> registrations = new ConcurrentHashMap<>();

	public <T> void register(Class<T> service, T provider, JavaPlugin plugin) {
		// A later provider replaces the earlier; Bukkit keeps both, choosing by priority.
		registrations.put(service, new RegisteredServiceProvider<T>(provider));
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) registrations.get(service);
	}
}
