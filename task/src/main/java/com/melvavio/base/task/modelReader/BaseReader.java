/*
 * Contract for loaders: Reader fills internal state, and getMap then exposes it keyed.
 */
package com.melvavio.base.task.modelReader;

public abstract class BaseReader<T> {
	public abstract void Reader() throws Exception;
	public abstract T getMap() throws Exception;
}
