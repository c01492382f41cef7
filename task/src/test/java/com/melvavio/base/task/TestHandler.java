package com.melvavio.base.task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The tests' handler bean, as an application's would be: every call is recorded.
 */
public class TestHandler {

	public final List<Map<String, String>> calls = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	public Map<String, String> handle(Map<String, String> context) {
		calls.add(context);
		return Collections.singletonMap("count", "2");
	}

	public Map<String, String> fail(Map<String, String> context) {
		calls.add(context);
		throw new IllegalStateException("boom");
	}
}
