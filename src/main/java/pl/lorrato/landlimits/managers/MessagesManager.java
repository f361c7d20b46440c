/*
 * Holds every message shown by the plugin as public fields, filled from the language
 * configuration. load sets each public String field by reflection from the lang key equal to its
 * field name. It then assigns each list-valued field from a key of the same name. getStr fetches a
 * String message by a name chosen at run time, ignoring case. load must run after the config
 * managers have loaded the language file.
 */
package pl.lorrato.landlimits.managers;

import java.lang.reflect.Field;
import java.util.List;

import pl.lorrato.landlimits.LandLimits;

public class MessagesManager {
	
	/**
	 * Each public String field name is also its key in the language file, so renaming a field
	 * changes the key it is read from.
	 */
	public String
	PLUGIN_PREFIX,
	
	//PURCHASE LOG
	PLOTSQUARED_EXTENSION_PURCHASE_LOG,
	GRIEFPREVENTION_EXTENSION_PURCHASE_LOG,
	RESIDENCE_EXTENSION_PURCHASE_LOG,
	SIMPLECLAIMSYSTEM_EXTENSION_PURCHASE_LOG,
	
	//INFO
	INFO_NOT_PLAYER,
	INFO_NO_PERMISSION,
	INFO_CONFIG_RELOADED,
	INFO_NO_NUMBER,
	INFO_NO_GROUP,
	INFO_NO_ACTIVE_INTEGRATION,
	INFO_UNKNOWN_INTEGRATION,
	INFO_INACTIVE_INTEGRATION,
	INFO_FINAL_PRICE_MONEY,
	INFO_FINAL_PRICE_VANILLA_XP,
	INFO_FINAL_PRICE_PLAYER_POINTS,
	INFO_NOT_ENOUGH_MONEY,
	INFO_NOT_ENOUGH_VANILLA_XP,
	INFO_NOT_ENOUGH_PLAYER_POINTS,
	INFO_PLUGIN_DISABLED,
	INFO_PLUGIN_ENABLED,
	INFO_PLUGIN_NOW_ACTIVE,
	INFO_PLUGIN_NOW_INACTIVE,
	INFO_GLOBAL_DISCOUNT_NOW_ACTIVE,
	INFO_GLOBAL_DISCOUNT_NOW_INACTIVE,
	INFO_GLOBAL_DISCOUNT_SET,
	INFO_GROUP_DISCOUNT_NOW_ACTIVE,
	INFO_GROUP_DISCOUNT_NOW_INACTIVE,
	INFO_GROUP_DISCOUNT_SET,
	INFO_INDIVIDUAL_MONEY,
	INFO_INDIVIDUAL_VANILLA_XP,
	INFO_INDIVIDUAL_PLAYER_POINTS,
	INFO_INDIVIDUAL_ACTIVE_GLOBAL_DISCOUNT,
	INFO_INDIVIDUAL_ACTIVE_GROUP_DISCOUNT,
	INFO_NO_ALLOWED_PAYMENTS,
	
	//INVENTORY
	INV_PAYMENT_METHOD_SELECTION_TITLE,
	INV_EXIT_ITEM_NAME,
	INV_PAYMENT_METHOD_MONEY_ITEM_NAME,
	INV_PAYMENT_METHOD_PLAYER_POINTS_ITEM_NAME,
	INV_PAYMENT_METHOD_XP_ITEM_NAME;
	
	/**
	 * List fields are not picked up by the reflective loop in load; a new one needs its own
	 * getStringList line there.
	 */
	public List<String>
	
	INV_PAYMENT_METHOD_MONEY_ITEM_LORE,
	INV_PAYMENT_METHOD_PLAYER_POINTS_ITEM_LORE,
	INV_PAYMENT_METHOD_XP_ITEM_LORE,
	INFO_BUY_HINT;
	
	//PLOTSQUARED INFO
	
	public String
	INFO_P2_PLOT_BUY_MONEY_SUCCESS,
	INFO_P2_PLOT_BUY_VANILLA_XP_SUCCESS,
	INFO_P2_PLOT_BUY_PLAYER_POINTS_SUCCESS;
	public List<String>
	INFO_P2_PLOT_BUY_AFTER;
	
	//SIMPLECLAIMSYSTEM INFO
	
	public String
	INFO_SCS_CLAIM_BUY_MONEY_SUCCESS,
	INFO_SCS_CLAIM_BUY_VANILLA_XP_SUCCESS,
	INFO_SCS_CLAIM_BUY_PLAYER_POINTS_SUCCESS;
	public List<String>
	INFO_SCS_CLAIM_BUY_AFTER;
	
	//GRIEFPREVENTION INFO
	
	public String
	INFO_GP_CLAIM_BLOCKS_BUY_MONEY_SUCCESS,
	INFO_GP_CLAIM_BLOCKS_BUY_VANILLA_XP_SUCCESS,
	INFO_GP_CLAIM_BLOCKS_BUY_PLAYER_POINTS_SUCCESS;
	public List<String>
	INFO_GP_CLAIM_BLOCKS_BUY_AFTER;
	
	//RESIDENCE INFO
	
