/*
 * Runs ExpressionUtil against an ExpressionDes that holds comma-separated parameter names and
 * condition:result expressions. It checks that the result of the first true condition comes back,
 * and that null comes back when no condition holds.
 */
package com.melvavio.base.task.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melvavio.base.task.model.ExpressionDes;

import org.junit.Test;

public class ExpressionUtilTest {

	@Test
	public void checkReturnsTheResultOfTheFirstTrueCondition() {
		ExpressionDes des = new ExpressionDes();
		des.setParams("a,b");
		des.addExpression("a>b:bigger");
		des.addExpression("a==b:same");
		assertEquals("bigger", ExpressionUtil.check(des, "a=3,b=2"));
		assertEquals("same", ExpressionUtil.check(des, "a=2,b=2"));
		// Here a=1 is neither greater than nor equal to b=2, so no expression holds.
		assertNull(ExpressionUtil.check(des, "a=1,b=2"));
	}

	@Test
	public void checkByJsonReadsTheParamsFromJson() {
		ExpressionDes des = new ExpressionDes();
		des.setParams("name,count");
		des.addExpression("name=='north' && count>10:true");
		assertEquals("true", ExpressionUtil.checkByJson(des, "{\"name\":\"north\",\"count\":\"12\"}"));
		assertNull(ExpressionUtil.checkByJson(des, "{\"name\":\"north\",\"count\":9}"));
		// The name field is absent from the JSON, and the expected result is null.
		assertNull(ExpressionUtil.checkByJson(des, "{\"count\":12}"));
	}
}
