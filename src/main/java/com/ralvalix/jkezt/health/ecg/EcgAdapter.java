/*
 * Static helpers that page ECG records from the server into the local EcgDao store, download a
 * record's PNG into ecgPath, and upload a new record followed by its image. Network work goes
 * through ConnectUtils.postAsyncWithParams and FileUploader, and results come back through the
 * three listener interfaces. upLoadData saves the record locally in each of its outcome branches;
 * on success it copies the result image into ecgPath and then calls uploadImage, which reads that
 * copy. When an image upload fails, the upload is written to EcgCacheDao and the EcgManager
 * service is started. The static sharedPrefs and ecgManager are created lazily from the first
 * Context passed in and are then shared by later calls.
 */
package com.ralvalix.jkezt.health.ecg;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.dao.EcgCacheDao;
import com.ralvalix.jkezt.dao.EcgDao;
import com.ralvalix.jkezt.health.ecg.bean.EcgCacheData;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.BitmapCallback;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.FileUploader;
import com.ralvalix.jkezt.utils.FileUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.jkezt.utils.UploadCallback;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 管理心电图的上传和下载
 */
public class EcgAdapter {
	private static final String TAG = "EcgAdapter";
	/**
	 * Folder on external storage that holds the ECG images, built once when the class loads. It
	 * ends in a slash so a file name can be appended directly, and makeEcgImgPath creates it on
	 * demand.
	 */
	public static final String ecgPath = Environment
			.getExternalStorageDirectory() + "/clez/ecg/";

	/**
	 * Page size, sent as the size parameter of loadEcgData.
	 */
	public static final int pageNumber = 20;

	/** 心电数据的加载或上传结果 */
	public interface EcgDataCallbackListener {
		void onError(ConnectUtils.CONNECTSTATE state, EcgData data);

		void onFinish(List<EcgData> list, EcgData head);

		void onUpLoadImgFail(EcgCacheData data);
	}

	/** 心电图图片的上传结果 */
	public interface EcgUpLoadImgListener {
		void onError(Exception e);

		void onFail(EcgCacheData data);

		void onSuccess(EcgData data);
	}

	/** 心电图图片的下载结果 */
	public interface EcgImgCallbackListener {
		void onFinish(Bitmap bitmap, EcgData data);

		void onError(Exception e, EcgData data);
	}

	/**
	 * Created by getFlag or setFlag from the first Context they receive and reused after that.
	 */
	private static SharedPreferences sharedPrefs;
	/**
	 * Created by upLoadData or uploadImage when first needed. uploadImage's failure paths call
	 * startEcgService on it, so both methods create it before any request starts.
	 */
	static EcgManager ecgManager;

	/**
	 * Removes one entry from the image retry cache by its id, inside its own transaction.
	 */
	public static void deleteFromId(Context context, String id) {
		EcgCacheDao dao = new EcgCacheDao(context);
		dao.beginTransaction();
		dao.deleteById(id);
		dao.commitTransaction();
	}

	/**
	 * Reads the value that setFlag stores under the same key, and gives false if it was never set.
	 */
	public static boolean getFlag(Context context) {

		if (sharedPrefs == null) {
			sharedPrefs = context.getSharedPreferences(PrefsConstants.PREFS_NAME,
					Context.MODE_PRIVATE);
		}

		return sharedPrefs.getBoolean("bEcgKTimeChoiceFlag", false);

	}

