/*
 * Wraps one EndlessListView in a SwipeRefreshLayout. Both constructors create the list and add it
 * as the only child. The other public methods pass adapter, listener, header, paging and spinner
 * calls straight through to that list. canChildScrollUp is overridden so that the refresh gesture
 * starts only when the list is at its top.
 */
package com.norrolor.widget.refreshendlesslistview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.norrolor.jixiuapp.ui.widget.EndlessListView;

/**
 * 
 * <p>
 * View that combines SwipeRefreshLayout + endless ListView
 * </p>
 * 
 */
public class RefreshEndlessListview extends SwipeRefreshLayout {
	
	/**
	 * Created once in initView and never replaced. getListView hands it out for any call that has
	 * no wrapper here.
	 */
	private EndlessListView listView;
	
	public RefreshEndlessListview(Context context) {
		super(context);
		
		initView();
	}
	
    /**
     * SwipeRefreshLayout checks this before it starts a pull. A true result means the child can
     * still scroll up, so the refresh is held back. While listView is still null the answer is
     * true, so no refresh can begin.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean canChildScrollUp() {

    	if(listView==null) {
    		return true;
    	}
    	
        // canScrollVertically(-1) is true while the list can scroll further toward its first row.
        // Older versions use the superclass check instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return listView.canScrollVertically(-1);
        } else {
            return super.canChildScrollUp();
        }
    }
    
	public RefreshEndlessListview(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initView();
	}
	
	
	/**
	 * Builds the list from this view's context and adds it with default layout params. Each
	 * constructor calls it once.
	 */
	private void initView() {
		listView = new EndlessListView(getContext());
		
		addView(listView);
	}
	
	
	public void setOnLoadMoreListener(EndlessListView.OnLoadMoreListener listener) {
		
		listView.setOnLoadMoreListener(listener);
		
	}

	public ListAdapter getAdapter() {
		
		return listView.getAdapter();
		
	}
	
	public void setAdapter(ListAdapter adapter) {
		
		listView.setAdapter(adapter);
		
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		
		listView.setOnItemClickListener(listener);
		
	}
	
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		
		listView.setOnItemLongClickListener(listener);
		
	}
	
	public void hasMorePages(boolean hasMore) {
		
		listView.hasMorePages(hasMore);
		
	}
	
	public void onLoadMoreComplete () {
		
		listView.onLoadMoreComplete();
		
	}
	
	public void setSpinnerColor (int color) {
		
		listView.setSpinnerColor(color);
		
	}

	public void addListHeaderView (View view) {
		
		listView.addHeaderView(view);
		
	}
	
	public void addListHeaderView (View v, Object data, boolean isSelectable) {
		
		listView.addHeaderView(v, data, isSelectable);
		
	}
	
	public EndlessListView getListView () {
		
		return listView;
		
	}
}
