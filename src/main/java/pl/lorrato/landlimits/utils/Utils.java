/*
 * Owns one helper per optional integration and builds them in loadUtils, creating each only when
 * DependencyUtils reports that plugin as enabled, while MainUtils is created unconditionally.
 * Getters return null for any helper that was not created, so callers depend on the matching
 * dependency check. The LandLimits instance is handed to each helper that takes it.
 */
package pl.lorrato.landlimits.utils;

import pl.lorrato.landlimits.LandLimits;

public class Utils {
    private P2Utils p2Utils;
    private GPUtils gpUtils;
    private SCSUtils scsUtils;
    private RESUtils resUtils;
    private LandLimits instance;
    private VaultUtils vaultUtils;
    private PlayerPointsUtils playerPointsUtils;
    private MainUtils mainUtils;

    public Utils(LandLimits instance){
        this.instance = instance;
    }

    /**
     * Must run before any getter returns a helper; calling it again recreates the helpers for
     * dependencies that are enabled at that moment.
     */
    public void loadUtils() {
        this.mainUtils = new MainUtils(instance);

        if(DependencyUtils.isVaultEnabled()) {
            // VaultUtils needs setup() right after construction to look up the permission and
            // economy services.
            this.vaultUtils = new VaultUtils();
            vaultUtils.setup();
        }
        if(DependencyUtils.isPlotSquaredEnabled()) {
            this.p2Utils = new P2Utils(instance);
        }
        if(DependencyUtils.isGriefPreventionEnabled()) {
            this.gpUtils = new GPUtils(instance);
        }
        if(DependencyUtils.isSimpleClaimSystemEnabled()) {
            this.scsUtils = new SCSUtils(instance);
        }
        if(DependencyUtils.isResidenceEnabled()) {
            this.resUtils = new RESUtils(instance);
        }
        if(DependencyUtils.isPlayerPointsEnabled()) {
            this.playerPointsUtils = new PlayerPointsUtils(instance);
        }
    }

    public MainUtils getMainUtils() {
        return this.mainUtils;
    }

    public VaultUtils getVaultUtils() {
        return this.vaultUtils;
    }

    public P2Utils getP2Utils() {
        return this.p2Utils;
    }

    public GPUtils getGPUtils() {
        return this.gpUtils;
    }

    public SCSUtils getSCSUtils() {
        return this.scsUtils;
    }

    public RESUtils getRESUtils() {
        return this.resUtils;
    }

    public PlayerPointsUtils getPlayerPointsUtils() {
        return this.playerPointsUtils;
    }
}
