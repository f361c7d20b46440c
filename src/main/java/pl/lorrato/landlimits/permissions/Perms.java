/*
 * Constants for the permission node strings the plugin checks. The subcommands test them with the
 * sender's hasPermission.
 */
package pl.lorrato.landlimits.permissions;

public class Perms {
    public static final String LL_MAIN = "landlimits.main";
    public static final String LL_INFO = "landlimits.info";

    public static final String LL_BUY = "landlimits.buy";
    /**
     * The three buy nodes share the landlimits.buy prefix, one for each payment method.
     */
    public static final String LL_BUY_XP = "landlimits.buy.xp";
    public static final String LL_BUY_MONEY = "landlimits.buy.money";
    public static final String LL_BUY_PLAYERPOINTS = "landlimits.buy.playerpoints";

    public static final String LL_RELOAD = "landlimits.reload";

    public static final String LL_DISCOUNT = "landlimits.discount";
    public static final String LL_GROUPDISCOUNT = "landlimits.groupdiscount";

    /**
     * Enable and disable both check this one node.
     */
    public static final String LL_TOGGLE = "landlimits.toggle";
}
