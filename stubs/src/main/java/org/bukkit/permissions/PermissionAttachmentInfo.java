// Stand-in for Bukkit's PermissionAttachmentInfo: one node a player holds.
package org.bukkit.permissions;

public class PermissionAttachmentInfo {
	private final String permission;

	public PermissionAttachmentInfo(String permission) {
		this.permission = permission;
	}

	public String getPermission() {
		return permission;
	}

	/**
	 * The stand-in player holds granted nodes only.
	 */
	public boolean getValue() {
		return true;
	}
}
