/*
 * Background job that fetches one product by id. It posts a ProductResult holding the parsed
 * products, or an ExceptionEvent for a non-200 reply; both carry the hashCode given at
 * construction.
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
import com.d.a.b.result.ProductResult;
import com.app.modules.product.util.ExceptionHandler;
import com.app.modules.product.util.UrlBuilder;

import de.greenrobot.event.EventBus;

public final class ProductSingleTask extends Job {

    private String productId;
    private int hashCode;

    /**
     * hashCode comes before productId in this constructor.
     */
    public ProductSingleTask(int hashCode, String productId) {
		super(new Params(PriorityLevel.HIGH));

		this.productId = productId;
		this.hashCode = hashCode;
	}

	@Override
	public final void onAdded() {

	}

	@Override
	public final void onRun() throws Throwable {
		String url = UrlBuilder.getProductSingle(this.productId);
		
		 Response<String> response = Ion.with(AppModule.getContext()).load(url)
	                .addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
	        if (response.getHeaders().code() != 200) {
	            MyException me = MyException.parse(response.getResult());
	            EventBus.getDefault().post(new ExceptionEvent(me, hashCode));
	        }
	        else {
	            // The body goes through Product.deserializeList, so the result holds a list even
	            // though the request names one product id.
	            EventBus.getDefault().post(new ProductResult(this.hashCode, Product.deserializeList(response.getResult())));
	        }
	}

	@Override
	protected final void onCancel() {

	}

	@Override
	protected final boolean shouldReRunOnThrowable(Throwable throwable) {
	    // Failures thrown in onRun, such as the blocking get() failing, arrive here.
	    // ExceptionHandler receives them, and returning false prevents a retry.
	    ExceptionHandler.throwException(throwable);
		return false;
	}

}