	public String
	INFO_RESIDENCE_LIMIT_INCREASE_BUY_MONEY_SUCCESS,
	INFO_RESIDENCE_LIMIT_INCREASE_BUY_VANILLA_XP_SUCCESS,
	INFO_RESIDENCE_LIMIT_INCREASE_BUY_PLAYER_POINTS_SUCCESS;
	public List<String>
	INFO_RESIDENCE_LIMIT_INCREASE_BUY_AFTER;
	
	//HELP
	public String
	HELP_HEADER;
	public List<String>
	HELP_GLOBAL_DISCOUNT_SWITCH,
	HELP_GLOBAL_DISCOUNT_SET,
	HELP_GROUP_DISCOUNT_SWITCH,
	HELP_GROUP_DISCOUNT_SET,
	HELP_MAIN_COMMAND,
	HELP_BUY_COMMAND,
	HELP_INDIVIDUAL_INFO_COMMAND,
	HELP_RELOAD,
	HELP_SWITCH_PLUGIN_STATE;
	
	private LandLimits instance;
	
	public MessagesManager(LandLimits plugin) {
		this.instance = plugin;
	}
	
	/**
	 * Scans all public fields on each call. It returns null for a null name, an unknown name, a
	 * name that matches only a List field, or a field whose value is null.
	 */
	public String getStr(String name) {
		if(name==null) return null;
		
		Field[] fields = this.getClass().getFields();
		
		for(Field field : fields) {
			// Example: getStr("info_no_permission") matches the field INFO_NO_PERMISSION, since
			// case is ignored.
			if(field.getType().equals(String.class) && field.getName().equalsIgnoreCase(name)) {
				try {
					return (String) field.get(this);
				} catch (IllegalArgumentException e) {
					// A failure to read is printed and the loop goes on, ending with null if no
					// other field matches.
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	public void load() {
		// This is reached through the plugin's managers, so Managers.load must have set up the
		// config managers before calling this.
		FileConfigManager lang = instance.getManagers().getConfigManagers().getLangConfigManager();
		
		// every public String field is read from the lang file under its own name
		Field[] fields = this.getClass().getFields();
		for(Field field : fields) {
			// Only fields of exactly type String are set here; setting a String into a List field
			// would throw.
			if(field.getType().equals(String.class)) {
				String name = field.getName();
				try {
					// If the key is absent and the configuration has no default for it, Bukkit's
					// getString gives null and the field becomes null.
					field.set(this, lang.getConfig().getString(name));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		
		// For a missing key, getStringList gives an empty list rather than null, so these fields
		// are not null after load.
		INFO_BUY_HINT = lang.getConfig().getStringList("INFO_BUY_HINT");
		INFO_P2_PLOT_BUY_AFTER = lang.getConfig().getStringList("INFO_P2_PLOT_BUY_AFTER");
		INFO_GP_CLAIM_BLOCKS_BUY_AFTER = lang.getConfig().getStringList("INFO_GP_CLAIM_BLOCKS_BUY_AFTER");
		INFO_SCS_CLAIM_BUY_AFTER = lang.getConfig().getStringList("INFO_SCS_CLAIM_BUY_AFTER");
		INFO_RESIDENCE_LIMIT_INCREASE_BUY_AFTER = lang.getConfig().getStringList("INFO_RESIDENCE_LIMIT_INCREASE_BUY_AFTER");
		HELP_GLOBAL_DISCOUNT_SWITCH = lang.getConfig().getStringList("HELP_GLOBAL_DISCOUNT_SWITCH");
		HELP_GLOBAL_DISCOUNT_SET = lang.getConfig().getStringList("HELP_GLOBAL_DISCOUNT_SET");
		HELP_GROUP_DISCOUNT_SWITCH = lang.getConfig().getStringList("HELP_GROUP_DISCOUNT_SWITCH");
		HELP_GROUP_DISCOUNT_SET = lang.getConfig().getStringList("HELP_GROUP_DISCOUNT_SET");
		HELP_MAIN_COMMAND = lang.getConfig().getStringList("HELP_MAIN_COMMAND");
		HELP_BUY_COMMAND = lang.getConfig().getStringList("HELP_BUY_COMMAND");
		HELP_INDIVIDUAL_INFO_COMMAND = lang.getConfig().getStringList("HELP_INDIVIDUAL_INFO_COMMAND");
		HELP_RELOAD = lang.getConfig().getStringList("HELP_RELOAD");
		HELP_SWITCH_PLUGIN_STATE = lang.getConfig().getStringList("HELP_SWITCH_PLUGIN_STATE");
		INV_PAYMENT_METHOD_MONEY_ITEM_LORE = lang.getConfig().getStringList("INV_PAYMENT_METHOD_MONEY_ITEM_LORE");
		INV_PAYMENT_METHOD_PLAYER_POINTS_ITEM_LORE = lang.getConfig().getStringList("INV_PAYMENT_METHOD_PLAYER_POINTS_ITEM_LORE");
		INV_PAYMENT_METHOD_XP_ITEM_LORE = lang.getConfig().getStringList("INV_PAYMENT_METHOD_XP_ITEM_LORE");
	}
}
