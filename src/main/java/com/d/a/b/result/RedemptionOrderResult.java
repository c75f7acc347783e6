/*
 * Event posted by RedemptionOrderTask after a 200 reply, holding the parsed RedemptionOrder and
 * the task's hashCode.
 */
package com.d.a.b.result;

import com.norrolor.jixiuapp.basemodule.productmodel.RedemptionOrder;

public final class RedemptionOrderResult {
    private RedemptionOrder order;
    private int hashCode;
    
    public RedemptionOrderResult(int hashCode,RedemptionOrder order){
        this.hashCode = hashCode;
        this.order = order;
    }

	public final RedemptionOrder getOrder() {
		return order;
	}
	
	public final int getHashCode() {
		return hashCode;
	}
}