	/**
	 * Parses a raw upload response at path "data" for field "success", and returns true only when
	 * that field is exactly "200". An empty item list (get(0) throws), a null field (equals
	 * throws) or a parse error is caught, printed and gives false.
	 */
	public static boolean getUpLoadImgStatus(String data) {
		String[] root = { "data" };
		String[] array = { "success" };
		RequestParams params = new RequestParams();
		params.setPaths(root);
		params.setFields(array);

		try {
			ResponseData result = ConnectUtils.performRequest(params, data);
			String successCode = result.getItems().get(0).getValue("success");
			if (successCode.equals("200")) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Posts a page request (type 11, pageNumber items, optional createTime filter) and answers
	 * through the listener. On code 200, each returned item whose id is not yet in EcgDao is
	 * inserted and added to netList. head is always the first item of the response.
	 */
	public static void loadEcgData(final Context context, final int page,
			String createTime, boolean isUp,
			final EcgAdapter.EcgDataCallbackListener listener) {
		// Without a network connection, no request is made and the listener gets CONNECT_ERROR
		// with null data.
		if (!NetworkUtils.isNetworkAvailable(context)) {// 网络连接异常
			if (listener != null) {
				listener.onError(ConnectUtils.CONNECTSTATE.CONNECT_ERROR, null);
			}
			return;
		}

		String url = "http://"
				+ GlobalConfig.sessionKey
				+ ":80/jkezapp/findPageList";

		StringBuilder data = new StringBuilder();
		// The userId parameter is filled from userProfile.getPassword(), the same value upLoadData
		// sends as userid.
		data.append("userId=").append(GlobalConfig.userProfile.getPassword());
		data.append("&type=11");
		data.append("&page=").append(page);
		data.append("&size=").append(pageNumber);
		// A null createTime sends the request without that filter.
		if (createTime != null) {
			data.append("&createTime=").append(createTime);
		}

		StringBuilder debug = new StringBuilder();
		debug.append("URL:");
		debug.append(url);
		debug.append("?");
		debug.append(data.toString());

		// Each "item" element is read for these six fields, which the onFinish loop below maps
		// onto EcgData.
		String[] root = { "item" };
		String[] array = { "id", "ecg", "ecgdsr", "pngfile", "createTime",
				"pngfileURL" };
		RequestParams params = new RequestParams();
		params.setPaths(root);
		params.setFields(array);
		params.setSuccessKey("success");

		ConnectUtils.postAsyncWithParams(url, data.toString(), params,
				new ConnectListener() {

					@Override
					public final void onError(
							ConnectUtils.ConnectStatus status, Exception e) {
						// The image folder is only created when a listener exists to be told of
						// the error.
						if (listener != null) {
							makeEcgImgPath();
							listener.onError(
									ConnectUtils.CONNECTSTATE.CONNECT_ERROR,
									null);
						}

					}

					@Override
					public final void onFinish(ConnectUtils.ConnectStatus status,
							ResponseData data) {
						List<ResponseItem> dataList = data.getItems();
						// "200".equals also handles a null code, which falls to the CONNECT_600
						// branch.
						boolean isOk = "200".equals(data.getCode());
						StringBuilder debug = new StringBuilder();
						if (isOk) {// 连接上服务器
							List<EcgData> netList = new ArrayList<EcgData>();
							EcgData head = null;
							EcgDao ecgDao = new EcgDao(context);
							ecgDao.beginTransaction();
							// Page 0 wipes the whole local cache inside the same transaction
							// before inserting, so a refresh from the first page replaces it,
							// while later pages add to it.
							if (page == 0) {// 第一页时先清空本地缓存
								ecgDao.deleteAll();// 清理所有缓存
							}

							for (int i = 0; i < dataList.size(); i++) {
								EcgData item = new EcgData();
								ResponseItem node = dataList.get(i);

								item.setId(node.getValue("id"));
								item.setDGSResult("" + node.getValue("ecgdsr"));
								String resultTime = node.getValue("createTime");
								item.setResultTimes(resultTime);
								item.setNormalECG(node.getValue("ecg"));
								item.setNetPath(NumberUtils.formatPath(node
										.getValue("pngfile")));

								// For user id u1 and a formatDate result D, the file name becomes
								// "u1_D.png". loadEcgImage saves the download under this name, and
								// upLoadData builds the same pattern.
								String date = NumberUtils.formatDate(resultTime);

								item.setFileName(GlobalConfig.userProfile
										.getUserId()
										+ "_" + date + ".png");

								item.setPngfileURL(node.getValue("pngfileURL"));

								// head is taken before the duplicate check, so it can be a record
								// that is already cached and therefore left out of netList.
								if (i == 0) {
									head = item;
								}
								// An item is inserted and returned only when no row with its id
								// exists yet.
								EcgData temp = ecgDao.queryById(item.getId());
								if (temp == null) {
									debug.delete(0, debug.length());
									debug.append("state = 200\uff0c\u7f51\u7edc\u52a0\u8f7d\u540e\u63d2\u5165\u6570\u636e\u5e93\u7684\u6570\u636e\uff1a");
									debug.append(item.toString());
									netList.add(item);
									ecgDao.insert(item);
								}

							}
							// The commit comes before the listener call, so the inserted rows are
							// stored when onFinish runs.
							ecgDao.commitTransaction();
							if (listener != null) {
								EcgData ecgData = head;
								debug.delete(0, debug.length());
								debug.append("state = 200\uff0c\u7f51\u7edc\u52a0\u8f7d\u540e\u6700\u65b0\u7684\u4e00\u6761\u6570\u636e\uff1a");
								debug.append(ecgData);
								makeEcgImgPath();
								listener.onFinish(netList, ecgData);
							}
						} else {// 服务器返回错误

							if (listener != null) {
								makeEcgImgPath();
								listener.onError(
										ConnectUtils.CONNECTSTATE.CONNECT_600,
										null);
							}
						}

					}

				});

	}

	/**
	 * An empty pngfileURL means the image was never uploaded, so onError(null, data) is called at
	 * once without a request. Otherwise a non-null bitmap is saved into ecgPath under
	 * data.getFileName() before onFinish, and a null bitmap reaches onFinish as null with nothing
	 * saved.
	 */
	public static void loadEcgImage(final EcgData data,
			final EcgAdapter.EcgImgCallbackListener listener) {
		if (NumberUtils.isEmpty(data.getPngfileURL())) {
			// 没有网络地址：图片未上传成功
			listener.onError(null, data);
		} else {
			// 开始下载图片
			FileUploader.downloadBitmap(data.getPngfileURL(), new BitmapCallback() {
				@Override
				public final void onError(int code, Exception e) {
					if(listener != null) {
						e.printStackTrace();
						listener.onError(e, data);
					}
					
				}

				@Override
				public final void onFinish(int code, Bitmap bmp) {
					if (bmp == null) {
						listener.onFinish(null, data);
						return;

					}
					// The image is saved under the record's fileName so later reads of ecgPath
					// plus fileName find it.
					FileUtils.saveBitmap(EcgAdapter.ecgPath, data.getFileName(),
							bmp);
					if (listener != null) {
						listener.onFinish(bmp, data);
					}

				}

			});

		}

	}

	/**
	 * mkdirs also creates any missing parent folders. This is called before each copy into ecgPath
	 * and before the load listeners are told the outcome.
	 */
	public static void makeEcgImgPath() {
		File temp = new File(EcgAdapter.ecgPath);
		if (!temp.exists()) {
			temp.mkdirs();
		}
	}

	/**
	 * Inserts one retry entry in its own transaction; the upload service works from these entries.
	 */
	public static void saveCacheData(Context context, EcgCacheData data) {
		EcgCacheDao dao = new EcgCacheDao(context);
		dao.beginTransaction();
		dao.insert(data);
		dao.commitTransaction();

	}

	/**
	 * Inserts one record into EcgDao in its own transaction.
	 */
	public static void saveData(Context context, EcgData data) {

		EcgDao dao = new EcgDao(context);
		dao.beginTransaction();
		dao.insert(data);
		dao.commitTransaction();
	}

	/**
	 * Mode 0 equals Context.MODE_PRIVATE, the mode getFlag uses, and commit writes synchronously.
	 */
	public static void setFlag(Context context, boolean flag) {

		if (EcgAdapter.sharedPrefs == null) {
			EcgAdapter.sharedPrefs = context.getSharedPreferences(
					PrefsConstants.PREFS_NAME, 0);
		}
		SharedPreferences.Editor prefsEditor = EcgAdapter.sharedPrefs.edit();
		prefsEditor.putBoolean("bEcgKTimeChoiceFlag", flag);
		prefsEditor.commit();
	}

	/**
	 * Writes only through updateNetPath. uploadImage calls it with an EcgData that carries just
	 * id, netPath and pngfileURL.
	 */
	public static void upDate(Context context, EcgData data) {
		EcgDao dao = new EcgDao(context);
		dao.beginTransaction();
		dao.updateNetPath(data);
		dao.commitTransaction();

	}

	/**
	 * 
	 * @param context
	 * @param data
	 *            心电图实体对象
	 */
	public static void upLoadData(final Context context, final EcgData data,
			final EcgAdapter.EcgDataCallbackListener listener) {
		// Ensures ecgManager exists, because the copy-failure path below and uploadImage both
		// start its service.
		if (ecgManager == null) {
			ecgManager = new EcgManager(context);
		}
		// PhoneInfo supplies the imei, imsi, lac and cid values added to the body.
		PhoneInfo phoneInfo = new PhoneInfo(context);

		final String url = "http://"
				+ GlobalConfig.sessionKey
				+ ":80/jkezapp/uploadEcgData";

		StringBuilder body = new StringBuilder();
		body.append("userid=").append(GlobalConfig.userProfile.getPassword());

		String temp = phoneInfo.getImei();
		// A missing IMEI is sent as "NO", and a missing IMSI is replaced by the user's mobile
		// number.
		if (temp == null) {
			temp = "NO";
		}
		body.append("&imei=").append(temp);

		temp = phoneInfo.getImsi();
		if (temp == null) {
			temp = GlobalConfig.userProfile.getMobile();
		}
		body.append("&imsi=").append(temp);
		body.append("&ecg=").append(NumberUtils.encode(data.getJsonStr()));

		body.append("&vs=LS_JKEZ_0312_2.5");
		body.append("&cmid=03");
		body.append("&csid=12");
		body.append("&lac=").append(phoneInfo.getLac());
		body.append("&cid=").append(phoneInfo.getCid());
		// The int fields are turned into text with "" + so they can be appended as form values.
		body.append("&msgType=").append("" + data.getCommMode());
		body.append("&voiceType=").append("" + data.getRealRec());
		body.append("&facilityType=").append("" + data.getMeaMode());
		body.append("&factory=").append("" + data.getFac());
		body.append("&facilityModel=").append(data.getProductMode());

		StringBuilder debug = new StringBuilder();
		debug.append("URL:");
		debug.append(url);
		debug.append("?");
		debug.append(body.toString());

		// On success the server answers with an "ecgData" element carrying the id and createTime
		// it assigned.
		String[] root = { "ecgData" };
		String[] array = { "createTime", "id" };

		RequestParams params = new RequestParams();
		params.setPaths(root);
		params.setFields(array);
		params.setSuccessKey("success");

		ConnectUtils.postAsyncWithParams(url, body.toString(), params,
				new ConnectListener() {

					@Override
					public final void onError(
							ConnectUtils.ConnectStatus status, Exception e) {

						// On a transport error, the record is stored with upLoad 0 and its result
						// image is copied into ecgPath so it stays viewable locally. A failed copy
						// is only printed, and the listener then gets CONNECT_ERROR with the
						// record.
						data.setUpLoad(0);

						EcgAdapter.saveData(context, data);
						try {
							makeEcgImgPath();
							FileUtils.copyFile(new File(data.getResultImagePath()),
									new File(ecgPath + data.getFileName()));
						} catch (IOException e1) {
							e1.printStackTrace();
						}

						if (listener != null) {
							listener.onError(
									ConnectUtils.CONNECTSTATE.CONNECT_ERROR,
									data);
						}

					}

					@Override
					public final void onFinish(
							ConnectUtils.ConnectStatus status,
							ResponseData response) {
						List<ResponseItem> list = response.getItems();
						String code = response.getCode();

						// A null code or any code other than "200" goes to the else branch.
						if (code != null && code.equals("200")) {

							// The server's id and createTime replace the local values, and the
							// file name is rebuilt from them. For user id u1 this gives "u1_" +
							// formatDate(createTime) + ".png", matching the name loadEcgData gives
							// the same record.
							ResponseItem node = list.get(0);
							String id = node.getValue("id");
							String createTime = node.getValue("createTime");

							// 入库上传成功数据

							data.setId(id);
							data.setUpLoad(1);// 上传成功
							data.setResultTimes(createTime);// 更新日期
							data.setFileName(GlobalConfig.userProfile
									.getUserId()
									+ "_"
									+ NumberUtils.formatDate(createTime) + ".png");

							// The record is saved with upLoad 1 before the image copy, so it stays
							// stored even when the copy fails.
							EcgAdapter.saveData(context, data);
							try {
								makeEcgImgPath();
								FileUtils.copyFile(
										new File(data.getResultImagePath()),
										new File(ecgPath + data.getFileName()));
							} catch (IOException e) {
								e.printStackTrace();
								// 图片和数据入库操作失败，将上传数据加入到缓存
								StringBuilder url = new StringBuilder();
								url.append("http://")
										.append("" + GlobalConfig.sessionKey)
										.append(":80")
										.append("/jkezapp/uploadEcgData")
										.append("?dtid=").append(data.getId());

								String localUrl = ecgPath + data.getFileName();
								String fileName = data.getFileName();
								EcgCacheData cacheData = new EcgCacheData();
								cacheData.setUrl(url.toString());
								cacheData.setLocalUrl(localUrl);
								cacheData.setFileName(fileName);
								cacheData.setId(data.getId());
								cacheData.setUserId(GlobalConfig.userProfile
										.getUserId());
								cacheData.setResult(data.getJsonStr());

								// 更新数据入库-数据入缓存库
								EcgAdapter.saveCacheData(context, cacheData);
								// 启动服务
								ecgManager.startEcgService();
								// 数据入库或者图片入库的操作失败

								if (listener != null) {
									listener.onError(null, null);
								}
								return;
							}
							// The listener is told of success before the image upload starts. The
							// image outcome goes to an empty listener, so image failures only show
							// up as cache entries handled by the service.
							if (listener != null) {
								listener.onFinish(null, data);
							}
							// uploadImage reads ecgPath plus fileName, which is the copy made just
							// above.
							EcgAdapter.uploadImage(context, data,
									new EcgAdapter.EcgUpLoadImgListener() {
										@Override
										public final void onError(Exception e) {

										}

										@Override
										public final void onFail(
												EcgCacheData failedData) {

										}

										@Override
										public final void onSuccess(
												EcgData uploadedData) {

										}

									});

						} else {// 返回的code码错误

							// A server error code gets the same local save and image copy as a
							// transport error, but reports CONNECT_600.
							data.setUpLoad(0);
							EcgAdapter.saveData(context, data);
							try {
								makeEcgImgPath();
								FileUtils.copyFile(new File(data.getResultImagePath()),
										new File(ecgPath + data.getFileName()));
							} catch (IOException e) {
								e.printStackTrace();
							}
							if (listener != null) {
								listener.onError(
										ConnectUtils.CONNECTSTATE.CONNECT_600,
										data);
							}

						}

					}

				});
	}

	/**
	 * 上传心电图图片，失败时将数据存入缓存并启动上传服务
	 * 
	 * @param context
	 * @param data
	 * @param listener
	 */
	public static void uploadImage(final Context context, final EcgData data,
			final EcgAdapter.EcgUpLoadImgListener listener) {

		// The failure paths below call startEcgService, so ecgManager must exist first.
		if (ecgManager == null) {
			ecgManager = new EcgManager(context);
		}

		// The target is the uploadEcgData endpoint with the record id as dtid. The file comes from
		// ecgPath plus fileName, so the image must already be copied there, as upLoadData does.
		final StringBuilder url = new StringBuilder();
		url.append("http://").append("" + GlobalConfig.sessionKey)
				.append(":80")
				.append("/jkezapp/uploadEcgData").append("?dtid=")
				.append(data.getId());

		final String localUrl = ecgPath + data.getFileName();
		final String fileName = data.getFileName();
		FileUploader upLoader = new FileUploader();
		upLoader.upload(url.toString(), localUrl, fileName, new UploadCallback() {
			@Override
			public final void onFail(Exception e) {// 图片上传失败

				e.getMessage();
				// On a transport failure, the upload target, local path, name, id, user id and
				// JSON are cached for the service, the service is started, and onFail receives the
				// entry.
				EcgCacheData cacheData = new EcgCacheData();
				cacheData.setUrl(url.toString());
				cacheData.setLocalUrl(localUrl);
				cacheData.setFileName(data.getFileName());
				cacheData.setId(data.getId());
				cacheData.setUserId(GlobalConfig.userProfile.getUserId());
				cacheData.setResult(data.getJsonStr());

				EcgAdapter.saveCacheData(context, cacheData);
				// 启动服务
				ecgManager.startEcgService();
				if (listener != null) {
					listener.onFail(cacheData);
				}

			}

			@Override
			public final void onSuccess(String response) {
				// 解析返回结果，成功后更新数据库
				if (EcgAdapter.getUpLoadImgStatus(response)) {
					// After a success status, the response is parsed again for "ecgData" items.
					// Each item becomes an EcgData holding only id, netPath from pngFile and
					// pngfileURL; it is written through upDate and passed to onSuccess, once per
					// item. An empty list produces no callback.
					String[] root = { "ecgData" };
					String[] array = { "createTime", "id", "pngFile",
							"pngfileURL" };

					RequestParams params = new RequestParams();
					params.setPaths(root);
					params.setFields(array);
					params.setSuccessKey("success");
					try {
						ResponseData responseData = ConnectUtils
								.performRequest(params, response);
						List<ResponseItem> list = responseData.getItems();
						for (int i = 0; i < list.size(); i++) {
							EcgData item = new EcgData();
							ResponseItem node = list.get(i);
							item.setId(node.getValue("id"));
							item.setNetPath(node.getValue("pngFile"));
							item.setPngfileURL(node.getValue("pngfileURL"));
							// 更新数据库

							EcgAdapter.upDate(context, item);
							if (listener != null) {
								listener.onSuccess(item);
							}

						}

					} catch (Exception e) {

						// A parse failure calls onError first and then queues the same retry entry
						// and starts the service. onFail is not called here.
						if (listener != null) {
							listener.onError(e);
						}

						EcgCacheData cacheData = new EcgCacheData();
						cacheData.setUrl(url.toString());
						cacheData.setLocalUrl(localUrl);
						cacheData.setFileName(data.getFileName());
						cacheData.setId(data.getId());
						cacheData.setUserId(GlobalConfig.userProfile.getUserId());
						cacheData.setResult(data.getJsonStr());

						EcgAdapter.saveCacheData(context, cacheData);

						ecgManager.startEcgService();

					}

				} else {
					// A status other than "200" queues the upload for the service and reports it
					// through onFail.
					EcgCacheData cacheData = new EcgCacheData();
					cacheData.setUrl(url.toString());
					cacheData.setLocalUrl(localUrl);
					cacheData.setFileName(data.getFileName());
					cacheData.setId(data.getId());
					cacheData.setUserId(GlobalConfig.userProfile.getUserId());
					cacheData.setResult(data.getJsonStr());

					EcgAdapter.saveCacheData(context, cacheData);
					// 启动服务
					ecgManager.startEcgService();
					if (listener != null) {
						listener.onFail(cacheData);
					}
				}
			}

		});

	}
}
