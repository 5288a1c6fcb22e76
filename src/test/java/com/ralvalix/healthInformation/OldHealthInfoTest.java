/*
 * Exercises the older health-article screens against the test backend: a list picked by its num
 * extra, the article page with previous and next links, the share popup's collect and share
 * entries, and the favourites tabs with their detail screen. Articles are published straight into
 * BackendServer, and the user logs in through OldBpScreensTest.logIn. Each step polls with
 * TestHost.await until the screen's request has returned. favourites reads the server's type-4
 * list, so collecting and deleting are checked on the server. popup and visibleList find views
 * that sit outside the activity's own layout or inside whichever fragment is visible.
 */
package com.ralvalix.healthInformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.app.AppState;
import com.ralvalix.bloodpressure.OldBpScreensTest;
import com.ralvalix.db.HealthCollect;
import com.ralvalix.share.Share;

import java.time.LocalDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** The older version's health information: article lists, the article with previous/next, favourites. */
@RunWith(RobolectricTestRunner.class)
public class OldHealthInfoTest {

	@Test
	public void readCollectShareAndDeleteAFavourite() throws Exception {
		TestHost.start();
		String userId = OldBpScreensTest.logIn();
		// Two type-4 articles a day apart, so the later one lists first.
		BackendServer.publishArticle(4, LocalDateTime.of(2026, 12, 1, 8, 0), "Tea and pressure", "s", "<p>Tea</p>");
		BackendServer.publishArticle(4, LocalDateTime.of(2026, 12, 2, 8, 0), "Morning walks", "s", "<p>Walk</p>");

		// the fourth list (num=3) shows the type-4 articles, newest first
		InformMain main = Robolectric.buildActivity(InformMain.class, new Intent().putExtra("num", 3)).setup().get();
		ListView list = (ListView) main.findViewById(R.id.list_main);
		TestHost.await(() -> list.getAdapter().getCount() >= 2);
		assertEquals("Morning walks", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.mainText)).getText().toString());

		// Row 0, the newer article, opens the detail screen; its intent is read back and used to
		// build that screen.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent open = shadowOf(main).getNextStartedActivity();
		DetailedInfo info = Robolectric.buildActivity(DetailedInfo.class, open).setup().get();
		// The bar leaving VISIBLE (0) marks the end of the page load.
		TestHost.await(() -> info.progressBar.getVisibility() != 0);
		// The page shows the newer article's body, while titleRight names its neighbour, the older
		// article.
		assertEquals("Tea and pressure", ((TextView) info.findViewById(R.id.titleRight)).getText().toString());
		// the page is loaded from the file written for it, the body as markup
		String page = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(java.net.URI.create(shadowOf(info.webView).getLastLoadedUrl()))), "UTF-8");
		assertTrue(page, page.contains("<hr /><p>Walk</p>"));
		// After next, titleLeft names the article just left, so the shown article is now the older
		// one.
		info.findViewById(R.id.layoutNext).performClick();
		TestHost.await(() -> info.progressBar.getVisibility() != 0);
		assertEquals("Morning walks", ((TextView) info.findViewById(R.id.titleLeft)).getText().toString());

		// collect the shown article, then share it
		info.findViewById(R.id.buttonShare).performClick();
		// This popup entry collects the shown article, as the server check on the next line
		// confirms.
		popup().findViewById(0x7f0601e9).performClick();
		TestHost.await(() -> favourites(userId).contains("Tea and pressure"));
		info.findViewById(R.id.buttonShare).performClick();
		// This entry shares; the share title is set from the shown article.
		popup().findViewById(0x7f0601e8).performClick();
		assertEquals(Share.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Tea and pressure", AppState.shareTitle);

		// the favourites' fourth tab lists it; its detail screen deletes it
		CollectTask task = Robolectric.buildActivity(CollectTask.class).setup().get();
		// The fourth tab matches the type-4 article collected above.
		task.findViewById(R.id.old_collect_tab4).performClick();
		// the server's list, with the favourite's id, replaces the one kept on the phone
		TestHost.await(() -> task.findViewById(R.id.pull_refresh_list) != null
				&& visibleList(task).getAdapter().getCount() == 1
				&& AppState.medicationList.size() == 1 && ((HealthCollect) AppState.medicationList.get(0)).getCollectId() != null);
		ListView favourites = visibleList(task);
		favourites.performItemClick(favourites.getChildAt(0), 0, 0);
		// Row 0 opens the favourite's detail screen through the intent the tab started.
		CollectDetailedInfo detail = Robolectric.buildActivity(CollectDetailedInfo.class, shadowOf(task).getNextStartedActivity()).setup().get();
		TestHost.await(() -> detail.progressBar.getVisibility() != 0);
		detail.findViewById(R.id.buttonShare).performClick();
		// Here the same popup entry deletes the favourite, once the confirmation dialog below is
		// accepted.
		popup().findViewById(0x7f0601e9).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestHost.await(detail::isFinishing);
		// The server's list no longer contains the article.
		assertFalse(favourites(userId).contains("Tea and pressure"));
	}

	@Test
	public void loadingMoreAtTheBottomBringsTheOlderArticles() throws Exception {
		TestHost.start();
		OldBpScreensTest.logIn();
		// 23 articles of the third list on one day, every half hour from 10:00 to 21:00
		for (int i = 0; i < 23; i++) {
			// Articles 30 minutes apart, so Article 0, at 10:00, is the oldest.
			BackendServer.publishArticle(3, LocalDateTime.of(2026, 11, 20, 10, 0).plusMinutes(30 * i), "Article " + i, "s", "<p>" + i + "</p>");
		}
		InformMain main = Robolectric.buildActivity(InformMain.class, new Intent().putExtra("num", 2)).setup().get();
		com.ralvalix.control.PullToRefreshListView list = (com.ralvalix.control.PullToRefreshListView) main.findViewById(R.id.list_main);
		// The first page holds 20 of the 23 articles.
		TestHost.await(() -> list.getAdapter().getCount() == 20);

		// dragged to its end, the list loads the next page
		list.setSelection(19);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The idle scroll state is sent by hand, as a finished drag would send it, with row 19 the
		// last selected.
		list.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		TestHost.await(() -> list.getAdapter().getCount() == 23);
		// Row 22 holds the oldest article, so the loaded page is added at the end in newest-first
		// order.
		assertEquals("Article 0", ((TextView) list.getAdapter().getView(22, null, list).findViewById(R.id.mainText)).getText().toString());
	}

	@Test
	public void theListsAreShownAgainAfterTheScreenIsRecreated() throws Exception {
		TestHost.start();
		OldBpScreensTest.logIn();
		BackendServer.publishArticle(4, LocalDateTime.of(2026, 11, 25, 8, 0), "Salt and sleep", "s", "<p>Salt</p>");
		// a rotation once the list has shown: the screen is made again from its saved state, with its list fragment
		org.robolectric.android.controller.ActivityController<InformMain> main = Robolectric.buildActivity(InformMain.class, new Intent().putExtra("num", 3)).setup();
		ListView shown = (ListView) main.get().findViewById(R.id.list_main);
		TestHost.await(() -> shown.getAdapter().getCount() >= 1);
		// recreate() runs the save, destroy and create cycle, so the list is looked up again in
		// the new activity.
		main.recreate();
		ListView list = (ListView) main.get().findViewById(R.id.list_main);
		TestHost.await(() -> list.getAdapter().getCount() >= 1);
		// and the favourites' screen with its tab
		Robolectric.buildActivity(CollectTask.class).setup().recreate();
	}

	private static String favourites(String userId) {
		try {
			// Rethrown unchecked so that the call can sit inside the await lambdas above.
			return TestHost.post("findCollectList", "type=4&page=0&size=20&userId=" + userId);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static android.view.View popup() {
		// The share menu opens as a PopupWindow, so its views come from the application's latest
		// popup rather than from the activity.
		return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	private static ListView visibleList(CollectTask task) {
		// The tabs are fragments: the visible one with a list wins, otherwise the activity looks
		// up the list id itself.
		for (android.support.v4.app.Fragment f : task.getSupportFragmentManager().getFragments()) {
			if (f.isVisible() && ((CollectMain) f).listView != null) {
				return ((CollectMain) f).listView;
			}
		}
		return (ListView) task.findViewById(R.id.pull_refresh_list);
	}
}
