package com.norrolor.jixiuapp.post.view;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;

/**
 * Delivers either the loaded reported Post or the MyException that stopped it from loading.
 */
public interface ReportedPostView {

	public void getReportedPost(Post post);

	public void getReportedPostFailed(MyException myException);
}
