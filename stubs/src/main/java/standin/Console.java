// The stand-in server's console: starts the server in the working directory, reads commands
// from standard input (one each tick) and ticks 20 times a second. See the README for its
// commands. -Dstandin.version sets the Bukkit version, -Dstandin.plugins the stand-in plug-ins
// that load.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

public class Console {
	private final Server server;

	public Console(Server server) {
		this.server = server;
	}

	public static void main(String[] args) throws InterruptedException {
		Server server = new Server(new File("."), System.getProperty("standin.version", "1.20.4-R0.1-SNAPSHOT"));
		String standIns = System.getProperty("standin.plugins", "Vault,PlayerPoints,Residence,PlotSquared,GriefPrevention,SimpleClaimSystem");
		server.start(Arrays.asList(standIns.split(",")));

		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch (IOException ignored) {
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();

		Console console = new Console(server);
		while (true) {
			String line = lines.poll();
			if (line != null && !console.handle(line)) {
				break;
			}
			server.getScheduler().tick();
			Thread.sleep(50);
		}
		server.stop();
		System.exit(0);
	}

	/**
	 * Runs one console line; false once it is "stop".
	 */
	public boolean handle(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].isEmpty()) {
			return true;
		}
		// Stop ends the console loop here and is never dispatched, whereas a Bukkit server runs
		// stop as a command.
		if (words[0].equals("stop")) {
			return false;
		}
		// A line that starts with one of these words, or with join and exactly one name, is
		// handled here and never reaches the command map, unlike a Bukkit console, which
		// dispatches every line it reads.
		List<String> playerCommands = Arrays.asList("perm", "group", "money", "xp", "points", "level", "sudo", "tab", "click", "close", "inv");
		if (words[0].equals("join") && words.length == 2) {
			server.join(words[1]);
		} else if (playerCommands.contains(words[0])) {
			Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
			if (player == null) {
				server.print("No player has joined by that name. Usage: " + words[0] + " <player> ...");
				return true;
			}
			try {
				handlePlayerCommand(player, words, line.replaceFirst("^\\s*\\S+\\s+\\S+ ", ""));
			} catch (RuntimeException e) {
				server.print("Bad arguments: " + line);
			}
		} else {
			server.dispatchCommand(server.getConsoleSender(), line);
		}
		return true;
	}

	private void handlePlayerCommand(Player player, String[] words, String rest) {
		switch (words[0]) {
			case "perm":
				player.addPermission(words[2]);
				break;
			case "group": {
				Permission permission = service(Permission.class);
				if (permission != null) {
					permission.playerAddGroup(null, player, words[2]);
				}
				break;
			}
			case "money": {
				Economy economy = service(Economy.class);
				if (economy != null) {
					economy.withdrawPlayer(player, economy.getBalance(player));
					economy.depositPlayer(player, Double.parseDouble(words[2]));
				}
				break;
			}
			case "xp":
				player.setLevel(0);
				player.setExp(0);
				player.setTotalExperience(0);
				player.giveExp(Integer.parseInt(words[2]));
				break;
			case "level":
				player.setLevel(Integer.parseInt(words[2]));
				break;
			case "points":
				if (server.getPluginManager().isPluginEnabled("PlayerPoints")) {
					PlayerPoints.getInstance().getAPI().set(player.getUniqueId(), Integer.parseInt(words[2]));
				} else {
					server.print("PlayerPoints is not loaded");
				}
				break;
			case "sudo":
				server.dispatchCommand(player, rest);
				break;
			case "tab":
				server.print("completions: " + server.tabComplete(player, rest));
				break;
			case "click": {
				ClickType type = words.length > 3 ? ClickType.valueOf(words[3].toUpperCase()) : ClickType.LEFT;
				InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[2]), type);
				server.getPluginManager().callEvent(event);
				server.print("click cancelled: " + event.isCancelled());
				break;
			}
			case "close":
				player.closeInventory();
				break;
			default:
				printOpenInventory(player);
		}
	}

	private void printOpenInventory(Player player) {
		if (!player.hasInventoryOpen()) {
			server.print(player.getName() + " has no inventory open");
			return;
		}
		Inventory inventory = player.getOpenInventory().getTopInventory();
		server.print("inventory: " + inventory.getTitle());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				ItemMeta meta = item.getItemMeta();
				server.print("slot " + slot + ": " + item.getType() + " \"" + meta.getDisplayName() + "\" " + meta.getLore());
			}
		}
	}

	private <T> T service(Class<T> type) {
		RegisteredServiceProvider<T> registration = server.getServicesManager().getRegistration(type);
		if (registration == null) {
			server.print("Vault is not loaded");
			return null;
		}
		return registration.getProvider();
	}
}
