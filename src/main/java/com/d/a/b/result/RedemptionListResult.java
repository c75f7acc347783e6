/*
 * Event posted by both RedemptionListTask and RewardRedemptionListTask, so its type alone does not
 * show which task produced it. It holds one page of redemptions plus the request's paging values.
 */
package com.d.a.b.result;

import com.norrolor.jixiuapp.basemodule.productmodel.Redemption;

import java.util.ArrayList;

public final class RedemptionListResult {

    private ArrayList<Redemption> redemptions;

    private int take;
    private int skip;
    
    private int hashCode;

    /**
     * hashCode comes last here, after the paging values.
     */
    public RedemptionListResult(ArrayList<Redemption> redemptions, int take, int skip,int hashCode){
        this.redemptions = redemptions;

        this.take = take;
        this.skip = skip;
        
        this.hashCode = hashCode;
    }

    public final ArrayList<Redemption> getRedemption() {
        return redemptions;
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
}
