/*
 * Bukkit event describing one land-limit extension: the player, the extension type, the old and
 * new limits, the price and the payment method. Every field is set once in the constructor and
 * only read through getters. The single static HANDLERS list is returned both by getHandlers and
 * by the static getHandlerList that Bukkit uses to register listeners.
 */
package pl.lorrato.landlimits.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import pl.lorrato.landlimits.PaymentMethod;
import pl.lorrato.landlimits.extension.ExtensionType;

public class LandLimitExtensionEvent extends Event {
	private final static HandlerList HANDLERS = new HandlerList();

	private Player player;
	private ExtensionType extensionType;
	private long oldLimit;
	private long newLimit;
	private PaymentMethod paymentMethod;
	private double price;
	
	/**
	 * Note that price comes before paymentMethod in the parameter order, unlike the field
	 * declarations.
	 */
	public LandLimitExtensionEvent(Player player, ExtensionType extensionType, long oldLimit, long newLimit, double price, PaymentMethod paymentMethod) {
		this.player = player;
		this.extensionType = extensionType;
		this.oldLimit = oldLimit;
		this.newLimit = newLimit;
		this.price = price;
		this.paymentMethod = paymentMethod;
	}
	
	public Player getPlayer() {
		return this.player;
	}
	
	public ExtensionType getExtensionType() {
		return this.extensionType;
	}

	public long getOldLimit() {
		return this.oldLimit;
	}
	
	public long getNewLimit() {
		return this.newLimit;
	}
	
	public PaymentMethod getPaymentMethod() {
		return this.paymentMethod;
	}
	
	public double getPrice() {
		return this.price;
	}
	
	@Override
	public HandlerList getHandlers() {
		return HANDLERS;
	}
	
	public static HandlerList getHandlerList() {
		return HANDLERS;
	}
}
