/*
 * A RecyclerView scroll listener that calls onLoadMore when the last completely visible item comes
 * within two items of the end. The loading flag blocks further calls until onLoadMoreComplete, and
 * hasMorePages(false) or setEnabled(false) stop calls altogether.
 */
package com.norrolor.rtmp.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

// Call onLoadMoreComplete when you finish loading
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
  public static String TAG = EndlessScrollListener.class.getSimpleName();



  private int previousTotalItemCount;
  private boolean loading = false;
  private final int visibleThreshold = 2;
  private boolean hasMore = true;
  private boolean enabled = true;
  private LinearLayoutManager layoutManager;

  /**
   * GridLayoutManager extends LinearLayoutManager, so both constructors fill the same field.
   */
  public EndlessScrollListener(GridLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  public EndlessScrollListener(LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  // Called when the list is scrolled near its end and more items should be loaded
  public abstract void onLoadMore();

  @Override public void onScrolled(RecyclerView view, int dx, int dy) {
    super.onScrolled(view, dx, dy);
    int lastVisiblePosition =  layoutManager.findLastCompletelyVisibleItemPosition();
    // With 20 items, the load fires once position 18 or later is fully visible. With no items, the
    // last position is -1, which still meets the bound of -2, so any scroll event triggers a load.
    if (hasMore && !loading && enabled && lastVisiblePosition >= (layoutManager.getItemCount() - visibleThreshold)) {
      previousTotalItemCount = layoutManager.getItemCount();
      loading = true;
      onLoadMore();
    }
  }

  public LinearLayoutManager getLayoutManager() {
    return layoutManager;
  }

  public boolean isFirstItem(){
    if (layoutManager.findFirstVisibleItemPosition()==0) {
      return true;
    }else{
      return false;
    }
  }

  public int getLastItemPositon(){
    return layoutManager.findLastVisibleItemPosition();
  }

  // hasMore false makes it stop loading.
  public void hasMorePages(boolean hasMore) {
    this.hasMore = hasMore;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  // Notify our Scrolllistener when you finish loading.
  public void onLoadMoreComplete() {
    loading = false;
  }

}
