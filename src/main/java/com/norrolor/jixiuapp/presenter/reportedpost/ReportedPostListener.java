/*
 * Reply target for a post report: the reported Post on success, or a MyException on failure.
 */
package com.norrolor.jixiuapp.presenter.reportedpost;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;

public interface ReportedPostListener {
    void getReportedPostSuccess(Post post);
    void getReportedPostFailed(MyException e);
}
