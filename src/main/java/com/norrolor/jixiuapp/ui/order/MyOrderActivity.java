/*
 * Shows the order list screen: start launches the activity, and onCreate sets up the toolbar and
 * puts an OrderListFragment into the container.
 */
package com.norrolor.jixiuapp.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norrolor.jixiuapp.ui.BaseActivity;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

public class MyOrderActivity extends BaseActivity
{
	public static void start(Context context)
	{
		context.startActivity(new Intent(context,MyOrderActivity.class));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		setBackNavigation();
		setDisplayHomeAsUpEnabled(true);
		setToolbarTitle(getString(R.string.my_order));
		// On recreation the fragment manager restores the earlier fragment, so adding another here
		// would put a second list in the container.
		if (savedInstanceState == null)
		{
			getSupportFragmentManager().beginTransaction().add(R.id.container, OrderListFragment.newInstance()).commit();
		}
	}
}
