package com.ixbevan.pay.login;

/**
 * Stand-in for the channel SDK's player record (com.ixbevan channel SDK, served by no registry).
 */
public class IXUserGameData {
	private String roleId, roleName, roleLevel, balance, vipLevel, zoneId, zoneName, partyName;
	private long roleCreateTime, roleLevelUpTime;

	public void setUserRoleId(String v) { roleId = v; }
	public void setUserRoleName(String v) { roleName = v; }
	public void setUserRoleLevel(String v) { roleLevel = v; }
	public void setUserBalance(String v) { balance = v; }
	public void setUserVipLevel(String v) { vipLevel = v; }
	public void setUserZoneId(String v) { zoneId = v; }
	public void setUserZoneName(String v) { zoneName = v; }
	public void setUserPartyName(String v) { partyName = v; }
	public void setUserRoleCreateTime(long v) { roleCreateTime = v; }
	public void setUserRoleLevelUpTime(long v) { roleLevelUpTime = v; }

	@Override
	public String toString() {
		return "roleId=" + roleId + " roleName=" + roleName + " roleLevel=" + roleLevel + " balance=" + balance
				+ " vipLevel=" + vipLevel + " zoneId=" + zoneId + " zoneName=" + zoneName + " partyName=" + partyName
				+ " roleCreateTime=" + roleCreateTime + " roleLevelUpTime=" + roleLevelUpTime;
	}
}
