package com.melvavio.base.task.service.impl;

import com.melvavio.base.task.service.JobService;

import org.springframework.stereotype.Component;

@Component("jobService")
public class JobServiceImpl implements JobService {
	
	@Override
	public void schedule(String taskId, String bizId) {
		
	}

}
