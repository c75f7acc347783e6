/*
 * Wraps a list of buyers so it can be passed around as a single result object, held and returned
 * as given.
 */
package com.norrolor.jixiuapp.ui.jobs.results;

import com.norrolor.jixiuapp.ui.model.Buyer;

import java.util.ArrayList;

public class BuyerList {
    private final ArrayList<Buyer> buyerList;

    public BuyerList(ArrayList<Buyer> buyerList) {
        this.buyerList = buyerList;
    }

    public ArrayList<Buyer> getBuyerList() {
        return buyerList;
    }
}
