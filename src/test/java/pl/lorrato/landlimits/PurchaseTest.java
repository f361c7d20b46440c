/*
 * Tests buying limit raises through the buy and info commands for each payment method and land
 * integration. Each checks the exact messages, the balance left and the new limit as that
 * integration stores it. buyer narrows the allowed methods to one and gives the player the buy and
 * info nodes plus that method's node.
 */
package pl.lorrato.landlimits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import pl.lorrato.landlimits.permissions.BasicPermissionsProvider;

class PurchaseTest extends StandInServerTest {

	/**
	 * edit reloads before the player joins, so the single method applies to every purchase that
	 * follows. The extra permissions are granted at join and the three fixed ones after it.
	 */
	private Player buyer(String method, String... permissions) throws Exception {
		edit("config.yml", "ALLOWED_PAYMENT_METHODS", Collections.singletonList(method));
		Player steve = join("Steve", permissions);
		run("perm Steve landlimits.buy", "perm Steve landlimits.info", "perm Steve landlimits.buy." + method.toLowerCase());
		return steve;
	}

	@Test
	void moneyBuysClaimBlocksWhileTheBalanceLasts() throws Exception {
		Player steve = buyer("MONEY");
		run("money Steve 100000");
		// One GriefPrevention purchase costs 50000 money for 100 bonus blocks. The third line is
		// the console's log of the purchase.
		assertEquals("-> Steve: [LandLimits] You paid 50000.0 money: bonus claim blocks 0 -> 100\n"
				+ "-> Steve: [LandLimits] See your claim blocks with /claimslist.\n"
				+ "[LandLimits] Steve bought claim blocks 0 -> 100 for 50000.0 (MONEY)", run("sudo Steve landlimits buy gp"));
		assertTrue(run("sudo Steve landlimits buy gp").contains("bonus claim blocks 100 -> 200"));
		// Two purchases at 50000 use up the 100000 exactly.
		assertEquals(0.0, plugin.getMoneyPaymentsProvider().getMoney(steve));

		// The refusal for lack of money leaves the limit at 200.
		assertEquals("-> Steve: [LandLimits] You do not have enough money. Price: 50000.0", run("sudo Steve landlimits buy gp"));
		assertEquals(200, plugin.getUtils().getGPUtils().getCurrentClaimLimit(steve));
	}

	@Test
	void experienceBuysPlotsBySwappingTheLimitNode() throws Exception {
		// Starting with plots.plot.0 lets the purchase swap it for plots.plot.1.
		Player steve = buyer("XP", "plots.plot.0");
		run("xp Steve 5000");
		assertTrue(run("sudo Steve landlimits buy p2").contains("You paid 4000.0 experience: plot limit 0 -> 1"));
		// 5000 minus the 4000 price leaves 1000.
		assertEquals(1000, steve.getTotalExperience());
		assertTrue(steve.hasPermission("plots.plot.1"));
		assertFalse(steve.hasPermission("plots.plot.0"));

		// The refusal prints the price as a whole number, while the payment message prints 4000.0.
		assertEquals("-> Steve: [LandLimits] You do not have enough experience. Price: 4000", run("sudo Steve landlimits buy p2"));
		assertEquals(1, plugin.getUtils().getP2Utils().getCurrentPlayerPlotLimit(steve));

		// levels spent on enchanting leave the stored total as it was
		run("xp Steve 5000", "level Steve 20");
		// Level 20 is worth 550 experience on the standard level curve, well under the 4000 price.
		// The purchase is refused even though the stored total is higher.
		assertEquals("-> Steve: [LandLimits] You do not have enough experience. Price: 4000", run("sudo Steve landlimits buy p2"));
	}

	@Test
	void experienceOnAPreFlatteningServerGoesThroughTakeExp() throws Exception {
		start(new File(folder, "old"), "1.12.2-R0.1-SNAPSHOT", ALL_STAND_INS);
		Player steve = buyer("XP");
		run("xp Steve 5000");
		// The first purchase takes 4000 of the 5000. The second is refused at 1000, so the limit
		// ends at 1.
		run("sudo Steve landlimits buy p2", "sudo Steve landlimits buy p2");
		assertEquals(1000, steve.getTotalExperience());
		assertTrue(steve.hasPermission("plots.plot.1"));

		run("xp Steve 9000", "level Steve 45", "sudo Steve landlimits buy p2");
		assertEquals(233, steve.getTotalExperience());
	}

	@Test
	void pointsBuyAResidence() throws Exception {
		Player steve = buyer("PLAYERPOINTS");
		run("points Steve 150");
		// 150 − 100 leaves 50 points, and Residence's player manager now reports a limit of 1.
		assertTrue(run("sudo Steve landlimits buy res").contains("You paid 100.0 points: residence limit 0 -> 1"));
		assertEquals(50, plugin.getUtils().getPlayerPointsUtils().getPoints(steve));
		assertEquals(1, plugin.getUtils().getRESUtils().getCurrentResidencesLimit(steve));
		assertEquals("-> Steve: [LandLimits] You do not have enough points. Price: 100", run("sudo Steve landlimits buy res"));
	}

