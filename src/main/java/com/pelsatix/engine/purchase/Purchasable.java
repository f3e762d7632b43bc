/*
 * Product identified by a SKU whose purchase state its PurchaseManager sets, restores and clears.
 */
package com.pelsatix.engine.purchase;

public interface Purchasable {
	public String getSku();
	public void setManager(PurchaseManager manager);
	public void setPurchased(String orderId, String token, String developerPayload);
	public void setRestored(boolean isActive);
	public void clear();

}
