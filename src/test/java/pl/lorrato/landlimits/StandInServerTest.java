package pl.lorrato.landlimits;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Starts the stand-in server with the plug-in from target/classes, and drives it through its
 * console as a person would.
 */
abstract class StandInServerTest {
	static final String VERSION = "1.20.4-R0.1-SNAPSHOT";
	static final List<String> ALL_STAND_INS = Arrays.asList("Vault", "PlayerPoints", "Residence", "PlotSquared", "GriefPrevention", "SimpleClaimSystem");

	@TempDir
	File folder;
	Server server;
	Console console;
	LandLimits plugin;

	@BeforeEach
	void startServer() {
		start(folder, VERSION, ALL_STAND_INS);
	}

	void start(File serverFolder, String version, List<String> standIns) {
		server = new Server(serverFolder, version);
		server.start(standIns);
		plugin = (LandLimits) server.loadPlugin(new File("target/classes"));
		console = new Console(server);
	}

	/**
	 * Runs console lines, one a tick as the console does, and returns what they printed.
	 */
	String run(String... lines) {
		int from = server.getOutput().size();
		for (String line : lines) {
			console.handle(line);
			server.getScheduler().tick();
		}
		List<String> output = server.getOutput();
		return String.join("\n", output.subList(from, output.size()));
	}

	Player join(String name, String... permissions) {
		run("join " + name);
		for (String permission : permissions) {
			run("perm " + name + " " + permission);
		}
		return server.getPlayer(name);
	}

	File dataFile(String name) {
		return new File(server.getPluginManager().getPlugin("LandLimits").getDataFolder(), name);
	}

	YamlConfiguration config() {
		return YamlConfiguration.loadConfiguration(dataFile("config.yml"));
	}

	/**
	 * Changes one key of a file in the data folder, as an admin would, then reloads.
	 */
	void edit(String file, String key, Object value) throws IOException {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(dataFile(file));
		config.set(key, value);
		config.save(dataFile(file));
		run("landlimits reload");
	}
}
