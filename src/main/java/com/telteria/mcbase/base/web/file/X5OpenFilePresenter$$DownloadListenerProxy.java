/*
 * Forwards each Aria download-task callback to the method of the same purpose on
 * X5OpenFilePresenter, adding no logic of its own. setListener supplies the presenter instance,
 * and every other method dereferences it, so setListener must run before any task event arrives.
 */
package com.telteria.mcbase.base.web.file;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class X5OpenFilePresenter$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private X5OpenFilePresenter presenter;

  @Override
  public void onTaskFail(DownloadTask task, Exception ex) {
    presenter.taskFail(
      task, ex);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    presenter.running(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    presenter.taskStart(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    presenter.taskComplete(task);
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    presenter.taskResume(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    presenter.taskCancel(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    presenter.taskStop(task);
  }

  @Override
  public void onWait(DownloadTask task) {
    presenter.onWait(task);
  }

  @Override
  public void onPre(DownloadTask task) {
    presenter.onPre(task);
  }

  @Override
  public void setListener(Object obj) {
    // Casting fails with ClassCastException if obj is not an X5OpenFilePresenter.
    presenter = (X5OpenFilePresenter)obj;
  }
}
