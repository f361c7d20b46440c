package pl.lorrato.landlimits.factories;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.PaymentMethod;
import pl.lorrato.landlimits.extension.ExtensionType;
import pl.lorrato.landlimits.utils.StringUtils;

/**
 * Factory used for creating new instances of inventory items.
 */
public class ItemFactory {

    private LandLimits instance;

    //Items
    private ItemStack exit_item;
    /**
     * These items are null until loadStaticItems runs, and the getters return them as-is.
     */
    private ItemStack xp_payment_base_item;
    private ItemStack money_payment_base_item;
    private ItemStack player_points_payment_base_item;

    public ItemFactory(LandLimits plugin) {
        this.instance = plugin;
    }

    /**
     * Returns exit item
     * @return ItemStack, exit item
     */
    public ItemStack getExitItem() {
        // This returns the shared instance, so callers that modify it must clone it first, as
        // getPaymentMethodItem does.
        return exit_item;
    }

    /**
     * Returns money payment method base item
     * @return ItemStack, money payment method base item
     */
    public ItemStack getMoneyPaymentMethodBaseItem() {
        return money_payment_base_item;
    }

    /**
     * Returns vanilla xp payment method base item
     * @return ItemStack, vanilla xp payment method base item
     */
    public ItemStack getXPPaymentMethodBaseItem() {
        return xp_payment_base_item;
    }

    /**
     * Returns player points payment method base item
     * @return ItemStack, player points payment method base item
     */
    public ItemStack getPlayerPointsPaymentMethodBaseItem() {
        return player_points_payment_base_item;
    }

    /**
     * Loads all static items from the plugin configuration and plugin messages file.
     */
    public void loadStaticItems() {
        loadMoneyPaymentMethodBaseItem();
        loadXPPaymentMethodBaseItem();
        loadPlayerPointsPaymentMethodBaseItem();
        loadExitItem();
    }

    private void loadExitItem() {
        exit_item = new ItemStack(instance.getSettings().INV_EXIT_ITEM);
        ItemMeta meta = exit_item.getItemMeta();
        meta.setDisplayName(StringUtils.getColorfulString(instance.getMessages().INV_EXIT_ITEM_NAME));
        exit_item.setItemMeta(meta);
    }

    private void applyHiddenEnchant(ItemMeta meta) {
        meta.addEnchant(Enchantment.LURE, 1, false);
        if(!instance.isPreItemFlagServer()) {
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
    }

    private void loadMoneyPaymentMethodBaseItem() {
        money_payment_base_item = new ItemStack(instance.getSettings().INV_MONEY_PAYMENT_ITEM);
        ItemMeta meta = money_payment_base_item.getItemMeta();
        meta.setDisplayName(StringUtils.getColorfulString(instance.getMessages().INV_PAYMENT_METHOD_MONEY_ITEM_NAME));
        meta.setLore(StringUtils.getColorfulStringList(instance.getMessages().INV_PAYMENT_METHOD_MONEY_ITEM_LORE));
        applyHiddenEnchant(meta);
        money_payment_base_item.setItemMeta(meta);
    }

    private void loadPlayerPointsPaymentMethodBaseItem() {
        player_points_payment_base_item = new ItemStack(instance.getSettings().INV_PLAYERPOINTS_PAYMENT_ITEM);
        ItemMeta meta = player_points_payment_base_item.getItemMeta();
        meta.setDisplayName(StringUtils.getColorfulString(instance.getMessages().INV_PAYMENT_METHOD_PLAYER_POINTS_ITEM_NAME));
        meta.setLore(StringUtils.getColorfulStringList(instance.getMessages().INV_PAYMENT_METHOD_PLAYER_POINTS_ITEM_LORE));
        applyHiddenEnchant(meta);
        player_points_payment_base_item.setItemMeta(meta);
    }

    private void loadXPPaymentMethodBaseItem() {
        xp_payment_base_item = new ItemStack(instance.getSettings().INV_XP_PAYMENT_ITEM);
        ItemMeta meta = xp_payment_base_item.getItemMeta();
        meta.setDisplayName(StringUtils.getColorfulString(instance.getMessages().INV_PAYMENT_METHOD_XP_ITEM_NAME));
        meta.setLore(StringUtils.getColorfulStringList(instance.getMessages().INV_PAYMENT_METHOD_XP_ITEM_LORE));
        applyHiddenEnchant(meta);
        xp_payment_base_item.setItemMeta(meta);
    }

    /**
     * This mutates and returns the stack it is given, so callers pass a clone to keep the base
     * item unchanged. It relies on the base item having lore, because getLore() returns null when
     * there is none and forEach would then fail.
     */
    private ItemStack applyPriceInfo(ItemStack paymentMethodBaseItem, Player player, ExtensionType extensionType, PaymentMethod method) {
        ItemMeta meta = paymentMethodBaseItem.getItemMeta();
        List<String> lore = meta.getLore();

        // The price is computed per call, so the lore reflects this player's price at the moment
        // the GUI is built.
        double price = instance.getUtils().getMainUtils().calculateFinalExtensionPrice(player, extensionType, method);
        List<String> newLore = new ArrayList<String>();
        // For XP the price is shown as an int, so 150.0 reads "150", matching the truncation in
        // the XP handler. Other methods show the double form, such as "150.0".
        lore.forEach(line -> newLore.add(line.replaceAll("<amount>", method == PaymentMethod.XP ? String.valueOf((int)price) : String.valueOf(price))));
        // Colour codes are applied again after the substitution, so an <amount> placeholder in the
        // lore is replaced before colouring.
        meta.setLore(StringUtils.getColorfulStringList(newLore));

        paymentMethodBaseItem.setItemMeta(meta);
        return paymentMethodBaseItem;
    }

    /**
     * Returns corresponding payment method base item with added price info
     * @param method the payment method for which the item should be retrieved
     * @param extensionType the extension type for which the price is calculated
     * @param player the player for which price will be calculated
     * @return ItemStack with added price loreline
     */
    public ItemStack getPaymentMethodItem(PaymentMethod method, ExtensionType extensionType, Player player) {
        ItemStack paymentMethodItem = null;
        switch(method) {
            case MONEY:
                // The clone keeps the shared base item free of any one player's price.
                paymentMethodItem = applyPriceInfo(getMoneyPaymentMethodBaseItem().clone(), player, extensionType, method);
                break;

            case XP:
                paymentMethodItem = applyPriceInfo(getXPPaymentMethodBaseItem().clone(), player, extensionType, method);
                break;

            case PLAYERPOINTS:
                paymentMethodItem = applyPriceInfo(getPlayerPointsPaymentMethodBaseItem().clone(), player, extensionType, method);
                break;

            default:
                // Each PaymentMethod constant needs its own case here; any constant without one
                // reaches this throw.
                throw new IllegalStateException("Unkown payment method: "+method);
        }
        return paymentMethodItem;
    }
}
