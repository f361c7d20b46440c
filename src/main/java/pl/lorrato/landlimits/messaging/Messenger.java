/*
 * Static helpers that colour chat lines and send them to any command sender, player or console.
 * The one shared prefix starts empty until onEnable sets it.
 */
package pl.lorrato.landlimits.messaging;

import java.util.List;

import org.bukkit.command.CommandSender;

import pl.lorrato.landlimits.utils.StringUtils;

/**
 * Sends messages with the plugin prefix in front of each line, & colour codes applied.
 */
public class Messenger {
	
	private static String prefix = "";
	
	public static void setPrefix(String newPrefix) {
		prefix = newPrefix;
	}
	
	public static void send(CommandSender sender, String message) {
		// The prefix is coloured together with the message, so & codes in the prefix work too.
		sender.sendMessage(StringUtils.getColorfulString(prefix + message));
	}
	
	public static void send(CommandSender sender, List<String> messages) {
		sendCustomPrefix(sender, prefix, messages);
	}
	
	/**
	 * An empty list sends nothing. Each line gets its own copy of the prefix.
	 */
	public static void sendCustomPrefix(CommandSender sender, String customPrefix, List<String> messages) {
		for(String message : messages) {
			sender.sendMessage(StringUtils.getColorfulString(customPrefix + message));
		}
	}
}
