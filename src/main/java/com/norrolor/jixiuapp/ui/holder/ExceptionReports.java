/*
 * Holds two single-value result carriers, one for a Post given as a report and one for a
 * MyException. Neither has a setter, so each value is fixed once the constructor has run.
 */
package com.norrolor.jixiuapp.ui.holder;

import com.norrolor.jixiuapp.basemodule.model.MyException;
import com.norrolor.jixiuapp.basemodule.model.Post;

public final class ExceptionReports {
  public static final class ReportResult {
    private Post report;

    public ReportResult(Post report) {
      this.report = report;
    }

    public final Post getReport() {
      return report;
    }
  }

  public static final class ExceptionResult {
    private final MyException exception;

    public ExceptionResult(MyException exception) {
      this.exception = exception;
    }

    public final MyException getException() {
      return exception;
    }
  }

}
