/*
 * Dispatches the main plugin command to one of seven subcommand handlers. With no arguments it
 * shows the help list, or a no-permission message if the sender lacks landlimits.main. Otherwise
 * the first argument, lowercased, picks a handler, and unknown names fall back to the help list.
 * The handlers are built once in the constructor and reused for every call. The help list itself
 * is filtered line by line by the sender's permissions.
 */
package pl.lorrato.landlimits.commands;

import org.bukkit.command.CommandSender;

import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.messaging.Messenger;
import pl.lorrato.landlimits.subcommands.LandLimitsBuySubcommand;
import pl.lorrato.landlimits.subcommands.LandLimitsDisableSubcommand;
import pl.lorrato.landlimits.subcommands.LandLimitsDiscountSubcommand;
import pl.lorrato.landlimits.subcommands.LandLimitsEnableSubcommand;
import pl.lorrato.landlimits.subcommands.LandLimitsGroupDiscountSubcommand;
import pl.lorrato.landlimits.subcommands.LandLimitsInfoSubcommand;
import pl.lorrato.landlimits.subcommands.LandLimitsReloadSubcommand;

public class LandLimitsCommand {
    /**
     * Plugin instance used for messages and the version string, and handed to every subcommand.
     */
    private LandLimits instance;

	//Command and subcommands instance variables..
	private LandLimitsInfoSubcommand infoSubcommand;
	private LandLimitsReloadSubcommand reloadSubcommand;
	private LandLimitsBuySubcommand buySubcommand;
	private LandLimitsDiscountSubcommand discountSubcommand;
	private LandLimitsGroupDiscountSubcommand groupDiscountSubcommand;
	private LandLimitsEnableSubcommand enableSubcommand;
	private LandLimitsDisableSubcommand disableSubcommand;

	//Command constructor.. Init instance variables..
	public LandLimitsCommand(LandLimits plugin) {
        // Must be assigned before the subcommands are built, since each constructor receives this
        // field and would otherwise get null.
        instance = plugin;
	    
		//Init subcommands..
		this.infoSubcommand = new LandLimitsInfoSubcommand(instance);
		this.reloadSubcommand = new LandLimitsReloadSubcommand(instance);
		this.buySubcommand = new LandLimitsBuySubcommand(instance);
		this.discountSubcommand = new LandLimitsDiscountSubcommand(instance);
		this.groupDiscountSubcommand = new LandLimitsGroupDiscountSubcommand(instance);
		this.enableSubcommand = new LandLimitsEnableSubcommand(instance);
		this.disableSubcommand = new LandLimitsDisableSubcommand(instance);
	}

	//Subcommand getters..
	
	private LandLimitsInfoSubcommand getInfoSubcommand() {
		return this.infoSubcommand;
	}
	
	private LandLimitsReloadSubcommand getReloadSubcommand() {
		return this.reloadSubcommand;
	}
	
	private LandLimitsBuySubcommand getBuySubcommand() {
		return this.buySubcommand;
	}
	
	private LandLimitsDiscountSubcommand getDiscountSubcommand() {
		return this.discountSubcommand;
	}
	
	private LandLimitsGroupDiscountSubcommand getGroupDiscountSubcommand() {
		return this.groupDiscountSubcommand;
	}
	
	private LandLimitsEnableSubcommand getEnableSubcommand() {
		return this.enableSubcommand;
	}
	
	private LandLimitsDisableSubcommand getDisableSubcommand() {
		return this.disableSubcommand;
	}
	
	//Main execution table..
	public void execute(CommandSender sender, String[] args) {
		// Only this bare form checks landlimits.main here; permission checks for named subcommands
		// are left to their handlers.
		if(args.length == 0) {
		    if(!sender.hasPermission("landlimits.main")) {
		        Messenger.send(sender, this.instance.getMessages().INFO_NO_PERMISSION);
		    } else {
		        this.sendAvailableSubcommands(sender);
		    }

			return;
		}
		
		//Subcommand picker..
		switch(args[0].toLowerCase()) {

			// Matching ignores case because args[0] was lowercased, so "RELOAD" lands here too;
			// each handler receives the whole args array, so args[0] is still the subcommand name.
			case "reload":
				getReloadSubcommand().handle(sender, args);
			break;
			case "info":
				getInfoSubcommand().handle(sender, args);
			break;
			case "buy":
				getBuySubcommand().handle(sender, args);
			break;
			case "discount":
				getDiscountSubcommand().handle(sender, args);
			break;
			case "groupdiscount":
				getGroupDiscountSubcommand().handle(sender, args);
			break;
			case "enable":
				getEnableSubcommand().handle(sender, args);
			break;
			case "disable":
				getDisableSubcommand().handle(sender, args);
			break;
			// Any unrecognised name, such as "help", shows the help list instead of an error.
			default:
				this.sendAvailableSubcommands(sender);
		}
	}
	
	//Sending available subcommands..
	public void sendAvailableSubcommands(CommandSender sender) {	
		// The header is sent to every sender regardless of permissions, with <version> replaced by
		// the plugin description's version; the lines below go through sendCustomPrefix with an
		// empty prefix string instead.
		Messenger.send(sender, this.instance.getMessages().HELP_HEADER.replaceAll("<version>", this.instance.getDescription().getVersion()));

		if(sender.hasPermission("landlimits.main")) {
			Messenger.sendCustomPrefix(sender, "", this.instance.getMessages().HELP_MAIN_COMMAND);
		}

		if(sender.hasPermission("landlimits.buy")) {
			Messenger.sendCustomPrefix(sender, "", this.instance.getMessages().HELP_BUY_COMMAND);
		}

		if(sender.hasPermission("landlimits.info")) {
			Messenger.sendCustomPrefix(sender, "", this.instance.getMessages().HELP_INDIVIDUAL_INFO_COMMAND);
		}

		// Each discount permission unlocks two help lines, one for switching and one for setting
		// the value; groupdiscount below follows the same pattern.
		if(sender.hasPermission("landlimits.discount")) {
			Messenger.sendCustomPrefix(sender, "", this.instance.getMessages().HELP_GLOBAL_DISCOUNT_SWITCH);
			Messenger.sendCustomPrefix(sender, "", this.instance.getMessages().HELP_GLOBAL_DISCOUNT_SET);
		}

		if(sender.hasPermission("landlimits.groupdiscount")) {
			Messenger.sendCustomPrefix(sender, "", this.instance.getMessages().HELP_GROUP_DISCOUNT_SWITCH);
			Messenger.sendCustomPrefix(sender, "", this.instance.getMessages().HELP_GROUP_DISCOUNT_SET);
		}

		if(sender.hasPermission("landlimits.toggle")) {
			Messenger.sendCustomPrefix(sender, "", this.instance.getMessages().HELP_SWITCH_PLUGIN_STATE);
		}
		
		if(sender.hasPermission("landlimits.reload")) {
			Messenger.sendCustomPrefix(sender, "", this.instance.getMessages().HELP_RELOAD);
		}
	}
}
