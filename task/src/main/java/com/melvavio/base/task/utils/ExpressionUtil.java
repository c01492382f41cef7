/*
 * Evaluates rule expressions in the JavaScript script engine. A map of indexed "condition:result"
 * entries becomes a JavaScript function named check, with the configured parameter names as its
 * arguments. Argument values come from "name=value" text or from a JSON object; integer-looking
 * values are passed as Integer, other values as strings, and missing names as "". The function is
 * then evaluated and called, and its string result is returned, or null after logging when
 * evaluation or the call fails.
 */
package com.melvavio.base.task.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvavio.base.task.model.ExpressionDes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExpressionUtil {

	private static final Logger logger = LoggerFactory.getLogger(ExpressionUtil.class);

	/*
	 * 校验表达式
	 */
	public static String check(ExpressionDes expressionDes,String paramsResult){
		// 创建并初始化脚本引擎对象
        ScriptEngineManager sem = new ScriptEngineManager();
        // Each call creates its own engine, so functions defined by one evaluation are not visible
        // to the next.
        ScriptEngine se = sem.getEngineByName("javascript");
        Invocable invocableEngine = (Invocable) se;
        String result = null;
        String inparams = expressionDes.getParams();
     // 拼装参数(返回一个数组)
        Object[] o = tParser(inparams, paramsResult);
        //拼装公式
        String function = assembleExpression(inparams, expressionDes.getExpressionMap());
     
        try {  
            // 执行脚本
            se.eval(function);
        
            // Arguments are passed in the order of the comma-separated parameter names, matching
            // the signature built by assembleExpression.
            result = (String) invocableEngine.invokeFunction("check",o);
            
        }catch (Exception e) {
        	logger.error("表达式执行失败:" + function, e);
		}

		return result;
	}
	
	/*
	 * 拼装公式
	 */
	public static String assembleExpression(String param,Map<Integer, String> map) {
		StringBuilder express = new StringBuilder();
		express.append("if(");
		// Keys are read as 0 through size minus 1, so the map must be keyed by consecutive indexes
		// starting at 0, and each entry is split at ":" into condition and returned text.
		int length = map.keySet().size();
		for (int i =0;i<length;i++) {
			String[] exp = map.get(i).split(":");
			// Example: entries 0 "a>1:HIGH" and 1 "a<=1:LOW" with param "a" build "function
			// check(a){if(a>1){return 'HIGH';}else if(a<=1){return 'LOW';}}" once the trailing
			// text is removed.
			express.append(exp[0]).append(")").append("{return '").append(exp[1]).append("';}else if(");
		}
		// 去掉末尾多余的"else if("
		express.delete(express.length()-8, express.length());
		return "function check("+param+"){"+express.toString()+"}";
	}
	
	/*
	 * 解析参数
	 * 参数分隔符号","
	 * 参数名与参数值分隔符号"="
	 * 
	 */
	public static Object[] tParser(String inParam,String paramsResult){
		// 处理参数返回值
        String[] strs = paramsResult.isEmpty() ? new String[0] : paramsResult.split(",");
        Map<String, String> map = new HashMap<String, String>();
        // Each comma-separated pair is split at "=" into name and value; a repeated name keeps its
        // last value.
        for (int i =0 ; i< strs.length;i++) {
        	String strsp = strs[i];
        	String[] strsps = strsp.split("=");
        	map.put(strsps[0], strsps[1]);
        }
        // 按参数名生成
        String[] inParams = inParam.split(",");
        Object[] o = new Object[inParams.length];
        for (int x = 0; x < inParams.length; x++) {
			// Example: paramsResult "a=5,b=x" with inParam "a,b,c" gives [5 as Integer, "x", ""].
			o[x] = map.get(inParams[x]) != null ? isNum(map.get(inParams[x]))? Integer.parseInt(map.get(inParams[x])) : map.get(inParams[x]):"";
		}
		return o;
		
	}
	
	/*
	 * 校验表达式 json格式
	 */
	public static String checkByJson(ExpressionDes expressionDes,String jsonResult){
		// 创建并初始化脚本引擎对象
        ScriptEngineManager sem = new ScriptEngineManager();
        ScriptEngine se = sem.getEngineByName("javascript");
        Invocable invocableEngine = (Invocable) se;
        String result = null;
        String inparams = expressionDes.getParams();
     // 拼装参数(返回一个数组)
        Object[] o = tParserJson(inparams, jsonResult);
        //拼装公式
        String function = assembleExpression(inparams, expressionDes.getExpressionMap());
     
        try {  
            // 执行脚本
            se.eval(function);
        
            result = (String) invocableEngine.invokeFunction("check",o);
            
        }catch (Exception e) {
        	logger.error("表达式执行失败:" + function, e);
		}

		return result;
	}
	
	/*
	 * 解析参数 json 格式
	 */
	public static Object[] tParserJson(String inParam,String jsonResult){
		// 处理参数返回值
        Map<String, String> map = new HashMap<String, String>();
        // Unparseable-to-object input that yields null is treated as an empty object, so every
        // parameter then becomes "".
        JSONObject js = JSON.parseObject(jsonResult);
        if (js == null) {
        	js = new JSONObject();
        }
        Set<String> set =js.keySet();
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
        	String key = it.next();
        	// Values are read as strings so they can go through the same integer test as tParser.
        	map.put(key,js.getString(key));
		}
        // 按参数名生成
        String[] inParams = inParam.split(",");
        Object[] o = new Object[inParams.length];
        for (int x = 0; x < inParams.length; x++) {
			o[x] = map.get(inParams[x]) != null ? isNum(map.get(inParams[x]))? Integer.parseInt(map.get(inParams[x])) : map.get(inParams[x]):"";
		}
		return o;
		
	}
	// 是否是数字
	public static boolean isNum(String str) {
		// Only values that Integer.parseInt accepts count; "12.5" or a value beyond the int range
		// returns false and stays a string.
		try {
			Integer.parseInt(str);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/*
	 * 转换驼峰为大写
	 */
	public String trans(String str) {
		// Splits before each uppercase letter and joins the upper-cased parts with "_"; for
		// example "jobName" is cut into "job" and "Name" and returns "JOB_NAME". The result is
		// also printed to standard output.
		char[] ss = str.toCharArray();
		List<String> list = new ArrayList<String>();
		int t = 0;
		int x = 0;
		for (int i = 0; i < ss.length; i++) {
			if ('A' <= ss[i] && ss[i] <= 'Z') {
				t = x;
				x = i;
				list.add(new String(ss, t, x - t));
			}
		}
		
		list.add(new String(ss,x,ss.length-x));
		StringBuilder trans = new StringBuilder();
		for (Iterator<String> iterator = list.iterator(); iterator.hasNext();) {
			String tran = iterator.next();
			trans.append(tran.toUpperCase()+"_");
		}
		trans.deleteCharAt(trans.length()-1);
		System.out.println(trans);

		return trans.toString();
	}

	/**
	 * Prints "123" parsed as an Integer, showing the same integer-or-string choice the parsers
	 * make.
	 */
	public static void main(String[] args) {
		String str = "123";
		System.out.println(isNum(str)?Integer.parseInt(str):str);
		
	}

}
