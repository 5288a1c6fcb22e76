/*
 * Drives the saved-accounts screen against the backend that TestHost starts: two registered users
 * log in, then the list is counted, filtered through its search view, switched and pruned by
 * tapping rows. The helpers find a row by the phone in its tv_name view, delete by tapping that
 * row's ll_menu view, and count only adapter items outside headers and footers.
 */
package com.ralvalix.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.support.v7.widget.SearchView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.jkezt.config.GlobalConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountListTest {

	/** The list position of the row that shows this phone. */
	static int row(ListView list, String phone) {
		// populateItems lays out the adapter's rows as child views, which getChildAt needs.
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_name);
			if (name != null && phone.equals(name.getText().toString())) {
				return i;
			}
		}
		throw new AssertionError("no row for " + phone);
	}

	static void delete(ListView list, String phone) {
		list.getChildAt(row(list, phone)).findViewById(R.id.ll_menu).performClick();
	}

	static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void switchesSearchesAndDeletesSavedAccounts() throws Exception {
		TestHost.start();
		String first = TestHost.newPhone(), second = TestHost.newPhone();
		TestHost.registerUser(first, "secret1");
		// the same password, as after two resets to 123456: still two accounts
		TestHost.registerUser(second, "secret1");
		// Each log-in is awaited until its screen finishes, so both accounts are saved and the
		// second is the current one when the list opens.
		TestHost.await(LoginTest.logIn(first, "secret1")::isFinishing);
		TestHost.await(LoginTest.logIn(second, "secret1")::isFinishing);

		AccountList screen = Robolectric.buildActivity(AccountList.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.listview);
		assertEquals(2, rows(list));
		((SearchView) screen.findViewById(R.id.sv_searchview)).setQuery(first.substring(5), false);
		// Searching by part of the first phone, from its sixth character on, leaves only its row.
		assertEquals(1, rows(list));
		((SearchView) screen.findViewById(R.id.sv_searchview)).setQuery("", false);

		// The second account is still logged in, so this delete is refused.
		delete(list, second);
		assertEquals("该账号为当前登录账号，不能从列表删除！", ShadowToast.getTextOfLatestToast());
		assertEquals(2, rows(list));

		// pick the first account: confirm, and the app is logged in as it
		shadowOf(list).performItemClick(row(list, first));
		// The item click only starts AccountLogin; the test builds that activity from the started
		// intent and confirms on tv_sure.
		AccountLogin confirm = Robolectric.buildActivity(AccountLogin.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		confirm.findViewById(R.id.tv_sure).performClick();
		TestHost.await(confirm::isFinishing);
		assertEquals(first, GlobalConfig.userProfile.getMobile());
		// Lets posted main-thread work run, so the check marks reflect the switch before they are
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

		assertEquals(View.VISIBLE, list.getChildAt(row(list, first)).findViewById(R.id.iv_check).getVisibility());
		assertEquals(View.GONE, list.getChildAt(row(list, second)).findViewById(R.id.iv_check).getVisibility());
		// Once the first account is current, the second can be deleted.
		delete(list, second);
		assertEquals(1, rows(list));

		screen.findViewById(R.id.rl_add).performClick();
		assertEquals(Login.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
