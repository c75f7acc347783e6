/*
 * Adds a fixed gap below every RecyclerView item except the last, so the space appears only
 * between items.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private final int verticalSpaceHeight;

	public DividerItemDecoration(int mVerticalSpaceHeight) {
		this.verticalSpaceHeight = mVerticalSpaceHeight;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		// The parent's adapter must be set when offsets are requested.
		if(parent.getChildAdapterPosition(view)!=parent.getAdapter().getItemCount()-1){
			outRect.bottom = verticalSpaceHeight;
		}	
	}
}
