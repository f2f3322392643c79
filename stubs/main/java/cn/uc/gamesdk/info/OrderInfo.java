package cn.uc.gamesdk.info;

/** Stand-in for the UC game SDK's paid order. The stand-in takes no payment, so none is made. */
public class OrderInfo {
	
	private String orderId;
	
	private float orderAmount;
	
	private int payWay;
	
	private String payWayName;
	
	public String getOrderId() {
		return orderId;
	}
	
	public float getOrderAmount() {
		return orderAmount;
	}
	
	public int getPayWay() {
		return payWay;
	}
	
	public String getPayWayName() {
		return payWayName;
	}
}
