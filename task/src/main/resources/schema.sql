CREATE TABLE IF NOT EXISTS timer_job (
	id VARCHAR(64) NOT NULL,
	job_id VARCHAR(64) NOT NULL,
	PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS auto_task (
	task_type VARCHAR(64) NOT NULL,
	task_no VARCHAR(64) NOT NULL,
	task_state VARCHAR(32) NOT NULL,
	method VARCHAR(255),
	context TEXT,
	first_exec_delay_seconds INT NOT NULL,
	exec_expire_minute INT,
	max_exec_times INT,
	exec_times INT NOT NULL,
	start_time DATETIME,
	PRIMARY KEY (task_type, task_no)
);

CREATE TABLE IF NOT EXISTS task_context (
	id VARCHAR(32) NOT NULL,
	task_id VARCHAR(64) NOT NULL,
	biz_id VARCHAR(64) NOT NULL,
	task_context_json TEXT,
	seq INT NOT NULL,
	create_time VARCHAR(19),
	PRIMARY KEY (id)
);
