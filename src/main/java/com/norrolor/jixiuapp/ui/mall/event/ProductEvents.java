/*
 * Groups the results of product requests: a list event wrapping the Product list it was given, and
 * an error event wrapping a MyException. Each getter returns exactly what its constructor
 * received, including null.
 */
package com.norrolor.jixiuapp.ui.mall.event;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;

import java.util.ArrayList;

public final class ProductEvents {

    public static class ProductListEvent {
        private ArrayList<Product> products;

        public ProductListEvent(ArrayList<Product> products) {
            this.products = products;
        }

        public ArrayList<Product> getProducts() {
            return products;
        }
    }

    public static final class ProductErrorEvent {

        private MyException exception;

        public ProductErrorEvent(MyException exception) {
            this.exception = exception;
        }

        public MyException getException() {
            return exception;
        }
    }


}
