/*
 * Event carrying one page of products posted by ProductListTask. take and skip repeat the paging
 * values the request used, and hashCode repeats the value the task was given.
 */
package com.d.a.b.result;

import com.norrolor.jixiuapp.basemodule.productmodel.Product;

import java.util.ArrayList;

public final class ProductListResult {
    private int hashCode;
    private ArrayList<Product> products;
    
    private int take;
    private int skip;
    
    public ProductListResult(int hashCode,ArrayList<Product> products,int take,int skip){
    	this.hashCode = hashCode;
        this.products = products;
        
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

    /**
     * Returns the same list passed to the constructor, not a copy, so a change made through either
     * reference is seen through both.
     */
    public final ArrayList<Product> getProduct() {
        return products;
    }
}
