/*
 * Callbacks for a post detail screen covering progress, errors, deletion finished, and the Post
 * passed to postFeatureToggled.
 */
package com.norrolor.jixiuapp.post.view;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;

public interface PostDetailView {

	void hideProgress();

	void showProgress();

	void setError(MyException myException);

	void postDeleted();

    void postFeatureToggled(Post post);
}
