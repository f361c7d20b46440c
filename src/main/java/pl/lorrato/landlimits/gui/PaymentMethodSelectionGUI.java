/*
 * Builds the single nine-slot page where a player picks how to pay for a limit extension of a
 * given type. load() places one item per payment method from slot 0 upward and the exit item in
 * the last slot. It then stores the inventory with its slot-to-handler map in the inherited
 * contents, keyed by slot number plus one, which the click listener relies on when it looks up
 * slot + 1.
 */
package pl.lorrato.landlimits.gui;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import pl.lorrato.inventorylib.ClickExecutor;
import pl.lorrato.inventorylib.GUI;
import pl.lorrato.landlimits.LandLimits;
import pl.lorrato.landlimits.PaymentMethod;
import pl.lorrato.landlimits.extension.ExtensionType;
import pl.lorrato.landlimits.utils.StringUtils;

public class PaymentMethodSelectionGUI extends GUI {

  private LandLimits instance;
  private Player player;
  private ExtensionType extensionType;

  public PaymentMethodSelectionGUI(LandLimits plugin, Player player, ExtensionType extensionType) {
    this.instance = plugin;
    this.player = player;
    this.extensionType = extensionType;
  }

  public Player getPlayer() {
    return player;
  }

  public ExtensionType getExtensionType() {
    return extensionType;
  }

  @Override
  public void load() {

    Inventory page_inv = Bukkit.createInventory(null, 9, 
        StringUtils.getColorfulString(instance.getMessages().INV_PAYMENT_METHOD_SELECTION_TITLE));
    contents = new LinkedHashMap<>();

    Map<Integer, ClickExecutor[]> clicks = new HashMap<>();

    // n is the one-based key: the method at list index 0 goes into inventory slot 0 and is
    // registered under key 1, index 1 into slot 1 under key 2.
    int n = 1;

    // With the setting on, every allowed method is shown whatever the player can afford or use;
    // otherwise the list comes from the per-player possible methods.
    List<PaymentMethod> possiblePaymentMethods =
        instance.getSettings().ALWAYS_SHOW_ALL_PAYMENT_METHODS_IN_INV
        ? instance.getSettings().ALLOWED_PAYMENT_METHODS
        : instance.getUtils().getMainUtils().getAllPossiblePaymentMethods(player);

    for (int i = 0; i < possiblePaymentMethods.size(); i++) {

      PaymentMethod method = possiblePaymentMethods.get(i);
      page_inv.setItem(n - 1, instance.getItemFactory().getPaymentMethodItem(
          method, getExtensionType(), getPlayer()));
      ClickExecutor[] item_clicks =
          instance.getClickExecutorsFactory()
          .getPaymentMethodSelectionItemExecutors(method, getExtensionType(), page_inv);
      clicks.put(n, item_clicks);
      n++;
    }

    page_inv.setItem(8, instance.getItemFactory().getExitItem());

    ClickExecutor[] exit_clicks =
        instance.getClickExecutorsFactory().getExitItemExecutor(page_inv);
    if (exit_clicks != null) {
      // Slot 8 is stored under key 9 to keep the plus-one convention; a null executor array leaves
      // the exit item shown but with no handler.
      clicks.put(9, exit_clicks);
    }

    contents.put(page_inv, clicks);
  }
}
