/*
 * Tests the older HTTP layer: ApiRequest posts form parameters, parses the XML reply with the list
 * tags, keys and root token it was given, and sends its handler a Message whose arg1 is 1 when a
 * reply arrived and 0 on an HTTP error. post sets a request up for the login reply's shape. The
 * other two tests feed XML straight to XmlRecordParser and PlanXmlParser.
 */
package com.ralvalix.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralvalix.account.Md5Util;
import com.ralvalix.account.TestHost;
import com.ralvalix.xmlparse.KeyValue;
import com.ralvalix.xmlparse.KeyValueStore;
import com.ralvalix.xmlparse.PlanInfo;
import com.ralvalix.xmlparse.PlanXmlParser;
import com.ralvalix.xmlparse.XmlRecordParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The old transport: a POST on the pool, the reply's root code, list entries and item tags; failures as arg1 0. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
	/**
	 * A one-slot holder that the anonymous handler writes into; it is reset before each request
	 * and polled by await.
	 */
	private final Message[] reply = new Message[1];

	private ApiRequest post(String path, String... params) throws Exception {
		ApiRequest request = new ApiRequest();
		request.setBaseUrl("http://apps.vendor.example:80" + path);
		request.setValues(new String[] { "userinfo" });
		request.setKeys(new String[] { "id", "mo" });
		request.setToken("success");
		// Parameters are cleared, then taken from the varargs in name-value pairs.
		request.clearParams();
		for (int i = 0; i < params.length; i += 2) {
			request.addParam(params[i], params[i + 1]);
		}
		reply[0] = null;
		request.execute();
		request.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// A copy, because the looper recycles the original message once handleMessage
				// returns.
				reply[0] = Message.obtain(msg);
			}
		};
		TestHost.await(() -> reply[0] != null);
		return request;
	}

	@Test
	public void rootCodeListsAndFailures() throws Exception {
		TestHost.start();
		String mobile = TestHost.newPhone();
		TestHost.registerUser(mobile, "secret1");

		ApiRequest ok = post("/jkezapp/login", "mo", mobile, "psd", Md5Util.md5("secret1").toUpperCase());
		assertEquals(1, reply[0].arg1);
		// The root tag's text, 200 for a successful login.
		assertEquals("200", ok.getResultMessage());
		// Entries keep the listed keys; mo is the registered phone number.
		assertEquals(mobile, ((KeyValueStore) ok.getItems().get(0)).getValue("mo"));

		// a refusal still arrives (arg1 1) and carries the server's code
		ApiRequest refused = post("/jkezapp/login", "mo", mobile, "psd", "wrong");
		assertEquals(1, reply[0].arg1);
		// The server's refusal code is kept as the result, and no entries are parsed.
		assertEquals("602", refused.getResultMessage());
		assertEquals(0, refused.getItems().size());

		// an HTTP error or an unreachable host gives arg1 0
		post("/jkezapp/noSuchEndpoint");
		// An unknown path gives an HTTP error, reported as arg1 0.
		assertEquals(0, reply[0].arg1);
	}

	@Test
	public void xmlRules() throws Exception {
		// Only id and pcp are keys, so pdp reads as null below.
		XmlRecordParser parser = new XmlRecordParser(new String[] { "id", "pcp" });
		parser.setListTagNames(new String[] { "item" });
		parser.setRootTag("success");
		// count is read as a single item tag rather than as an entry.
		parser.setItemTagNames(new String[] { "count" });
		List entries = parser.parse("<r><success>200</success><count>7</count><item><id>1</id><pcp>120</pcp><pdp>80</pdp></item>"
				+ "<item><id>2</id></item></r>");
		assertEquals("200", parser.getText());
		// Two item entries; the second has only its id.
		assertEquals(2, entries.size());
		assertEquals("120", ((KeyValueStore) entries.get(0)).getValue("pcp"));
		assertNull(((KeyValueStore) entries.get(0)).getValue("pdp"));
		assertEquals("7", ((KeyValue) parser.getResults().get(0)).getValue());
	}

	@Test
	public void planFieldsAfterADrugAndAnEmptyField() throws Exception {
		PlanXmlParser parser = new PlanXmlParser();
		parser.setRootTag("success");
		PlanInfo plan = (PlanInfo) parser.parse("<r><success>200</success><item><id>1</id><info><id>7</id></info>"
				+ "<memo></memo><planName>Heart</planName></item></r>").get(0);
		assertEquals("Heart", plan.getPlanName());
		assertEquals(1, plan.getDrugs().size());
	}
}
