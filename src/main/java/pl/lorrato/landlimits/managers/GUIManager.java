/*
 * Keeps payment-method selection menus in a list shared between the main server thread and async
 * tasks, matched to players by object identity. loadAndSendPaymentMethodSelectionGUI drops the
 * player's earlier menus and builds and loads a new one on an async task. It then opens that
 * menu's first page back on the main thread. Lookup, loading, deletion and inventory matching are
 * synchronized on this manager so the two threads do not touch the list at once.
 */
package pl.lorrato.landlimits.managers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.extension.ExtensionType;
import pl.lorrato.landlimits.gui.PaymentMethodSelectionGUI;

public class GUIManager {
	
	private LandLimits instance;
	
	private List<PaymentMethodSelectionGUI> pms_gui = new ArrayList<PaymentMethodSelectionGUI>();
	
	public GUIManager(LandLimits plugin) {
		this.instance = plugin;
	}
	
	public synchronized PaymentMethodSelectionGUI getPaymentMethodSelectionGUI(Player player) {
		for(PaymentMethodSelectionGUI gui : getAllPaymentMethodSelectionGUIs()) {
			// Players are compared by reference, so lookup needs the same Player object that was
			// passed when loading; gives null if none matches.
			if(gui.getPlayer()==player) {
				return gui;
			}
		}
		return null;
	}
	
	public List<PaymentMethodSelectionGUI> getAllPaymentMethodSelectionGUIs(){
		return pms_gui;
	}
	
	public synchronized void loadPaymentMethodSelectionGUI(Player player, ExtensionType extensionType) {
		PaymentMethodSelectionGUI gui = new PaymentMethodSelectionGUI(instance, player, extensionType);
		gui.load();
		pms_gui.add(gui);
	}
	
	public synchronized void deleteExistingPaymentMethodSelectionGUI(Player player) {
		Iterator<PaymentMethodSelectionGUI> it = pms_gui.iterator();
		while(it.hasNext()) {
			PaymentMethodSelectionGUI gui = it.next();
			if(gui.getPlayer()==player) {
				it.remove();
			}
		}
	}
	
	/**
	 * Old menus are removed first, on the calling thread, so the lookup inside the task finds the
	 * one just built rather than an earlier one.
	 */
	public void loadAndSendPaymentMethodSelectionGUI(Player player, ExtensionType extensionType) {
		deleteExistingPaymentMethodSelectionGUI(player);
		
		// build the GUI off the main thread, then open it on the main thread
		instance.getServer().getScheduler().runTaskAsynchronously(instance, () -> {
			loadPaymentMethodSelectionGUI(player, extensionType);
			PaymentMethodSelectionGUI gui = getPaymentMethodSelectionGUI(player);
			instance.getServer().getScheduler().runTask(instance, () -> {
				// Opening an inventory is done inside runTask so it happens on the main thread;
				// page 1 is opened, then the plugin's removePlayerReopeningInv is called for this
				// player.
				player.openInventory(gui.get(1));
				instance.removePlayerReopeningInv(player);				
			});
		});
	}
	
	/**
	 * True when any stored menu, for any player, has this inventory among the keys of its contents
	 * map; false when the list is empty.
	 */
	public synchronized boolean isAnyGUIMatchingInv(UUID id, Inventory inv) {
		for (PaymentMethodSelectionGUI gui : getAllPaymentMethodSelectionGUIs()) {
			if(gui.getContents().containsKey(inv)) {
				return true;
			}
		}
		return false;
	}
}
