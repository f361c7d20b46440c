/*
 * Abstracts an economy backend: reading, checking, crediting and debiting an offline player's
 * balance, and reporting whether economy support exists.
 */
package pl.lorrato.landlimits;

import org.bukkit.OfflinePlayer;

public interface MoneyPaymentsHandler {
    public double getMoney(OfflinePlayer player);
    public boolean hasMoney(OfflinePlayer player, double amount);
    public boolean giveMoney(OfflinePlayer player, double amount);
    public boolean takeMoney(OfflinePlayer player, double amount);
    public boolean hasEconomySupport();
}
