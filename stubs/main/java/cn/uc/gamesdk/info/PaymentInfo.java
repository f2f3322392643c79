/*
 * Only the order number, amount and role id have getters, all read by pay's log.
 */
package cn.uc.gamesdk.info;

/** Stand-in for the UC game SDK's payment request. */
public class PaymentInfo {
	
	private String customInfo;
	
	private int serverId;
	
	private String roleId;
	
	private String roleName;
	
	private String transactionNumCP;
	
	private String notifyUrl;
	
	private float amount;
	
	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}
	
	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
	
	public String getRoleId() {
		return roleId;
	}
	
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	
	public String getTransactionNumCP() {
		return transactionNumCP;
	}
	
	public void setTransactionNumCP(String transactionNumCP) {
		this.transactionNumCP = transactionNumCP;
	}
	
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
	
	public float getAmount() {
		return amount;
	}
	
	public void setAmount(float amount) {
		this.amount = amount;
	}
}
