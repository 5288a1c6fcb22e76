/*
 * Tests the health article list, its offline cache and the article detail screen against
 * BackendServer, where publish creates the articles. The static clock is shared by every test and
 * only moves forward, so each article published is newer than all before it. cache dates its rows
 * seconds after that clock. Helpers read rows past the list's header and count without the header
 * and footer. They also scroll a row into view when needed and simulate a pull-down or a tap on
 * the "more" row. Connectivity is switched through the ConnectivityManager shadow, and with no
 * active network the list is filled from the HealthInfoDao table.
 */
package com.ralvalix.jkezt.healthinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.dao.HealthInfoDao;
import com.ralvalix.jkezt.healthinfo.view.HealthDetailInfo;
import com.ralvalix.jkezt.healthinfo.view.HealthInfoActitivty;
import com.ralvalix.jkezt.healthinfo.view.HealthInfoData;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HealthInfoTest {
	/** Articles published by these tests are dated one minute apart from here on, newest last. */
	static LocalDateTime clock = LocalDateTime.of(2026, 12, 1, 8, 0);

	@Before
	public void setUp() throws Exception {
		TestHost.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's storage, for the picture cache
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // a touch screen
	}

	static String publish(String title) {
		// Advancing the clock before publishing makes each article one minute newer than the last.
		clock = clock.plusMinutes(1);
		return BackendServer.publishArticle(1, clock, title, "Summary of " + title, "<p>Text of " + title + "</p>");
	}

	static ListView list(HealthInfoActitivty activity) {
		return (ListView) activity.findViewById(R.id.listview);
	}

	static int count(HealthInfoActitivty activity) {
		return list(activity).getAdapter().getCount() - 2; // header and footer rows
	}

	/** The shown title of article row i (the list's header comes first). */
	static String title(HealthInfoActitivty activity, int i) {
		ListView list = list(activity);
		// Only laid-out rows are children of the ListView, and list position i + 1 holds article
		// i. If that row is off screen, the list is moved to it and laid out before it is read.
		if (i + 1 < list.getFirstVisiblePosition() || i + 1 > list.getLastVisiblePosition()) {
			list.setSelection(i);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// getChildAt counts from the first visible row, not from the top of the adapter.
		View row = list.getChildAt(i + 1 - list.getFirstVisiblePosition());
		return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
	}

	static void pullDown(ListView list) {
		long t = SystemClock.uptimeMillis();
		// This is a 200-pixel downward drag from y 50 to y 250, with down, move and up spaced 100
		// ms apart.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 250, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 250, 0));
	}

	static void loadMore(ListView list) {
		// the "more" row at the bottom of the list
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
	}

	static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null network info reads as offline, and the online case is a connected Wi-Fi network.
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	@Test
	public void listLoadsPagesRefreshesAndShowsOffline() throws Exception {
		String newest = null;
		for (int i = 1; i <= 20; i++) {
			newest = publish("Article " + i);
		}
		HealthInfoActitivty activity = Robolectric.buildActivity(HealthInfoActitivty.class).setup().get();
		TestHost.await(() -> count(activity) == 20);
		assertEquals("Article 20", title(activity, 0));
		// The title pager opens on its second page, index 1.
		assertEquals(1, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.title_viewPager)).getCurrentItem());
		ImageView icon = (ImageView) list(activity).getChildAt(1).findViewById(R.id.iv_icon);
		// The row's picture must be fetched and shown, which needs the mounted storage set in
		// setUp.
		TestHost.await(() -> icon.getDrawable() != null);

		// pull to refresh brings a newly published article to the top, the list is page 0 again
		publish("Breaking news");
		pullDown(list(activity));
		// Pull-to-refresh reloads page 0, so there are still 20 rows, with the new article first.
		TestHost.await(() -> count(activity) == 20 && "Breaking news".equals(title(activity, 0)));
		// Row 1 is Article 20, so Article 19 moves to row 2 and Article 1 drops off the page.
		assertEquals("Article 19", title(activity, 2));

		// the next page: the articles older than the first page's newest, after the first 20
		String page1 = TestHost.post("findMsgListV2", "type=1&page=1&size=20&createTime=" + clock);
		Matcher titles = Pattern.compile("<ktitle>([^<]*)</ktitle>").matcher(page1);
		int more = 0;
		String firstOlder = null;
		while (titles.find()) {
			// Only the first match is kept as firstOlder, while more counts every match.
			firstOlder = more++ == 0 ? titles.group(1) : firstOlder;
		}
		loadMore(list(activity));
		int total = 20 + more;
		TestHost.await(() -> count(activity) == total);
		// The first older article comes right after the 20 rows of page 0.
		assertEquals(firstOlder, title(activity, 20));

		// offline: the list comes from the healthinfo table
		setOnline(false);
		HealthInfoActitivty offline = Robolectric.buildActivity(HealthInfoActitivty.class).setup().get();
		// Built offline, the activity lists what the earlier one cached, with the same total and
		// order.
		assertEquals(total, count(offline));
		assertEquals("Breaking news", title(offline, 0));
		assertEquals(firstOlder, title(offline, 20));
		// The second cached row is Article 20, the newest before Breaking news.
		assertEquals(newest, ((HealthInfoData) new HealthInfoDao(offline).queryByType(1).get(1)).getId());
	}

	/** Caches n copies of articles, dated one second apart after the clock, newest last. */
	static void cache(HealthInfoDao dao, int n) {
		for (int i = 1; i <= n; i++) {
			HealthInfoData data = new HealthInfoData();
			data.setId("c" + i);
			data.setTitle("Cached copy " + i);
			// The copies are dated seconds after the clock, so every copy is newer than any
			// article published so far.
			data.setDate(clock.plusSeconds(i).toString().replace('T', ' '));
			data.setType(1);
			dao.insert(data);
		}
	}

	static HealthInfoActitivty openFromCache() {
		// The activity is built offline so the list comes from the table, then put back online so
		// that load-more asks the server.
		setOnline(false);
		HealthInfoActitivty activity = Robolectric.buildActivity(HealthInfoActitivty.class).setup().get();
		setOnline(true);
		return activity;
	}

	@Test
	public void loadMoreStopsAfterAShortPageAndPagesFromTheNewestCachedArticle() throws Exception {
		for (int i = 1; i <= 21; i++) {
			publish("Older " + i);
		}
		HealthInfoDao dao = new HealthInfoDao(RuntimeEnvironment.getApplication());
		// 21 cached: the last page was short, so there is no more
		cache(dao, 21);
		HealthInfoActitivty shortPage = openFromCache();
		assertEquals(21, count(shortPage));
		loadMore(list(shortPage));
		shadowOf(Looper.getMainLooper()).idle();
		// The toast says there is no more history, and no rows are added.
		assertEquals("没有历史数据了", ShadowToast.getTextOfLatestToast());
		assertEquals(21, count(shortPage));

		// 20 cached: page 1 of the articles not newer than the newest cached one (Older 21 .. Older 2 are page 0)
		dao.deleteByType(1);
		cache(dao, 20);
		HealthInfoActitivty activity = openFromCache();
		assertEquals("Cached copy 20", title(activity, 0));
		// Published after the cache was written, Newer is the newest article on the server, and
		// the anchor must leave it out.
		publish("Newer");
		loadMore(list(activity));
		TestHost.await(() -> count(activity) > 20);
		// without the anchor the page would start one later, at "Older 2"
		assertEquals("Older 1", title(activity, 20));
		// The loaded page is cached too, so the table holds as many rows as the list shows.
		assertEquals(count(activity), dao.queryByType(1).size());
	}

	@Test
	public void aCachedArticleWhosePictureIsAPlainAddressIsListed() throws Exception {
		HealthInfoData data = new HealthInfoData();
		data.setId("p1");
		data.setTitle("Plain picture");
		data.setDate(clock.plusSeconds(1).toString().replace('T', ' '));
		// The picture is a bare address, not an img tag as in server replies, and the row must
		// still be listed.
		data.setImageUrl("http://test.server.example:80/p1.png");
		data.setType(1);
		new HealthInfoDao(RuntimeEnvironment.getApplication()).insert(data);
		assertEquals("Plain picture", title(openFromCache(), 0));
	}

	@Test
	public void detailShowsTheArticleWithPreviousAndNext() throws Exception {
		publish("First read");
		publish("Second read");
		publish("Third read");
		HealthInfoActitivty list = Robolectric.buildActivity(HealthInfoActitivty.class).setup().get();
		TestHost.await(() -> count(list) >= 3);
		shadowOf(list(list)).performItemClick(2); // "Second read" (row 1 after the header)
		Intent open = shadowOf(list).getNextStartedActivity();
		HealthDetailInfo detail = Robolectric.buildActivity(HealthDetailInfo.class, open).setup().get();
		TextView titleView = (TextView) detail.findViewById(R.id.tv_title);
		TestHost.await(() -> "Second read".equals(titleView.getText().toString()));
		// Previous is the newer neighbour and next is the older one.
		assertEquals("上一篇:Third read", ((TextView) detail.findViewById(R.id.tv_previous)).getText().toString());
		assertEquals("下一篇:First read", ((TextView) detail.findViewById(R.id.tv_next)).getText().toString());
		assertEquals("文章来源：Health desk", ((TextView) detail.findViewById(R.id.tv_source)).getText().toString());
		WebView web = (WebView) detail.findViewById(R.id.webview);
		// The article body is written to health.html in the app's files directory, and the web
		// view loads that file.
		assertEquals("file://" + detail.getFilesDir().getPath() + "/health.html", shadowOf(web).getLastLoadedUrl());
		String html = new String(Files.readAllBytes(detail.getFileStreamPath("health.html").toPath()), StandardCharsets.UTF_8);
		assertTrue(html, html.contains("<p>Text of Second read</p>"));

		// Next moves to the older article, whose previous is then the article just read.
		detail.findViewById(R.id.tv_next).performClick();
		TestHost.await(() -> "First read".equals(titleView.getText().toString()));
		assertEquals("上一篇:Second read", ((TextView) detail.findViewById(R.id.tv_previous)).getText().toString());
	}
}
