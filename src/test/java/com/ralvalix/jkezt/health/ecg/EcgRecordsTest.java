/*
 * Checks ECG records on EcgMain, EcgThread and ShowEcgPicMain against the test host. Static
 * helpers place records and report images there, as another phone would. uploadRecord posts the
 * record JSON and returns the id taken from the reply, and uploadImage then sends a multipart PNG
 * for that id. The tests cover the latest record and its picture, the list and its image
 * switching, the re-upload through EcgReuploadService of an image kept in EcgCacheDao, storage of
 * a record whose image file is absent, and a guest. Waits go through EcgMeasureTest.await, which
 * steps the main looper 50 ms at a time.
 */
package com.ralvalix.jkezt.health.ecg;

import static com.ralvalix.jkezt.health.bp.BpScreensTest.logIn;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ralvalix.account.Login;
import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.dao.EcgCacheDao;
import com.ralvalix.jkezt.dao.EcgDao;
import com.ralvalix.jkezt.health.ecg.bean.EcgCacheData;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.utils.ConnectUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** ECG records: the latest on EcgMain, the list and a report image, the re-upload of a failed image, a guest. */
@RunWith(RobolectricTestRunner.class)
public class EcgRecordsTest {
	/**
	 * Set in setUp and used to build intents, services and files.
	 */
	Application app;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
		app = RuntimeEnvironment.getApplication();
	}

	/** A record at the backend as another phone's measurement left it; returns its id. */
	static String uploadRecord(String normal, String diagnosis) throws Exception {
		// The screens read NormalECG and DGSResult; the heart rate is fixed at 70.
		String json = "{\"HeartRate\":\"70\",\"DGSResult\":\"" + diagnosis + "\",\"NormalECG\":\"" + normal + "\"}";
		String reply = TestHost.post("uploadEcgData", "userid=" + GlobalConfig.userProfile.getPassword() + "&ecg=" + URLEncoder.encode(json, UTF_8));
		// The regex spans the whole reply and keeps only the id group. A reply with no id element
		// is returned unchanged.
		return reply.replaceAll(".*<id>([^<]*)</id>.*", "$1");
	}

	/** A small PNG of one colour. */
	static byte[] png(int rgb) throws Exception {
		// Only the top-left pixel takes rgb, yet that alone makes the bytes differ between
		// colours, which the re-upload test compares.
		BufferedImage image = new BufferedImage(30, 10, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	static void uploadImage(String id, byte[] png) throws Exception {
		// The image goes to the backend on port 80, tied to the record by its id in dtid.
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + GlobalConfig.serverHost + ":80/jkezapp/uploadEcgData?dtid=" + id).openConnection();
		c.setDoOutput(true);
		// Boundary b0 must match the delimiters written below; the part is named file.
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
		try (OutputStream out = c.getOutputStream()) {
			out.write("--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"r.png\"\r\n\r\n".getBytes(UTF_8));
			out.write(png);
			out.write("\r\n--b0--\r\n".getBytes(UTF_8));
		}
		// getInputStream sends the request and waits for the reply; the reply bytes are read and
		// ignored.
		c.getInputStream().readAllBytes();
	}

	@Test
	public void theLatestTheListAndAReportImageAreShown() throws Exception {
		logIn();
		uploadImage(uploadRecord("2", "窦性心动过缓"), png(0x0000FF));
		Thread.sleep(1100); // the next record a second later
		uploadImage(uploadRecord("1", "窦性心律"), png(0x00FF00));
		EcgMain main = Robolectric.buildActivity(EcgMain.class, new Intent(app, EcgMain.class)).setup().get();
		TextView result = main.findViewById(R.id.textView_result);
		// The latest record by time is the one uploaded second, with NormalECG "1".
		EcgMeasureTest.await(() -> "测量结果：窦性心律".equals(result.getText().toString()));

		main.findViewById(R.id.tv_ecg_pic).performClick();
		Intent toPicture = shadowOf(main).getNextStartedActivity();
		ShowEcgPicMain picture = Robolectric.buildActivity(ShowEcgPicMain.class, toPicture).setup().get();
		EcgMeasureTest.await(() -> picture.showEcgPic.getDrawable() != null);
		EcgData latest = (EcgData) toPicture.getSerializableExtra("EcgMain");
		// The picture screen caches the image under EcgAdapter.ecgPath with the record's file
		// name.
		assertTrue(new File(EcgAdapter.ecgPath + latest.getFileName()).exists());

		main.findViewById(R.id.ll_tread).performClick();
		Intent toList = shadowOf(main).getNextStartedActivityForResult().intent;
		// the backend's records replace those EcgMain handed over before the list's first layout
		ActivityController<EcgThread> opening = Robolectric.buildActivity(EcgThread.class, toList).create();
		EcgThread list = opening.get();
		// The first element is compared by identity, so any new object counts as replaced.
		Object handed = list.ecglist.get(0);
		EcgMeasureTest.await(() -> list.ecglist.get(0) != handed);
		opening.start().postCreate(null).resume().visible();
		XListView listView = list.findViewById(R.id.bsscrolllistView);
		EcgMeasureTest.await(() -> list.adapter != null && list.ecg_img.getBackground() != null);
		assertEquals(2, list.adapter.getCount());
		ListAdapter rows = listView.getAdapter();
		// Position 0 is the header, 1 the latest record and 2 the older one.
		View older = rows.getView(2, null, listView); // after the pull-to-refresh header
		listView.performItemClick(older, 2, rows.getItemId(2));
		EcgMeasureTest.await(() -> list.ecg_img.getVisibility() == View.VISIBLE && list.ecg_img.getBackground() != null);
		// Once an image is loaded, the no-picture layout is hidden.
		assertEquals(View.GONE, list.rl_no_pic.getVisibility());
		assertEquals("窦性心动过缓", ((EcgData) list.ecglist.get(1)).getDGSResult());
	}

	@Test
	public void aReportImageKeptAfterAFailedUploadIsUploadedAgain() throws Exception {
		logIn();
		String id = uploadRecord("1", "窦性心律");
		File image = new File(app.getCacheDir(), "report.png");
		Files.write(image.toPath(), png(0xFF0000));
		EcgCacheData failed = new EcgCacheData();
		failed.setUrl("http://" + GlobalConfig.sessionKey + ":80/jkezapp/uploadEcgData?dtid=" + id);
		failed.setLocalUrl(image.getPath());
		failed.setFileName("report.png");
		// The cached entry carries the record id, so the re-upload attaches the image to that
		// record.
		failed.setId(id);
		EcgAdapter.saveCacheData(app, failed);

		// startEcgService only records the intent. The test builds EcgReuploadService from it and
		// runs its start command by hand.
		new EcgManager(app).startEcgService();
		Intent started = shadowOf(app).getNextStartedService();
		Robolectric.buildService(EcgReuploadService.class, started).create().startCommand(0, 1);
		// The cache table is empty once the upload has gone through.
		EcgMeasureTest.await(() -> new EcgCacheDao(app).queryAll().isEmpty());
		String url = EcgMeasureTest.uploadedImage();
		assertNotNull(url);
		try (var in = new URL(url).openStream()) {
			// A fresh png(0xFF0000) is compared with the served bytes, which relies on ImageIO
			// encoding the same image the same way each time.
			assertTrue(java.util.Arrays.equals(png(0xFF0000), in.readAllBytes()));
		}
	}

	@Test
	public void anUploadedRecordWhoseReportImageCannotBeCopiedIsStillStored() throws Exception {
		logIn();
		EcgData data = new EcgData();
		data.setJsonStr("{\"HeartRate\":\"70\",\"DGSResult\":\"窦性心律\",\"NormalECG\":\"1\"}");
		// This path names a file that was never written.
		data.setResultImagePath(new File(app.getCacheDir(), "missing.png").getPath());
		List<Object> told = new ArrayList<>();
		EcgAdapter.upLoadData(app, data, new EcgAdapter.EcgDataCallbackListener() {
			public void onError(ConnectUtils.CONNECTSTATE state, EcgData d) { told.add("error " + state); }
			public void onFinish(List<EcgData> list, EcgData head) { told.add("finish"); }
			public void onUpLoadImgFail(EcgCacheData d) { }
		});
		// Waits until either callback has been called once.
		EcgMeasureTest.await(() -> !told.isEmpty());
		assertEquals(1, new EcgDao(app).queryAll().size());
		// The record was stored locally, yet the listener received onError with a null state and
		// no onFinish.
		assertEquals("[error null]", told.toString());
	}

	@Test
	public void aGuestIsSentToLogin() throws Exception {
		// A fresh UserInfo2 stands for a user who has not logged in.
		GlobalConfig.userProfile = new UserInfo2();
		EcgMain main = Robolectric.buildActivity(EcgMain.class, new Intent(app, EcgMain.class)).setup().get();
		TextView button = main.findViewById(R.id.button);
		assertEquals("未登录账号", button.getText().toString());
		main.findViewById(R.id.ll_tread).performClick();
		assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
