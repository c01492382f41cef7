/*
 * Mutable holder filled by setParams and repeated addExpression calls. getExpressionMap hands out
 * the live internal map, so callers see later additions.
 */
package com.melvavio.base.task.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 表达式描述：参数名(逗号分隔)与按序编号(从0开始)的"条件:结果"表达式
 */
public class ExpressionDes {

	private String params;
	private Map<Integer, String> expressionMap = new HashMap<Integer, String>();

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public void addExpression(String expression) {
		expressionMap.put(expressionMap.size(), expression);
	}

	public Map<Integer, String> getExpressionMap() {
		return expressionMap;
	}
}
