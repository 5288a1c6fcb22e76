/*
 * Tests ConnectUtils. performRequest parses a reply XML string following the RequestParams that
 * params builds, and the async posts have to report a failing HTTP request. The params name the
 * element holding the status code, the path whose repeated nodes become items, and the fields read
 * from each node. Without a path, the fields are read as top-level name and value entries.
 */
package com.ralvalix.jkezt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralvalix.account.TestHost;

@RunWith(RobolectricTestRunner.class)
public class ConnectUtilsTest {

	static RequestParams params(String[] node, String... fields) {
		RequestParams params = new RequestParams();
		// The reply's status code is read from the success element.
		params.setSuccessKey("success");
		params.setPaths(node);
		params.setFields(fields);
		return params;
	}

	@Test
	public void readsTheCodeAndTheFieldsOfEachNode() throws Exception {
		// Two userinfo nodes give two items, in document order.
		ResponseData data = ConnectUtils.performRequest(params(new String[] { "userinfo" }, "id", "name"),
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><success>200</success><userinfo><id>7</id><name></name></userinfo>"
						+ "<userinfo><id>8</id><name>Li</name></userinfo></response>");
		assertEquals("200", data.getCode());
		assertEquals(2, data.getItems().size());
		assertEquals("7", data.getItems().get(0).getValue("id"));
		assertNull("an empty element reads as null", data.getItems().get(0).getValue("name"));
		assertEquals("Li", data.getItems().get(1).getValue("name"));
	}

	@Test
	public void withoutANodeTheFieldsAreTopLevelEntries() throws Exception {
		ResponseData data = ConnectUtils.performRequest(params(null, "ktitle"),
				"<response><success>200</success><ktitle>News</ktitle></response>");
		assertEquals("ktitle", data.getEntries().get(0).getName());
		assertEquals("News", data.getEntries().get(0).getValue());
	}

	@Test
	public void aReplyWithoutCodeHasNoCode() throws Exception {
		// An empty reply still parses, and the missing code reads as null rather than raising an
		// error.
		assertNull(ConnectUtils.performRequest(params(new String[] { "userinfo" }, "id"), "<response></response>").getCode());
	}

	@Test
	public void anHttpErrorIsReportedAsANetworkError() throws Exception {
		TestHost.start();
		final List<ConnectStatus> result = new ArrayList<ConnectStatus>();
		// The path does not exist on the backend, so the request gets an HTTP error instead of an
		// XML reply.
		ConnectUtils.postAsyncWithParams("http://" + GlobalConfig.serverHost + ":80/jkezapp/noSuchService", "mo=1",
				params(null, "id"), new ConnectListener() {
					@Override
					public void onError(ConnectStatus status, Exception error) {
						result.add(status);
					}

					@Override
					public void onFinish(ConnectStatus status, ResponseData response) {
						result.add(status);
					}
				});
		// Polls for up to 15 s, idling the main looper on each turn so callbacks posted there can
		// run. onError and onFinish both record their status, so whichever one fires ends the
		// loop.
		long end = System.currentTimeMillis() + 15000;
		while (result.isEmpty() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Only the first status is checked, so RESULT_ERROR passes from either callback.
		assertEquals(ConnectStatus.RESULT_ERROR, result.get(0));
		// a string request (the ECG platform's registration) is told too, by a null result
		final List<String> text = new ArrayList<String>();
		// The string variant hands its reply to a single callback, which here is text::add.
		ConnectUtils.postAsync("http://" + GlobalConfig.serverHost + ":80/jkezapp/noSuchService", "mo=1", text::add);
		end = System.currentTimeMillis() + 15000;
		while (text.isEmpty() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Exactly one call arrives, so the failure is reported once.
		assertEquals(1, text.size());
		assertNull(text.get(0));
	}
}
