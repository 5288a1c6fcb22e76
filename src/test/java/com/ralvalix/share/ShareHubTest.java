/*
 * Drives the Share activity and the screens it opens under Robolectric, clicking its WeChat, QQ,
 * Qzone and Weibo buttons and following each started intent into the next activity. What reaches
 * the SDK classes is read back from their static lists, and the outcome from the latest toast.
 * setUp writes a PNG into external storage, which is the picture the shares send. It also resets
 * those lists, WeChat's answer code and AppState.userId, which chooses between picture and link
 * sharing. QQ and Qzone records appear after the click has returned, so those checks wait for the
 * first record before reading it.
 */
package com.ralvalix.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.app.AppState;
import com.ralvalix.jkezt.wxapi.WXEntryActivity;
import com.ralvalix.shareqq.Share_QQFriend;
import com.ralvalix.shareqq.Share_QQZone;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The older version's share hub (share.Share) and its targets, over the Tencent SDK stand-ins in stubs/sdk. */
@RunWith(RobolectricTestRunner.class)
public class ShareHubTest {
	/**
	 * Absolute path of the PNG under the shadowed external storage folder; picture shares are
	 * expected to carry it.
	 */
	private String picture;

	@Before
	public void setUp() throws Exception {
		// the picture a result screen took before opening the hub
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		picture = Environment.getExternalStorageDirectory() + "/fmd.png";
		// The folder is made first because FileOutputStream cannot create a missing folder.
		new File(picture).getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(picture);
		// A real 60 x 40 PNG, so the WeChat picture share has an image for its non-empty
		// thumbnail.
		Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// These statics keep their values between tests, so each test resets them: userId 0
		// selects the picture share, and answerCode 0 makes WeChat answer with success.
		AppState.userId = 0;
		WXAPIFactory.sent.clear();
		WXAPIFactory.answerCode = 0;
		com.tencent.connect.b.a_2.shared.clear();
		com.tencent.connect.b.d.shared.clear();
	}

	/**
	 * setup() takes the hub through create, start and resume, so its buttons can be clicked.
	 */
	private static Share openHub() {
		return Robolectric.buildActivity(Share.class).setup().get();
	}