	@Test
	void simpleClaimSystemLimitIsSavedAndReloaded() throws Exception {
		buyer("MONEY");
		run("money Steve 100000");
		// The new limit is written to SimpleClaimSystem's config.yml, and the console then runs
		// its reload command, whose reply shows in the output.
		assertTrue(run("sudo Steve landlimits buy scs").contains("-> CONSOLE: SimpleClaimSystem config reloaded."));
		// The second purchase starts from the 1 written by the first, which shows the saved value
		// was read back.
		assertTrue(run("sudo Steve landlimits buy scs").contains("claim limit 1 -> 2"));
		File scsConfig = new File(folder, "plugins/SimpleClaimSystem/config.yml");
		// The entry is keyed by player name, not UUID.
		assertEquals(2, YamlConfiguration.loadConfiguration(scsConfig).getInt("players.Steve.max-claims"));
	}

	@Test
	void globalAndGroupDiscountsAddUp() throws Exception {
		Player steve = buyer("MONEY", "landlimits.buy.xp", "landlimits.buy.playerpoints");
		run("money Steve 100000", "group Steve sponsor", "group Steve vip");
		// The 10% global discount and vip's 25% add up to 35%: 50000 × 0.65 = 32500, 4000 × 0.65 =
		// 2600 and 100 × 0.65 = 65. Sponsor's 15% is not added on top.
		run("landlimits discount set 10", "landlimits discount enable", "landlimits groupdiscount set vip 25", "landlimits groupdiscount enable");

		String info = run("sudo Steve landlimits info gp");
		assertTrue(info.contains("Price in money: 32500.0"));
		assertTrue(info.contains("Price in points: 65"));
		assertTrue(info.contains("Price in experience: 2600"));
		assertTrue(info.contains("Global discount: 10.0%\n-> Steve: [LandLimits] Your group discount: 25.0%"));
		assertTrue(info.endsWith("Type /landlimits buy to raise your limit by 100."));
		assertTrue(run("sudo Steve landlimits buy gp").contains("You paid 32500.0 money"));
		// 100000 − 32500 = 67500.
		assertEquals(67500.0, plugin.getMoneyPaymentsProvider().getMoney(steve));

		// 90% + 25% exceeds 100%, and the price shows 0.0 rather than going below zero.
		run("landlimits discount set 90");
		assertTrue(run("sudo Steve landlimits info gp").contains("Price in money: 0.0"));
	}

	@Test
	void pointPricesAreCutToWholePoints() throws Exception {
		Player steve = buyer("PLAYERPOINTS");
		// A base of 15 with 10% off is 13.5. Info rounds it up to 14, the payment cuts it to 13.0,
		// and 20 − 13 leaves 7.
		edit("config.yml", "RESIDENCE_EXTENSION_BASE_PRICE_PLAYER_POINTS", 15);
		run("points Steve 20", "landlimits discount set 10", "landlimits discount enable");
		assertTrue(run("sudo Steve landlimits info res").contains("Price in points: 14"));
		assertTrue(run("sudo Steve landlimits buy res").contains("You paid 13.0 points"));
		assertEquals(7, plugin.getUtils().getPlayerPointsUtils().getPoints(steve));
	}

	@Test
	void refusalsAnswerWithTheirMessages() throws Exception {
		// The console is refused before any other check.
		assertEquals("-> CONSOLE: [LandLimits] Only a player can do that.", run("landlimits buy"));
		assertEquals("-> CONSOLE: [LandLimits] Only a player can do that.", run("landlimits info"));
		join("Steve", "landlimits.buy", "landlimits.info");
		assertEquals("-> Steve: [LandLimits] You may not pay in any way.", run("sudo Steve landlimits buy gp"));
		assertEquals("-> Steve: [LandLimits] Unknown land plugin: xyz", run("sudo Steve landlimits info xyz"));
		run("landlimits disable");
		assertEquals("-> Steve: [LandLimits] LandLimits is disabled right now.", run("sudo Steve landlimits info"));
		run("landlimits enable");

		// With only GriefPrevention active, p2 is refused by name. With the list empty, info
		// refuses outright.
		edit("config.yml", "ACTIVE_LAND_PLUGIN_INTEGRATIONS", Arrays.asList("GRIEFPREVENTION"));
		assertEquals("-> Steve: [LandLimits] The land plugin p2 is not active.", run("sudo Steve landlimits buy p2"));
		edit("config.yml", "ACTIVE_LAND_PLUGIN_INTEGRATIONS", Collections.emptyList());
		assertEquals("-> Steve: [LandLimits] No land plugin integration is active.", run("sudo Steve landlimits info"));
	}

	@Test
	void withoutVaultExperienceStillBuysTheFirstIntegrationThatWorks() throws Exception {
		// Leaving out Vault, the first name in the list, makes the PlotSquared and Residence
		// requirement checks fail and the permissions fall back to the basic provider.
		start(new File(folder, "novault"), VERSION, ALL_STAND_INS.subList(1, ALL_STAND_INS.size()));
		String log = String.join("\n", server.getOutput());
		assertTrue(log.contains("PLOTSQUARED_EXTENSION doesn't meet all requirements"));
		assertTrue(log.contains("RESIDENCE_EXTENSION doesn't meet all requirements"));
		assertTrue(plugin.getPermissions() instanceof BasicPermissionsProvider);

		buyer("XP", "landlimits.buy.money");
		// Money is allowed and the player holds its node, yet without Vault no money price is
		// shown or taken.
		edit("config.yml", "ALLOWED_PAYMENT_METHODS", Arrays.asList("MONEY", "XP"));
		run("xp Steve 4000");
		assertFalse(run("sudo Steve landlimits info").contains("money"));
		// A buy without a land name goes to the first integration that works, GriefPrevention
		// here.
		assertTrue(run("sudo Steve landlimits buy").contains("You paid 4000.0 experience: bonus claim blocks 0 -> 100"));
	}
}
