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
 * Fetches a page of products, by category or by search keyword, and posts either a
 * ProductListResult or an ExceptionEvent with hashCode.
 */
public final class ProductListTask extends Job {

    private int categoryId = 2;
    private int take;
    private int skip;
    private String searchKeyword;
    private int hashCode;

    /**
     * No category is given, so categoryId becomes 999 and searchKeyword stays null.
     */
    public ProductListTask(int take, int skip, int hashCode) {
        super(new Params(PriorityLevel.HIGH));

        this.take = take;
        this.skip = skip;

        this.hashCode = hashCode;

        this.categoryId = 999;
    }
    
    public ProductListTask(int categoryId, int take, int skip, int hashCode) {
        super(new Params(PriorityLevel.HIGH));

        this.take = take;
        this.skip = skip;
        this.categoryId = categoryId;

        this.hashCode = hashCode;
    }
    
    /**
     * Keyword search also uses categoryId 999. Here hashCode comes before the keyword, not last.
     */
    public ProductListTask(int take,int skip, int hashCode,String searchKeyword){
       super(new Params (PriorityLevel.HIGH));
       
       this.take = take;
       this.skip = skip;
       
       this.hashCode = hashCode;
       this.searchKeyword = searchKeyword;
       this.categoryId = 999;
    }
    
    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        // take and skip go into the URL and are echoed back unchanged in the result.
        String url = UrlBuilder.getProductList(this.categoryId, take, skip, true, this.searchKeyword);
        
        Response<String> response = Ion.with(AppModule.getContext()).load(url).addHeaders(HttpUtil.getDefaultHeader())
            .asString().withResponse().get();
        
        // Any status other than exactly 200, including other 2xx codes, is reported as an
        // ExceptionEvent.
        if (response.getHeaders().code() != 200) {
            MyException me = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ExceptionEvent(me, hashCode));
        }
        else {
            EventBus.getDefault().post(new ProductListResult(hashCode, Product.deserializeList(response.getResult()), take, skip));
        }
    }

    @Override
    protected final void onCancel() {

    }

    /**
     * ExceptionHandler receives the throwable first. Returning false means the job is not rerun.
     */
    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        ExceptionHandler.throwException(throwable);
        return false;
    }
}
