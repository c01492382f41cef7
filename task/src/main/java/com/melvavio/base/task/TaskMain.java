/*
 * Starts the task module by opening a Spring context from the module's classpath configuration,
 * followed by any XML file paths passed as arguments.
 */
package com.melvavio.base.task;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * 启动类：打开任务模块的Spring上下文，以及参数给出的Spring XML文件(应用的处理bean)；调度器运行期间进程不退出
 */
public class TaskMain {

	public static void main(String[] args) {
		new FileSystemXmlApplicationContext(ArrayUtils.insert(0, args, "classpath:spring-task.xml"));
	}
}
