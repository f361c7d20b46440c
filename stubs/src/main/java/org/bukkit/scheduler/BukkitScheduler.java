// Stand-in for Bukkit's scheduler. Tasks run on the thread that calls tick(): the console's
// main loop 20 times a second, or a test. Asynchronous tasks get threads of their own, and a
// tick waits for them first, so what they schedule runs on the next tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Server server;
	private final List<Thread> asyncTasks = new ArrayList<>();
	private final List<Object[]> tasks = new ArrayList<>();
	private long currentTick;

	public BukkitScheduler(Server server) {
		this.server = server;
	}

	public void runTask(JavaPlugin plugin, Runnable task) {
		runTaskLater(plugin, task, 1);
	}

	public synchronized void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Object[] {currentTick + Math.max(1, delay), task});
	}

	public synchronized void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
		Thread thread = new Thread(() -> run(task));
		asyncTasks.add(thread);
		thread.start();
	}

	public void tick() {
		List<Thread> running;
		synchronized (this) {
			running = new ArrayList<>(asyncTasks);
			asyncTasks.clear();
		}
		for (Thread thread : running) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		List<Runnable> due = new ArrayList<>();
		synchronized (this) {
			currentTick++;
			for (Iterator<Object[]> it = tasks.iterator(); it.hasNext();) {
				Object[] task = it.next();
				if ((Long) task[0] <= currentTick) {
					due.add((Runnable) task[1]);
					it.remove();
				}
			}
		}
		for (Runnable task : due) {
			run(task);
		}
	}

	private void run(Runnable task) {
		try {
			task.run();
		} catch (Throwable t) {
			server.printError("A scheduled task threw", t);
		}
	}
}