	/** Clicks a WeChat button of the hub, runs WXEntryActivity and WeChat's answer; returns the request WeChat got. */
	private static SendMessageToWX.Req shareToWeChat(int button) {
		Share hub = openHub();
		hub.findViewById(button).performClick();
		// The click is expected to start WXEntryActivity, which is then built from that same
		// intent.
		Intent intent = shadowOf(hub).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
		// The entry screen is expected to finish itself right after its setup.
		assertTrue(entry.isFinishing());
		// WeChat answers through the entry screen, which shows the result and closes
		Robolectric.buildActivity(WXEntryActivity.class, shadowOf(entry).getNextStartedActivity()).create();
		// sent grows during a test, so its last element is the request from this call.
		return (SendMessageToWX.Req) WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1);
	}

	private static <T> T awaitFirst(List<T> kept) throws Exception {
		// Waits until the list is non-empty, then idles the main looper so queued callbacks such
		// as the result toast run before the first record is returned.
		TestHost.await(() -> !kept.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		return kept.get(0);
	}

	@Test
	public void pictureToWeChatChatAndMoments() {
		SendMessageToWX.Req chat = shareToWeChat(R.id.btn_wx_session);
		assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
		// the entry screen keeps the storage folder it saw first (a static of its own)
		assertTrue(((WXImageObject) chat.message.mediaObject).imagePath.endsWith("/fmd.png"));
		assertTrue(chat.message.thumbData.length > 0);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

		SendMessageToWX.Req moments = shareToWeChat(R.id.btn_wx_timeline);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
		// A picture share's transaction id is expected to start with img.
		assertTrue(moments.transaction.startsWith("img"));
	}

	@Test
	public void pictureToQQWithoutStorageClosesTheHub() {
		// With storage unmounted, the QQ button is expected to close the hub instead of sharing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		Share hub = openHub();
		hub.findViewById(R.id.btn_appdata_share).performClick();
		assertTrue(hub.isFinishing());
	}

	@Test
	public void captureWithoutStorageWritesNothing() {
		// Deleted first, so any file found afterwards could only come from captureScreen.
		new File(picture).delete();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		ShareHelper.captureScreen(openHub());
		assertFalse(new File(picture).exists());
	}

	@Test
	public void qzoneKeepsItsPathForAPictureWithoutCursor() {
		openHub();
		Share_QQZone qzone = Robolectric.buildActivity(Share_QQZone.class).setup().get();
		// Started for a result with request code 1, so receiveResult can hand the pick back to
		// this screen as a gallery would.
		qzone.startActivityForResult(new Intent(Intent.ACTION_PICK), 1);
		// A file: URI has no content cursor behind it; the info field is expected to stay empty.
		shadowOf(qzone).receiveResult(shadowOf(qzone).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(picture))));
		assertEquals("", ((EditText) qzone.findViewById(R.id.imageInfo)).getText().toString());
	}

	@Test
	public void pictureToQQAndQzoneFromHubAndTheirScreens() throws Exception {
		openHub().findViewById(R.id.btn_appdata_share).performClick();
		Bundle qq = awaitFirst(com.tencent.connect.b.a_2.shared);
		// req_type 5 marks a picture share; the link share in linkShareRules expects 1.
		assertEquals(5, qq.getInt("req_type"));
		assertEquals(picture, qq.getString("imageLocalUrl"));
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

		openHub().findViewById(R.id.btn_file_share).performClick();
		Bundle zone = awaitFirst(com.tencent.connect.b.d.shared);
		assertEquals("示例应用", zone.getString("title"));
		assertEquals(picture, zone.getStringArrayList("imageUrl").get(0));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		// Cleared so the next awaitFirst sees only records from the screens below.
		com.tencent.connect.b.a_2.shared.clear();
		com.tencent.connect.b.d.shared.clear();
		Share_QQFriend friend = Robolectric.buildActivity(Share_QQFriend.class).setup().get();
		friend.findViewById(R.id.publish).performClick();
		// The QQ friend screen is expected to send a fixed path, not the picture path built in
		// setUp.
		assertEquals("/storage/sdcard0/fmd.png", awaitFirst(com.tencent.connect.b.a_2.shared).getString("imageLocalUrl"));
		Share_QQZone qzone = Robolectric.buildActivity(Share_QQZone.class).setup().get();
		((EditText) qzone.findViewById(R.id.titleInput)).setText("我的血压");
		// The typed title replaces the default 示例应用 in the Qzone request.
		qzone.findViewById(R.id.publish).performClick();
		assertEquals("我的血压", awaitFirst(com.tencent.connect.b.d.shared).getString("title"));
	}

	@Test
	public void tencentWeiboAuthoriseAndPublish() throws Exception {
		Share hub = openHub();
		hub.findViewById(R.id.btn_checkSign).performClick();
		Intent authIntent = shadowOf(hub).getNextStartedActivity();
		// Built from the intent the hub started for the Weibo button; its webView field is read
		// directly.
		TencentWebAuthActivity auth = Robolectric.buildActivity(TencentWebAuthActivity.class, authIntent).setup().get();
		WebView page = auth.webView;
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://open.t.qq.com/cgi-bin/oauth2/authorize"));
		// the user authorises on Weibo's page, which redirects with the token
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
				TencentWebAuthActivity.REDIRECT + "#access_token=tok1&expires_in=3600&openid=oid1");
		// Feeding the redirect to the WebViewClient, with token, expiry and openid in its
		// fragment, is expected to finish the auth screen.
		assertTrue(auth.isFinishing());
		// Idling lets the hub receive the token and start TencentSend.
		shadowOf(Looper.getMainLooper()).idle();

		Intent sendIntent = shadowOf(hub).getNextStartedActivity();
		TencentSend send = Robolectric.buildActivity(TencentSend.class, sendIntent).setup().get();
		String text = ((EditText) send.findViewById(R.id.weibo_send)).getText().toString();
		// The message is pre-filled with a blood-pressure reading; if the prefix differs, the
		// whole text becomes the failure message.
		assertTrue(text, text.startsWith("高压：139 低压: 99 心率: 69"));
		send.send_click(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(text, com.c.a.a.a.a_2.posts.get(com.c.a.a.a.a_2.posts.size() - 1));
		assertEquals("分享成功，去你绑定的腾讯微博看看吧！", ShadowToast.getTextOfLatestToast());
		// TX_NAME is stored as wb_ followed by the openid, here oid1.
		assertEquals("wb_oid1", PrefsHelper.getInstance(send).getString("TX_NAME", ""));
		assertTrue(hub.isFinishing());
	}

	@Test
	public void tencentWeiboScreen() {
		com.ralvalix.sharewx.TencentWeibo weibo = Robolectric.buildActivity(com.ralvalix.sharewx.TencentWeibo.class).setup().get();
		// Log-in on this screen is expected to succeed at once, shown by a toast naming wb_user.
		weibo.findViewById(R.id.loginbtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("授权成功: wb_user", ShadowToast.getTextOfLatestToast());
		weibo.findViewById(R.id.pubinfo).performClick();
		assertEquals(com.tencent.weibo.sdk.android.component.PublishActivity.class.getName(), shadowOf(weibo).getNextStartedActivity().getComponent().getClassName());
		weibo.findViewById(R.id.shareinfo).performClick();
		assertEquals(Share.class.getName(), shadowOf(weibo).getNextStartedActivity().getComponent().getClassName());
		weibo.findViewById(R.id.logout).performClick();
		assertEquals(null, com.tencent.weibo.sdk.android.a.b.i.token);
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
	}

	/** With AppState.userId 1 the hub shares a link (AppState's title and address) instead of the picture. */
	@Test
	public void linkShareRules() throws Exception {
		// cacheDir and cacheKey are set before the hub opens, and the hub sends them as
		// description or title and as the page address.
		AppState.userId = 1;
		AppState.cacheDir = "血压报告";
		AppState.cacheKey = "http://report.example/1";
		SendMessageToWX.Req chat = shareToWeChat(R.id.btn_wx_session);
		assertEquals("http://report.example/1", ((WXWebpageObject) chat.message.mediaObject).webpageUrl);
		assertEquals("血压报告", chat.message.description);
		SendMessageToWX.Req moments = shareToWeChat(R.id.btn_wx_timeline);
		assertEquals("血压报告", moments.message.title);

		openHub().findViewById(R.id.btn_appdata_share).performClick();
		Bundle qq = awaitFirst(com.tencent.connect.b.a_2.shared);
		// req_type 1 marks a link share, where targetUrl takes the place of imageLocalUrl.
		assertEquals(1, qq.getInt("req_type"));
		assertEquals("http://report.example/1", qq.getString("targetUrl"));

		// WeChat's other answers
		WXAPIFactory.answerCode = -2;
		shareToWeChat(R.id.btn_wx_session);
		assertEquals("发送取消", ShadowToast.getTextOfLatestToast());
		WXAPIFactory.answerCode = -4;
		shareToWeChat(R.id.btn_wx_session);
		assertEquals("发送被拒绝", ShadowToast.getTextOfLatestToast());
	}
}
