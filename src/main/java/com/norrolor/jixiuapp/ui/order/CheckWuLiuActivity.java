/*
 * Shows a shipment's tracking page in a web view. newInstance writes the ShipmentModel as JSON
 * into the "shipment" extra. onCreate reads it back, gives it to a ShipmentViewModel, and loads
 * the view model's getHtml value as a URL.
 */
package com.norrolor.jixiuapp.ui.order;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;

import com.norrolor.jixiuapp.basemodule.shopmodel.ShipmentModel;
import com.norrolor.jixiuapp.ui.BaseActivity;
import com.norrolor.jixiuapp.ui.binding.ActivityCheckWuLiuBinding;
import com.norrolor.jixiuapp.ui.viewmodel.ShipmentViewModel;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class CheckWuLiuActivity extends BaseActivity
{
	/**
	 * Builds the launch Intent and does not start it. Its "shipment" key must match the key read
	 * in onCreate.
	 */
	public static Intent newInstance(Context context, ShipmentModel shipment)
	{
		Intent intent = new Intent(context,CheckWuLiuActivity.class);
		intent.putExtra("shipment",shipment.toJson());
		return intent;
	}
	private ActivityCheckWuLiuBinding binding;
	private ShipmentViewModel viewModel;
	private ShipmentModel shipment;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this,R.layout.activity_check_wu_liu);
		setBackNavigation();
		setDisplayHomeAsUpEnabled(true);
		setToolbarTitle(getString(R.string.check_progress));
		shipment = ShipmentModel.deserialize(getIntent().getStringExtra("shipment"));
		viewModel = new ShipmentViewModel(this);
		viewModel.setShipementViewModel(shipment);
		// TextUtils.isEmpty is true for both null and "", so in either case nothing is loaded and
		// the web view stays blank.
		if (!TextUtils.isEmpty(viewModel.getHtml())){
			binding.webView.loadUrl(viewModel.getHtml());

		}
	}
}
