/*
 * Entry points for creating a task per job id and batch id, running it synchronously, reading its
 * state, checking its dependencies, or forcing it to run.
 */
package com.melvavio.base.task.service;

import com.melvavio.base.task.model.JobDes;
import com.melvavio.base.task.vo.SyncTaskResult;
import com.melvavio.base.task.vo.TaskResult;

/**
 * Executor的对外调度入口
 */
public interface ExeService {

    public void addTask(String taskId, String bizId);

    public SyncTaskResult exeTaskSync(String taskId, String bizId);

    public TaskResult getTaskResult(String taskId, String bizId);

    public boolean isCanExe(JobDes jd, String bizId);

    public SyncTaskResult forceExe(String jobId, String bizId);
}
