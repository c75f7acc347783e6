/*
 * Adds nothing to its parent; subclasses still pass a linear layout manager and implement
 * onLoadMore.
 */
package com.norrolor.jixiuapp.ui.widget;

import android.support.v7.widget.LinearLayoutManager;

public abstract class EndlessListener extends EndlessRecyclerViewOnScrollListener {

    public EndlessListener(LinearLayoutManager layoutManager) {
        super(layoutManager);


    }


}
