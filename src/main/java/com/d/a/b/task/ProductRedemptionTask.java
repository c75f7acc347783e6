/*
 * Background job that fetches redemption data for a redemption code, one page at a time. It posts
 * a ProductRedemptionResult on a 200 reply, or an ExceptionEvent holding the parsed MyException
 * otherwise. Thrown failures go to ExceptionHandler and are not retried.
 */
package com.d.a.b.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.productmodel.ProductRedemption;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.d.a.b.app.AppModule;
import com.d.a.b.result.ProductRedemptionResult;
import com.app.modules.product.util.ExceptionHandler;
import com.app.modules.product.util.UrlBuilder;

import de.greenrobot.event.EventBus;

public final class ProductRedemptionTask extends Job {

	private int take;
	private int skip;
	private String redemptionCode;

	private int hashCode;

	/**
	 * All four values are stored and read only later, in onRun. Nothing is checked here, so a null
	 * redemptionCode reaches UrlBuilder as given.
	 */
	public ProductRedemptionTask(String redemptionCode, int take, int skip, int hashCode) {
		super(new Params(PriorityLevel.HIGH));

		this.take = take;
		this.skip = skip;
		this.redemptionCode = redemptionCode;
		
		this.hashCode = hashCode;
	}

	@Override
	public final void onAdded() {

	}

	@Override
	public final void onRun() throws Throwable {
		String url = UrlBuilder.getProductRedemptionList(this.take, this.skip, this.redemptionCode);
		
		Response<String> response = Ion.with(AppModule.getContext()).load(url)
			    .addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
		
		if (response.getHeaders().code() != 200) {
			MyException me = MyException.parse(response.getResult());
			EventBus.getDefault().post(new ExceptionEvent(me, hashCode));
		}
		else {
		    // ProductRedemption.asObject parses the body as one object, and take and skip are
		    // passed back beside it.
		    EventBus.getDefault().post(new ProductRedemptionResult(ProductRedemption.asObject(response.getResult()), this.take, this.skip, this.hashCode));
		}
	}

	@Override
	protected final void onCancel() {

	}

	@Override
	protected final boolean shouldReRunOnThrowable(Throwable throwable) {
	    ExceptionHandler.throwException(throwable);
		return false;
	}
}
