// Stand-in for GriefPrevention's player data: the bonus claim blocks.
package me.ryanhamshire.GriefPrevention;

public class PlayerData {
	private Integer bonusClaimBlocks = 0;

	public Integer getBonusClaimBlocks() {
		return bonusClaimBlocks;
	}

	public void setBonusClaimBlocks(Integer bonusClaimBlocks) {
		this.bonusClaimBlocks = bonusClaimBlocks;
	}
}
