/*
 * Callbacks for a post-creation screen covering progress, errors given as an exception or text,
 * and completion.
 */
package com.norrolor.jixiuapp.post.view;

import com.norrolor.jixiuapp.basemodule.model.MyException;

public interface PostCreateView {

	void hideProgress();

	void showProgress();

	void setError(MyException error);

	void setTextError(String string);

	void postCreate();
}
