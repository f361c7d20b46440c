/*
 * End-to-end tests of the admin commands, run on a started test server through console lines. They
 * check the exact text each sender sees and what a command leaves in config.yml or lang.yml, read
 * back from disk. A player gets nodes through the console's perm line before a command is tried as
 * that player with sudo.
 */
package pl.lorrato.landlimits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class AdminCommandsTest extends StandInServerTest {

	@Test
	void freshStartWritesItsFilesAndLogsEachIntegration() {
		// The base class's @BeforeEach has already started the server, so this test only inspects
		// what onEnable left behind.
		assertTrue(dataFile("lang.yml").isFile());
		assertEquals("EXPERIENCE_BOTTLE", config().getString("INV_XP_PAYMENT_ITEM"));
		String log = String.join("\n", server.getOutput());
		// Only the four land integrations are checked, and each needs its own log line.
		for (String type : Arrays.asList("PLOTSQUARED", "GRIEFPREVENTION", "SIMPLECLAIMSYSTEM", "RESIDENCE")) {
			assertTrue(log.contains("[LandLimits] " + type + "_EXTENSION does meet all requirements to work."), type);
		}
	}

	@Test
	void preFlatteningServerWritesTheOldItemNames() {
		// A second server in its own subfolder on 1.12, so isPre1_13Server is true and the
		// defaults use the older material names.
		start(new File(folder, "old"), "1.12.2-R0.1-SNAPSHOT", ALL_STAND_INS);
		assertEquals("EXP_BOTTLE", config().getString("INV_XP_PAYMENT_ITEM"));
		assertEquals("ENDER_PEARL", config().getString("INV_PLAYERPOINTS_PAYMENT_ITEM"));
	}

	@Test
	void helpShowsTheLinesTheSenderMayUse() {
		String help = run("landlimits");
		assertTrue(help.startsWith("-> CONSOLE: [LandLimits] --- LandLimits v1.0 ---"));
		// The console gets ten lines, while a player holding only landlimits.main gets two: the
		// header and the one line that player may use.
		assertEquals(10, help.split("\n").length);

		join("Steve");
		assertEquals("-> Steve: [LandLimits] You do not have permission to do that.", run("sudo Steve landlimits"));
		run("perm Steve landlimits.main");
		String expected = "-> Steve: [LandLimits] --- LandLimits v1.0 ---\n-> Steve: /landlimits - show this help";
		assertEquals(expected, run("sudo Steve landlimits"));
		// An unknown subcommand falls back to the same help.
		assertEquals(expected, run("sudo Steve landlimits nosuch"));
	}

	@Test
	void discountIsSavedBesideEveryOtherKey() {
		// A comma is taken as the decimal separator, so "12,5" is stored as 12.5.
		assertEquals("-> CONSOLE: [LandLimits] The global discount is now 12.5%", run("landlimits discount set 12,5"));
		YamlConfiguration resource = YamlConfiguration.loadConfiguration(new File("src/main/resources/config.yml"));
		// Saving one value must keep every top-level key of the resource. The untouched money base
		// price shows that the other values survive.
		assertEquals(resource.getKeys(false), config().getKeys(false));
		assertEquals(12.5, config().getDouble("GLOBAL_DISCOUNT_VALUE_PERCENT"));
		assertEquals(50000.0, config().getDouble("PLOTSQUARED_EXTENSION_BASE_PRICE_MONEY"));

		assertEquals("-> CONSOLE: [LandLimits] Give a valid number.", run("landlimits discount set abc"));
		// A negative value is stored as 0.0 rather than refused.
		run("landlimits discount set -5");
		assertEquals(0.0, config().getDouble("GLOBAL_DISCOUNT_VALUE_PERCENT"));

		run("landlimits discount enable");
		assertTrue(config().getBoolean("GLOBAL_DISCOUNT_ACTIVE"));
		run("landlimits discount disable");
		assertFalse(config().getBoolean("GLOBAL_DISCOUNT_ACTIVE"));
	}

	@Test
	void groupDiscountIsSavedBesideTheGroupsThere() {
		// Setting vip leaves the other entry in the section, sponsor at 15.0, as it was.
		run("landlimits groupdiscount set vip 20");
		ConfigurationSection groups = config().getConfigurationSection("GROUP_DISCOUNTS_VALUES_PERCENT");
		assertEquals(20.0, groups.get("vip"));
		assertEquals(15.0, groups.get("sponsor"));
		// Arguments are checked in order: first the group name, then the number.
		assertEquals("-> CONSOLE: [LandLimits] Give a permission group name.", run("landlimits groupdiscount set"));
		assertEquals("-> CONSOLE: [LandLimits] Give a valid number.", run("landlimits groupdiscount set vip"));
	}

	@Test
	void disabledPluginRefusesPurchasesUntilEnabled() {
		join("Steve", "landlimits.buy");
		run("landlimits disable");
		assertEquals("-> Steve: [LandLimits] LandLimits is disabled right now.", run("sudo Steve landlimits buy"));
		run("landlimits enable");
		// Once enabled, the refusal becomes the payment one, because the player holds
		// landlimits.buy but no payment-method node.
		assertEquals("-> Steve: [LandLimits] You may not pay in any way.", run("sudo Steve landlimits buy"));
	}

	@Test
	void reloadTakesTheNewPrefixAndPrintsTheConfiguration() throws Exception {
		YamlConfiguration lang = YamlConfiguration.loadConfiguration(dataFile("lang.yml"));
		lang.set("PLUGIN_PREFIX", "[LL] ");
		lang.save(dataFile("lang.yml"));
		// edit itself runs a reload, so the new prefix is already read before the reload under
		// test.
		edit("config.yml", "PRINT_CONFIG_TO_LOG", true);

		String out = run("landlimits reload");
		// With printing switched on, the reload output includes the group discounts in the "key:
		// value%" form.
		assertTrue(out.contains("[LandLimits] Group discounts values: sponsor: 15.0%"));
		assertTrue(out.endsWith("-> CONSOLE: [LL] Configuration reloaded."));

		// A group section replaced by an empty list must still reload.
		edit("config.yml", "GROUP_DISCOUNTS_VALUES_PERCENT", Arrays.asList());
		assertTrue(run("landlimits reload").endsWith("-> CONSOLE: [LL] Configuration reloaded."));
	}

	@Test
	void tabCompletionFollowsPermissionsAndActiveIntegrations() {
		join("Steve", "landlimits.buy", "landlimits.toggle");
		// Only subcommands the player has nodes for are offered: buy from landlimits.buy, and
		// enable and disable from landlimits.toggle.
		assertEquals("completions: [buy, enable, disable]", run("tab Steve landlimits "));
		assertEquals("completions: [plotsquared, griefprevention, simpleclaimsystem, residence]", run("tab Steve landlimits buy "));
	}
}
