/*
 * Callback contract for two parallel message lists, feature and all, each with its own first list,
 * loaded-more list, load-more visibility and has-more flag, and errors arriving as a plain
 * Exception.
 */
package com.norrolor.jixiuapp.messaging.post;

import com.norrolor.jixiuapp.basemodule.personalmodel.Message;

import java.util.List;

public interface MessageListListener {
  void getFeatureList(List<Message> list);

  void getAllList(List<Message> list);

  void getLoadMoreAllList(List<Message> list);

  void getLoadMoreFeatureList(List<Message> list);

  void showLoadMoreAll(boolean show);

  void showLoadMoreFeature(boolean show);

  void hasMoreAll(boolean hasMore);

  void hasMoreFeature(boolean hasMore);

  void error(Exception e);
}
