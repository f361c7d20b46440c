/*
 * The plugin's entry point. onEnable builds its parts in a fixed order: managers, utilities, the
 * permission and money providers, the three extension handlers, then the item and click-executor
 * factories. The rest of the plugin reaches each part through the getters here. The class also
 * answers server-version questions and keeps a thread-safe set of player UUIDs that are marked
 * while their inventory is being reopened.
 */
package pl.lorrato.landlimits;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import pl.lorrato.landlimits.extension.handler.LandLimitExtensionByMoneyHandler;
import pl.lorrato.landlimits.extension.handler.LandLimitExtensionByPlayerPointsHandler;
import pl.lorrato.landlimits.extension.handler.LandLimitExtensionByVanillaXPHandler;
import pl.lorrato.landlimits.factories.ClickExecutorsFactory;
import pl.lorrato.landlimits.factories.ItemFactory;
import pl.lorrato.landlimits.managers.Managers;
import pl.lorrato.landlimits.managers.MessagesManager;
import pl.lorrato.landlimits.managers.SettingsManager;
import pl.lorrato.landlimits.messaging.Messenger;
import pl.lorrato.landlimits.permissions.BasicPermissionsProvider;
import pl.lorrato.landlimits.permissions.IPermissionsProvider;
import pl.lorrato.landlimits.utils.DependencyUtils;
import pl.lorrato.landlimits.utils.Utils;

public class LandLimits extends JavaPlugin {
	
	/**
	 * Set only in onEnable, so getMessages and getSettings throw a NullPointerException if called
	 * before it.
	 */
	private Managers managers;
	private Utils utils;
	
	private IPermissionsProvider permissions;
	/**
	 * Stays null when Vault is not enabled at startup; areMoneyPaymentsPresent checks Vault before
	 * using it.
	 */
	private MoneyPaymentsHandler moneyPaymentsProvider;
	
	/**
	 * Created with the object rather than in onEnable, so it exists before the plugin is enabled.
	 */
	private PlayerInventoryStates playerInventoryStates = new PlayerInventoryStates();
	private ItemFactory itemFactory;
	private ClickExecutorsFactory clickExecutorsFactory;
	
	private LandLimitExtensionByMoneyHandler landLimitExtensionByMoneyHandler;
	private LandLimitExtensionByVanillaXPHandler landLimitExtensionByVanillaXPHandler;
	private LandLimitExtensionByPlayerPointsHandler landLimitExtensionByPlayerPointsHandler;
	
	/**
	 * ConcurrentHashMap.newKeySet allows adds and lookups from several threads. Entries are UUIDs,
	 * so no Player object is held.
	 */
	private Set<UUID> playersReopeningInv = ConcurrentHashMap.newKeySet();
	
	/**
	 * Managers come first, as everything else reads the settings and messages. Utils follow,
	 * before anything asks for a provider or a price; the items are built last, from both.
	 */
	@Override
	public void onEnable() {
		this.managers = new Managers(this);
		managers.load();
		
		this.utils = new Utils(this);
		utils.loadUtils();
		
		// With Vault, one Vault utility object serves both permission checks and money. Without
		// it, permissions fall back to the basic provider and money stays null.
		if(DependencyUtils.isVaultEnabled()) {
			this.permissions = utils.getVaultUtils();
			this.moneyPaymentsProvider = utils.getVaultUtils();
		}
		else {
			this.permissions = new BasicPermissionsProvider();
		}
		
		this.landLimitExtensionByMoneyHandler = new LandLimitExtensionByMoneyHandler(this);
		this.landLimitExtensionByVanillaXPHandler = new LandLimitExtensionByVanillaXPHandler(this);
		this.landLimitExtensionByPlayerPointsHandler = new LandLimitExtensionByPlayerPointsHandler(this);
		
		this.itemFactory = new ItemFactory(this);
		itemFactory.loadStaticItems();
		this.clickExecutorsFactory = new ClickExecutorsFactory(this);
		
		// Messenger's prefix is static and starts empty, so any message sent before this line has
		// no prefix.
		Messenger.setPrefix(getMessages().PLUGIN_PREFIX);
		if(getSettings().PRINT_CONFIG_TO_LOG) {
			utils.getMainUtils().printConfigurationToSystem();
		}
		// Runs whatever PRINT_CONFIG_TO_LOG says; the tests read its "does meet all requirements"
		// lines from the log.
		utils.getMainUtils().printExtensionRequirementsMeetTestResult();
	}
	
	public Managers getManagers() {
		return this.managers;
	}
	
	public Utils getUtils() {
		return this.utils;
	}
	
	public MessagesManager getMessages() {
		return this.managers.getMessagesManager();
	}
	
	public SettingsManager getSettings() {
		return this.managers.getSettingsManager();
	}
	
	public IPermissionsProvider getPermissions() {
		return this.permissions;
	}
	
	public MoneyPaymentsHandler getMoneyPaymentsProvider() {
		return this.moneyPaymentsProvider;
	}
	
	public boolean areMoneyPaymentsPresent() {
		// The Vault check comes first, so on a server without Vault the null provider is not
		// dereferenced here.
		return DependencyUtils.isVaultEnabled() && moneyPaymentsProvider.hasEconomySupport();
	}
	
	/**
	 * The minor number of the server's Bukkit version, as in 1.12.2-R0.1-SNAPSHOT.
	 */
	private int getMinorVersion() {
		// Worked every call from the version string: "1.20.4-R0.1-SNAPSHOT" splits on "-" to
		// "1.20.4", then on "." to ["1", "20", "4"], and index 1 gives 20.
		return Integer.parseInt(Bukkit.getBukkitVersion().split("-")[0].split("\\.")[1]);
	}
	
	public boolean isPre1_13Server() {
		// 1.12.2 gives 12, which is under 13, so true; 1.20.4 gives false. The tests start a
		// 1.12.2 server to get the older item names.
		return getMinorVersion() < 13;
	}
	
	/**
	 * Item flags came with 1.8.
	 */
	public boolean isPreItemFlagServer() {
		// For example 1.7.10 gives 7, so true.
		return getMinorVersion() < 8;
	}
	
	public PlayerInventoryStates getPlayerInventoryStates() {
		return this.playerInventoryStates;
	}
	
	public ItemFactory getItemFactory() {
		return this.itemFactory;
	}
	
	public ClickExecutorsFactory getClickExecutorsFactory() {
		return this.clickExecutorsFactory;
	}
	
	public LandLimitExtensionByMoneyHandler getLandLimitExtensionByMoneyHandler() {
		return this.landLimitExtensionByMoneyHandler;
	}
	
	public LandLimitExtensionByVanillaXPHandler getLandLimitExtensionByVanillaXPHandler() {
		return this.landLimitExtensionByVanillaXPHandler;
	}
	
	public LandLimitExtensionByPlayerPointsHandler getLandLimitExtensionByPlayerPointsHandler() {
		return this.landLimitExtensionByPlayerPointsHandler;
	}
	
	/**
	 * Adding and removing are idempotent: marking a player twice and then removing once clears the
	 * mark.
	 */
	public void addPlayerReopeningInv(Player player) {
		playersReopeningInv.add(player.getUniqueId());
	}
	
	public void removePlayerReopeningInv(Player player) {
		playersReopeningInv.remove(player.getUniqueId());
	}
	
	public boolean isPlayerReopeningInv(Player player) {
		return playersReopeningInv.contains(player.getUniqueId());
	}
}
