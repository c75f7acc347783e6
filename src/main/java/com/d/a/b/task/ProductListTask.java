/*
 * Background job that loads one page of products and posts the outcome on the default EventBus.
 * The constructor chosen sets the query: a caller's price type, or priceType 999 with or without a
 * categoryId. onRun passes these values with take and skip to UrlBuilder and waits for the Ion
 * reply. It then posts a ProductListResult on 200 or an ExceptionEvent otherwise.
 */
package com.d.a.b.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.d.a.b.app.AppModule;
import com.d.a.b.result.ProductListResult;
import com.app.modules.product.util.ExceptionHandler;
import com.app.modules.product.util.UrlBuilder;

import de.greenrobot.event.EventBus;

/**
 * Fetches a page of products, by price type or by category, and posts either a
 * ProductListResult or an ExceptionEvent with hashCode.
 */
public final class ProductListTask extends Job {

    /**
     * The initial value 2 is replaced in every constructor: the first and third set 999, and the
     * second sets the caller's value.
     */
    private int priceType = 2;
    private int take;
    private int skip;
    private String categoryId;
    private int hashCode;

    /**
     * No category is given, so priceType becomes 999 and categoryId stays null.
     */
    public ProductListTask(int take, int skip, int hashCode) {
        super(new Params(PriorityLevel.HIGH));

        this.take = take;
        this.skip = skip;

        this.hashCode = hashCode;

        this.priceType = 999;
    }
    
    /**
     * Passing priceType 999 here gives the same URL as the three-argument constructor, because
     * categoryId stays null in both.
     */
    public ProductListTask(int priceType, int take, int skip, int hashCode) {
        super(new Params(PriorityLevel.HIGH));

        this.take = take;
        this.skip = skip;
        this.priceType = priceType;

        this.hashCode = hashCode;
    }
    
    /**
     * Category search also uses priceType 999. Here hashCode comes before the categoryId, not last.
     */
    public ProductListTask(int take,int skip, int hashCode,String categoryId){
       super(new Params (PriorityLevel.HIGH));
       
       this.take = take;
       this.skip = skip;
       
       this.hashCode = hashCode;
       this.categoryId = categoryId;
       this.priceType = 999;
    }
    
    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        // The fourth argument is always true; categoryId is null unless the category constructor
        // was used.
        String url = UrlBuilder.getProductList(this.priceType, take, skip, true, this.categoryId);
        
        Response<String> response = Ion.with(AppModule.getContext()).load(url).addHeaders(HttpUtil.getDefaultHeader())
            .asString().withResponse().get();
        
        if (response.getHeaders().code() != 200) {
            MyException me = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(me, hashCode));
        }
        else {
            // take and skip are copied onto the result, so the receiver sees which page the list
            // belongs to.
            EventBus.getDefault().post(new ProductListResult(hashCode, Product.deserializeList(response.getResult()), take, skip));
        }
    }

    @Override
    protected final void onCancel() {

    }

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        // Unlike the non-200 path, a thrown failure is handed to ExceptionHandler instead of being
        // posted here with hashCode. Returning false stops the queue from retrying.
        ExceptionHandler.throwException(throwable);
        return false;
    }
}
