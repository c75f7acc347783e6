/*
 * Event posted by ProductSingleTask: the products parsed from the reply plus the caller's
 * hashCode, with no paging values.
 */
package com.d.a.b.result;

import com.norrolor.jixiuapp.basemodule.productmodel.Product;

import java.util.ArrayList;

public final class ProductResult {
    private int hashCode;
    private ArrayList<Product> products;
    
    public ProductResult(int hashCode,ArrayList<Product> products){
    	this.hashCode = hashCode;
        this.products = products;
    }
    
    public final int getHashCode() {
		return hashCode;
	}
    
    /**
     * Returns the stored list itself; no copy is made.
     */
    public final ArrayList<Product> getProduct() {
        return products;
    }
}
