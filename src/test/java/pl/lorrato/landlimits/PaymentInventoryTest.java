/*
 * Tests the payment-method inventory that buy opens for a player allowed several methods. They
 * cover its slots and prices, which clicks pay or close it, and how it comes back when closed
 * other than by its own buttons. Console lines print the inventory and whether a click was
 * cancelled.
 */
package pl.lorrato.landlimits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PaymentInventoryTest extends StandInServerTest {
	private Player steve;

	@BeforeEach
	void openTheInventory() {
		steve = join("Steve", "landlimits.buy", "landlimits.buy.money", "landlimits.buy.xp");
		// The prices here are 90% of the bases seen in PurchaseTest: 50000 money becomes 45000,
		// and 4000 experience becomes 3600.
		run("money Steve 100000", "xp Steve 5000", "landlimits discount enable", "sudo Steve landlimits buy gp");
	}

	@Test
	void showsEachMethodWithThisPlayersPriceAndTheExit() {
		// Points are left out because the player lacks that node. Slot 8 is the exit.
		assertEquals("inventory: Choose how to pay\n"
				+ "slot 0: EMERALD \"Pay with money\" [Price: 45000.0]\n"
				+ "slot 1: EXPERIENCE_BOTTLE \"Pay with experience\" [Price: 3600 experience]\n"
				+ "slot 8: REDSTONE_BLOCK \"Exit\" null", run("inv Steve"));
	}

	@Test
	void leftClickOnAMethodPaysAndLetsLaterClicksThrough() {
		assertTrue(run("click Steve 0 left").contains("You paid 45000.0 money: bonus claim blocks 0 -> 100"));
		assertFalse(steve.hasInventoryOpen());
		assertEquals(55000.0, plugin.getMoneyPaymentsProvider().getMoney(steve));
		// After paying, the inventory no longer holds clicks back, so a click elsewhere is not
		// cancelled.
		assertEquals("click cancelled: false", run("click Steve 5 left"));
	}

	@Test
	void otherClicksOnAMethodDoNothing() {
		// Only a plain left click pays. Right and shift clicks are cancelled and take nothing.
		assertEquals("click cancelled: true", run("click Steve 0 right"));
		assertEquals("click cancelled: true", run("click Steve 1 shift_left"));
		assertTrue(steve.hasInventoryOpen());
		assertEquals(100000.0, plugin.getMoneyPaymentsProvider().getMoney(steve));
	}

	@Test
	void exitClosesAndLetsLaterClicksThrough() {
		run("click Steve 8 left");
		assertFalse(steve.hasInventoryOpen());
		assertEquals("click cancelled: false", run("click Steve 5 left"));
	}

	@Test
	void closingAnyOtherWayReopensOnTheNextTick() {
		// Closing by other means reopens the inventory on the next tick, which run supplies after
		// the close line.
		run("close Steve");
		assertTrue(steve.hasInventoryOpen());
		assertTrue(run("inv Steve").startsWith("inventory: Choose how to pay"));
	}

	@Test
	void aMethodWithoutItsNodeIsRefusedAndReopensASecondLater() throws Exception {
		run("click Steve 8 left");
		// Showing all methods adds the points slot even though the player lacks its node, so
		// clicking that slot is refused.
		edit("config.yml", "ALWAYS_SHOW_ALL_PAYMENT_METHODS_IN_INV", true);
		run("sudo Steve landlimits buy gp");
		assertTrue(run("inv Steve").contains("slot 2: SUNFLOWER \"Pay with points\" [Price: 90.0 points]"));
		assertEquals("click cancelled: true\n-> Steve: [LandLimits] You do not have permission to do that.", run("click Steve 2 left"));
		assertFalse(steve.hasInventoryOpen());
		// 20 ticks to the reopening, and one more to open what was built off the main thread
		for (int tick = 0; tick < 21; tick++) {
			// Twenty-one ticks: twenty until the reopening, plus one more to open the inventory
			// built off the main thread.
			server.getScheduler().tick();
		}
		assertTrue(steve.hasInventoryOpen());
	}
}
