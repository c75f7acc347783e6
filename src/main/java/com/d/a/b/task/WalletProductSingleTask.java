/*
 * Background job that fetches one wallet product by its int id. It posts a WalletProductResult or,
 * for a non-200 reply, an ExceptionEvent; both carry the hashCode from construction.
 */
package com.d.a.b.task;

import com.norrolor.jixiuapp.basemodule.event.ExceptionEvent;
import com.norrolor.jixiuapp.basemodule.http.HttpUtil;
import com.norrolor.jixiuapp.basemodule.priority.PriorityLevel;
import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.productmodel.WalletProduct;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.d.a.b.app.AppModule;
import com.d.a.b.result.WalletProductResult;
import com.app.modules.product.util.ExceptionHandler;
import com.app.modules.product.util.UrlBuilder;

import de.greenrobot.event.EventBus;

public final class WalletProductSingleTask extends Job {

	private int walletProductId;
	private int hashCode;

	/**
	 * The id is an int here, whereas ProductSingleTask takes its product id as a String.
	 */
	public WalletProductSingleTask(int walletProductId, int hashCode) {
		super(new Params(PriorityLevel.HIGH));

		this.walletProductId = walletProductId;
		this.hashCode = hashCode;
	}

	@Override
	public final void onAdded() {

	}

	@Override
	public final void onRun() throws Throwable {
		// The id is used only to build the URL; the request carries no body.
		Response<String> response = Ion.with(AppModule.getContext()).load(UrlBuilder.getWalletProductSingle(this.walletProductId))
				.addHeaders(HttpUtil.getDefaultHeader()).asString().withResponse().get();
		if (response.getHeaders().code() != 200) {
			MyException me = MyException.parse(response.getResult());
			 EventBus.getDefault().post(new ExceptionEvent(me, hashCode));
		}
		else {
            // WalletProduct.deserialize turns the body into a single object, matching the
            // single-item result.
            EventBus.getDefault().post(new WalletProductResult(hashCode, WalletProduct.deserialize(response.getResult())));
		}
	}

	@Override
	protected final void onCancel() {

	}

    @Override
    protected final boolean shouldReRunOnThrowable(Throwable throwable) {
        // Thrown failures go to ExceptionHandler, and returning false keeps the queue from running
        // the job again.
        ExceptionHandler.throwException(throwable);
        return false;
    }
}
