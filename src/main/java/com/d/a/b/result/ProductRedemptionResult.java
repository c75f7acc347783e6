/*
 * Event posted by ProductRedemptionTask on a 200 reply. It holds the parsed ProductRedemption
 * together with the take, skip and hashCode the task was created with.
 */
package com.d.a.b.result;

import com.norrolor.jixiuapp.basemodule.productmodel.ProductRedemption;

public final class ProductRedemptionResult {
	private int hashCode;
	private ProductRedemption productRedemption;

	private int take;
	private int skip;
	
	/**
	 * The payload comes first and hashCode last, unlike ProductListResult, where hashCode leads.
	 */
	public ProductRedemptionResult(ProductRedemption productRedemption,int take,int skip,int hashCode){
		this.hashCode = hashCode;
		this.productRedemption = productRedemption;
		
		this.take = take;
		this.skip = skip;
	}
	
	public final int getTake() {
		return take;
	}

	public final int getSkip() {
		return skip;
	}

	public final int getHashCode() {
		return hashCode;
	}

	public final ProductRedemption getProductRedemptionList() {
		return productRedemption;
	}
}
