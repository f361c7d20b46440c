// Stand-in for SimpleClaimSystem's API provider.
package fr.xyness.SCS.API;

import fr.xyness.SCS.SimpleClaimSystem;

public class SimpleClaimSystemAPI_Provider {
	private static SimpleClaimSystemAPI api;

	public static void initialize(SimpleClaimSystem plugin) {
		api = new SimpleClaimSystemAPI(plugin);
	}

	public static SimpleClaimSystemAPI getAPI() {
		return api;
	}
}
