/*
 * Feeds hand-built findMsgListV2 replies through ConnectUtils.performRequest and
 * ListResponseHandler, and checks the articles delivered and what HealthInfoDao then holds. It
 * also fetches content replies from BackendServer through HealthInfoApi. Both kinds of callback
 * write to fields of the test instance, so each assertion reads what the last call delivered.
 * received is cleared by hand where a call must deliver nothing.
 */
package com.ralvalix.jkezt.healthinfo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.dao.HealthInfoDao;
import com.ralvalix.jkezt.healthinfo.view.HealthInfoData;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** How the replies of findMsgListV2 and findMsgContentV2 become articles and the cache. */
@RunWith(RobolectricTestRunner.class)
public class HealthInfoReplyTest {
	Application app;
	List<HealthInfoData> received;
	HealthInfoData content;
	boolean failed;

	/**
	 * Keeps the last delivered page in received and sets failed on failure, for every listReply in
	 * a test.
	 */
	final ListCallback listCallback = new ListCallback() {
		public void onSuccess(List<HealthInfoData> items) { received = items; }
		public void onFailure() { failed = true; }
	};

	@Before
	public void setUp() throws Exception {
		TestHost.start();
		app = RuntimeEnvironment.getApplication();
	}

	static String item(String id, String title) {
		// The id also serves as the day and the hit count. The picture is escaped, so after
		// parsing imgUrl holds a literal img tag.
		return "<item><id>" + id + "</id><ktitle>" + title + "</ktitle><ndate>2026-11-0" + id + " 09:00:00</ndate><knhit>" + id
				+ "</knhit><imgUrl>&lt;img src=\"http://h/" + id + ".png\"/&gt;</imgUrl><csummary>About " + title + "</csummary></item>";
	}

	/** Hands a list reply to the list handler as ConnectUtils would. */
	void listReply(int page, String code, String items) throws Exception {
		RequestParams params = new RequestParams(); // as HealthInfoApi.fetchMsgList sets them
		params.setPaths(new String[] { "item" });
		params.setFields(new String[] { "id", "ktitle", "ndate", "knhit", "imgUrl", "csummary" });
		params.setSuccessKey("success");
		// The success element carries the code: 200 counts as success in these tests and 600 does
		// not.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><success>" + code + "</success>" + items + "</response>";
		// Parsed with the same paths and fields, the reply reaches the handler as a real request
		// would deliver it, together with the page number.
		new ListResponseHandler(new HealthInfoApi(app), page, 1, listCallback).onFinish(null, ConnectUtils.performRequest(params, xml));
	}

	static List<String> ids(List<HealthInfoData> list) {
		List<String> ids = new ArrayList<String>();
		for (HealthInfoData d : list) {
			ids.add(d.getId());
		}
		return ids;
	}

	@Test
	public void firstPageReplacesTheCacheAndLaterPagesPassOnlyNewArticles() throws Exception {
		HealthInfoDao dao = new HealthInfoDao(app);
		HealthInfoData stale = new HealthInfoData();
		stale.setId("9");
		stale.setType(1);
		// This is a stale cached article that the page 0 reply must remove.
		dao.insert(stale);

		listReply(0, "200", item("1", "One") + item("2", "Two"));
		assertEquals(List.of("1", "2"), ids(received));
		HealthInfoData one = received.get(0);
		assertEquals("One", one.getTitle());
		assertEquals("2026-11-01 09:00:00", one.getTime());
		assertEquals("1", one.getHits());
		assertEquals("<img src=\"http://h/1.png\"/>", one.getImageUrl());
		assertEquals("About One", one.getSummary());
		assertEquals(1, one.getType());
		// Page 0 replaced the cache: the stale 9 is gone, and rows come back newest first by date.
		assertEquals(List.of("2", "1"), ids(dao.queryByType(1)));

		// the page boundary moved by one: "Two" comes again and is dropped
		listReply(1, "200", item("2", "Two") + item("3", "Three"));
		// Two is already cached, so only Three is passed on and added.
		assertEquals(List.of("3"), ids(received));
		assertEquals(List.of("3", "2", "1"), ids(dao.queryByType(1)));

		// Cleared so the check below shows that a failing reply delivers no list.
		received = null;
		listReply(2, "600", "");
		assertNull(received);
		assertEquals(true, failed);
	}

	@Test
	public void contentIsReadFromTheReplysTopLevelFields() throws Exception {
		// The title's & and the body's &amp; must come back exactly as published.
		String id = BackendServer.publishArticle(1, LocalDateTime.of(2026, 10, 5, 7, 30), "Sleep & blood pressure", "s",
				"<p>Sleep 7-8 hours &amp; keep regular times.</p>");
		new HealthInfoApi(app).fetchMsgContent(id, new ContentCallback() {
			public void onSuccess(HealthInfoData data) { content = data; }
			public void onFailure() { failed = true; }
		});
		TestHost.await(() -> content != null);
		assertEquals(id, content.getId());
		assertEquals("Sleep & blood pressure", content.getTitle());
		assertEquals("<p>Sleep 7-8 hours &amp; keep regular times.</p>", content.getContent());
		assertEquals("2026-10-05 07:30:00", content.getTime());
		assertEquals("1", content.getHits());
		// Source and author come from BackendServer, since publishArticle is not given them.
		assertEquals("Health desk", content.getSource());
		assertEquals("Editor", content.getAuthor());

		new HealthInfoApi(app).fetchMsgContent("no-such-id", new ContentCallback() {
			public void onSuccess(HealthInfoData data) { }
			public void onFailure() { failed = true; }
		});
		// An unknown id must end in onFailure.
		TestHost.await(() -> failed);
	}
}
