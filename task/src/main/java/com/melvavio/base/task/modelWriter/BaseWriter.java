/*
 * Contract for savers: setList snapshots the current data, and Writer then writes it out.
 */
package com.melvavio.base.task.modelWriter;

public abstract class BaseWriter<T> {
	public abstract void Writer() throws Exception;
	public abstract void setList() throws Exception;
}
