/*
 * Keeps four health-information content lists and four favourite lists, all held as static fields
 * of AppState, in step with a remote HealthInfoClient and two local SQLite tables; each public
 * method picks its list by a type code from 1 to 4. Paging methods point a shared working slot
 * (AppState.visitList for content, AppState.alarmList for favourites) at the chosen list, derive a
 * page number from its size, send a request and register a listener object built with this
 * manager. The save methods write the working slot's last 50 entries to the table, copy the slot
 * back into its per-type list and counter, then fire and clear one-shot callbacks. The
 * package-level static helpers take a manager and edit the shared lists by item id or null out its
 * callback fields.
 */
package com.ralvalix.healthInformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.CollectDao;
import com.ralvalix.db.HealthCollect;
import com.ralvalix.db.HealthCollectDao;
import com.ralvalix.db.ScaleApplication;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class HealthInfoManager {
	private Context context;
	private CollectDao healthDao;
	private HealthCollectDao collectDao;
	private HealthInfoClient requestor;
	private DateParser encoder;
	/**
	 * pageCount is recomputed before every paged request as the working list's size divided by the
	 * page size of 20.
	 */
	int pageCount, requestTag;
	/**
	 * Static, so the type-4 favourite remainder (list size modulo 20) is shared by every instance
	 * of this class rather than kept in AppState like the other three types.
	 */
	private static int medicationCount;
	List allItems;
    /**
     * Each callback field holds at most one listener; the code that fires a listener sets the
     * field back to null, so each one runs at most once per registration.
     */
    ResultCallback typeLoadCallback = null;
    BaseLoadCallback typeMoreCallback = null;
    ResultCallback collectTypeCallback = null;
    CollectMainLoadCallback collectMoreCallback = null;
    ActionCallback deleteCallback = null;
    FavoriteResultCallback refreshCallback = null;
    DeleteResultCallback pageCallback = null;
    DetailedInfoHelper updateCallback = null;

	/**
	 * Only builds collaborators: the two DAOs, a client bound to the given context and the parser
	 * used to turn id strings into numeric request ids; no request or database access happens
	 * here.
	 */
	public HealthInfoManager(Context context) {
		this.context = context;
		this.healthDao = new CollectDao();
		this.collectDao = new HealthCollectDao();
		this.requestor = new HealthInfoClient(this.context);
		this.encoder = new DateParser();
	}

	/**
	 * Base64.encodeToString with flag 0 (DEFAULT) inserts line breaks into long output; the
	 * quality value 100 has no effect on lossless PNG output.
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		return Base64.encodeToString(stream.toByteArray(), 0);
	}

	/**
	 * 在资讯列表中查找指定编号的条目并设置其图片内容
	 * 
	 * @return 最后一个匹配的条目，没有则为null
	 */
	static HealthCollect updateTypeImage(HealthInfoManager manager, int type,
			String idStr, String imgStr) {
		// Scans the whole list rather than stopping at the first hit, so every entry with a
		// matching id gets the image and found ends as the last of them; no match returns null.
		HealthCollect found = null;
		List list;
		// Type 1 to 4 selects symptomList, noteList, planList or taskList; any other type, or a
		// null AppState list, leaves list null and the size() call throws NullPointerException.
		if (type == 1) {
			list = AppState.symptomList;
		} else if (type == 2) {
			list = AppState.noteList;
		} else if (type == 3) {
			list = AppState.planList;
		} else if (type == 4) {
			list = AppState.taskList;
		} else {
			list = null;
		}

		for (int index = 0; index < list.size(); ++index) {
			if (((HealthCollect) list.get(index)).getIdStr().equals(idStr)) {
				((HealthCollect) list.get(index)).setImgStr(imgStr);
				found = (HealthCollect) list.get(index);
			}
		}

		return found;
	}

	/**
	 * 从收藏列表中移除指定编号的条目
	 */
	static void removeCollectItem(HealthInfoManager manager, int type,
			String idStr) {
		// Uses the favourite-list mapping (1 reminderList, 2 dietList, 3 exerciseList, 4
		// medicationList) and removes from the shared AppState list itself, so every holder of
		// that list sees the removal.
		List list;
		if (type == 1) {
			list = AppState.reminderList;
		} else if (type == 2) {
			list = AppState.dietList;
		} else if (type == 3) {
			list = AppState.exerciseList;
		} else if (type == 4) {
			list = AppState.medicationList;
		} else {
			list = null;
		}

		for (int index = 0; index < list.size(); ++index) {
			if (((HealthCollect) list.get(index)).getIdStr().equals(idStr)) {
				list.remove(index);
			}
		}
	}

	/**
	 * 用详细内容更新资讯列表中指定编号的条目
	 */
	static void updateTypeDetail(HealthInfoManager manager, int type,
			String idStr, HealthCollect detail) {
		List list;
		if (type == 1) {
			list = AppState.symptomList;
		} else if (type == 2) {
			list = AppState.noteList;
		} else if (type == 3) {
			list = AppState.planList;
		} else if (type == 4) {
			list = AppState.taskList;
		} else {
			list = null;
		}

		// Only content, share URL, source and author are copied; title, date, image and counters
		// of the listed item stay as they were. detail must be non-null whenever an id matches.
		for (int index = 0; index < list.size(); ++index) {
			if (((HealthCollect) list.get(index)).getIdStr().equals(idStr)) {
				((HealthCollect) list.get(index)).setKcontent(detail.getKcontent());
				((HealthCollect) list.get(index)).setShareUrl(detail.getShareUrl());
				((HealthCollect) list.get(index)).setSource(detail.getSource());
				((HealthCollect) list.get(index)).setAuthor(detail.getAuthor());
			}
		}
	}

	/**
	 * Each clear helper ignores its callback argument and sets the field to null, whichever
	 * listener is currently stored.
	 */
	static void clearPageCallback(HealthInfoManager manager,
			DeleteResultCallback callback) {
		manager.pageCallback = null;
	}

	static void clearDeleteCallback(HealthInfoManager manager,
			ActionCallback callback) {
		manager.deleteCallback = null;
	}

	static void clearUpdateCallback(HealthInfoManager manager,
			DetailedInfoHelper callback) {
		manager.updateCallback = null;
	}

	static void clearTypeLoadCallback(HealthInfoManager manager,
			ResultCallback callback) {
		manager.typeLoadCallback = null;
	}

	static void clearCollectMoreCallback(HealthInfoManager manager,
			CollectMainLoadCallback callback) {
		manager.collectMoreCallback = null;
	}

	static void clearTypeMoreCallback(HealthInfoManager manager,
			BaseLoadCallback callback) {
		manager.typeMoreCallback = null;
	}

	static void clearRefreshCallback(HealthInfoManager manager,
			FavoriteResultCallback callback) {
		manager.refreshCallback = null;
	}

	/**
	 * 逐项比较两个列表中条目的编号
	 * 
	 * @return 全部相同时为true
	 */
	static boolean sameItems(HealthInfoManager manager, List first,
			List second) {
		// The loop runs second.size() times and compares ids by position, so first must be at
		// least that long; extra entries in first are ignored. For ids [a,b,c] and [a,b] the
		// result is true; for [a,b] and [a,x] it returns false at index 1; an empty second list
		// gives true.
		boolean same = true;
		for (int index = 0; index < second.size(); ++index) {
			if (((HealthCollect) first.get(index)).getIdStr().equals(
					((HealthCollect) second.get(index)).getIdStr())) {
				ToastUtil.init();
			} else {
				if (index == second.size()) {
					same = true;
				} else {
					same = false;
				}
				if (!same) {
					ToastUtil.init();
					return same;
				}
			}
		}
		return same;
	}

	/**
	 * 在收藏列表中查找指定编号的条目并设置其图片内容
	 * 
	 * @return 最后一个匹配的条目，没有则为null
	 */
	static HealthCollect updateCollectImage(HealthInfoManager manager,
			int type, String idStr, String imgStr) {
		// Same search as updateTypeImage but over the favourite lists; every matching entry gets
		// the image and the last match is returned.
		HealthCollect found = null;
		List list;
		if (type == 1) {
			list = AppState.reminderList;
		} else if (type == 2) {
			list = AppState.dietList;
		} else if (type == 3) {
			list = AppState.exerciseList;
		} else if (type == 4) {
			list = AppState.medicationList;
		} else {
			list = null;
		}

		for (int index = 0; index < list.size(); ++index) {
			if (((HealthCollect) list.get(index)).getIdStr().equals(idStr)) {
				((HealthCollect) list.get(index)).setImgStr(imgStr);
				found = (HealthCollect) list.get(index);
			}
		}

		return found;
	}

	/**
	 * 已在收藏列表中的条目用详细内容更新，否则从资讯列表中取出该条目加入收藏列表
	 */
	static void addToCollectList(HealthInfoManager manager, int type,
			String idStr, HealthCollect detail) {
		// The favourite list for the type is created on demand, but the content list is not, so a
		// type whose content list is null throws when the id is not already a favourite.
		int typeIndex = 0;
		List collectList;
		if (type == 1) {
			if (AppState.reminderList == null) {
				AppState.reminderList = new ArrayList();
			}
			collectList = AppState.reminderList;
		} else if (type == 2) {
			if (AppState.dietList == null) {
				AppState.dietList = new ArrayList();
			}
			collectList = AppState.dietList;
		} else if (type == 3) {
			if (AppState.exerciseList == null) {
				AppState.exerciseList = new ArrayList();
			}
			collectList = AppState.exerciseList;
		} else if (type == 4) {
			if (AppState.medicationList == null) {
				AppState.medicationList = new ArrayList();
			}
			collectList = AppState.medicationList;
		} else {
			collectList = null;
		}

		List typeList;
		if (type == 1) {
			typeList = AppState.symptomList;
		} else if (type == 2) {
			typeList = AppState.noteList;
		} else if (type == 3) {
			typeList = AppState.planList;
		} else if (type == 4) {
			typeList = AppState.taskList;
		} else {
			typeList = null;
		}

		int collectIndex = 0;
		// An id already in favourites only gets its four detail fields refreshed (when detail is
		// non-null), and the method returns without touching the content list.
		while (collectIndex < collectList.size()) {
			if (!((HealthCollect) collectList.get(collectIndex)).getIdStr()
					.equals(idStr)) {
				++collectIndex;
				continue;
			}
			if (detail != null) {
				((HealthCollect) collectList.get(collectIndex)).setKcontent(detail.getKcontent());
				((HealthCollect) collectList.get(collectIndex)).setShareUrl(detail.getShareUrl());
				((HealthCollect) collectList.get(collectIndex)).setSource(detail.getSource());
				((HealthCollect) collectList.get(collectIndex)).setAuthor(detail.getAuthor());
			}
			return;
		}

		// Otherwise the first matching content item gets only its content and share URL from
		// detail, and that same object is appended to favourites, so later edits to it show in
		// both lists. An id found in neither list changes nothing.
		for (; typeIndex < typeList.size(); ++typeIndex) {
			if (((HealthCollect) typeList.get(typeIndex)).getIdStr().equals(idStr)) {
				if (detail != null) {
					((HealthCollect) typeList.get(typeIndex)).setKcontent(detail.getKcontent());
					((HealthCollect) typeList.get(typeIndex)).setShareUrl(detail.getShareUrl());
				}
				collectList.add((HealthCollect) typeList.get(typeIndex));
				return;
			}
		}
	}

	static void clearCollectTypeCallback(HealthInfoManager manager,
			ResultCallback callback) {
		manager.collectTypeCallback = null;
	}

	/**
	 * 加载健康资讯内容的下一页
	 * 
	 * @param type
	 *            :资讯类型
	 */
	public final void loadTypeList(int type) {
		// Besides selecting the list, restores AppState.bpHighCount from the per-type remainder
		// saved by saveTypeList (type 1 bpLowCount, 2 bsHighCount, 3 bsLowCount, 4 tempCount). A
		// type outside 1 to 4 keeps whatever visitList held before.
		if (type == 1) {
			AppState.bpHighCount = AppState.bpLowCount;
			AppState.visitList = AppState.symptomList;
		} else if (type == 2) {
			AppState.bpHighCount = AppState.bsHighCount;
			AppState.visitList = AppState.noteList;
		} else if (type == 3) {
			AppState.bpHighCount = AppState.bsLowCount;
			AppState.visitList = AppState.planList;
		} else if (type == 4) {
			AppState.bpHighCount = AppState.tempCount;
			AppState.visitList = AppState.taskList;
		}

		// Integer division gives the next page index: 45 cached items give page 2 with 20 items
		// per page.
		this.pageCount = AppState.visitList.size() / 20;
		// The date of the last cached item is sent as the paging anchor, so visitList must be
		// non-null and non-empty or this throws.
		String lastDate = ((HealthCollect) AppState.visitList.get(AppState.visitList
				.size() - 1)).getNdate();
		// Rebuilds the date from characters 0-3, 5-6, 8-9 and 11 onward (the whole time of
		// "yyyy-MM-dd HH:mm:ss"), dropping characters 4, 7 and 10. For "AAAAxBBxCCxrest" the result
		// is "AAAA-BB-CC rest". A date shorter than 11 characters throws.
		lastDate = new StringBuilder(String.valueOf(lastDate.substring(0, 4)))
				.append("-").append(lastDate.substring(5, 7)).append("-")
				.append(lastDate.substring(8, 10)).append(" ")
				.append(lastDate.substring(11, lastDate.length())).toString();
		this.requestor.requestList(type, this.pageCount, 20, lastDate);
		// The listener is built with this manager and the type so the reply can be tied back to
		// the list that was paged.
		this.requestor.setListListener(new PageLoadCallback(this, type));
	}

	/**
	 * 重新加载健康资讯内容
	 * 
	 * @param tag
	 *            :传给回调的标记
	 * @param type
	 *            :类型
	 */
	public final void reloadType(int tag, int type) {
		// Requests page 0 with no anchor date, so the first page is fetched afresh; unlike
		// loadTypeList it leaves AppState.bpHighCount untouched, and tag is passed only to the
		// listener.
		if (type == 1) {
			AppState.visitList = AppState.symptomList;
		} else if (type == 2) {
			AppState.visitList = AppState.noteList;
		} else if (type == 3) {
			AppState.visitList = AppState.planList;
		} else if (type == 4) {
			AppState.visitList = AppState.taskList;
		}

		this.requestor.requestList(type, 0, 20, (String) null);
		this.requestor.setListListener(new SyncListCallback(this, tag, type));
	}

	/**
	 * 获得健康资讯详细内容
	 * 
	 * @param position
	 *            :传给回调
	 * @param id
	 *            :健康资讯内容的编号
	 * @param source
	 *            :0表示资讯列表，否则为收藏列表
	 */
	public final void deleteHealthItem(int position, int id, int source) {
		// Source 0 looks the id up in the health table through healthDao, any other value in the
		// favourites table through collectDao. When a stored row with content exists and a
		// deleteCallback is set, it fires once and is cleared; the detail request below is sent in
		// every case.
		HealthCollect stored;
		if (source == 0) {
			stored = this.healthDao.findCollect(String.valueOf(id));
			if (stored != null && stored.getKcontent() != null
					&& this.deleteCallback != null) {
				this.deleteCallback.execute();
				this.deleteCallback = null;
			}
		} else {
			stored = this.collectDao.findHealthCollect(String.valueOf(id));
			if (stored != null && stored.getKcontent() != null
					&& this.deleteCallback != null) {
				this.deleteCallback.execute();
				this.deleteCallback = null;
			}
		}

		this.requestor.requestDetail(id);
		// The listener receives source, position and id so the detail reply can be applied to the
		// right list and row.
		this.requestor.setDetailListener(new DetailCallback(this, source, position,
				id));
	}

	/**
	 * 请求收藏健康资讯
	 * 
	 * @param position:传给回调
	 * @param item:健康资讯内容
	 */
	public final void fetchDetail(int position, HealthCollect item) {
		// The parser's result is narrowed to int by the cast before being sent as the request id,
		// along with the position and the current access token.
		int encodedId = (int) this.encoder.convert(item.getIdStr());
		this.requestor.requestSaveCollect(position, encodedId, AppState.accessToken);
		this.requestor.setSaveListener(new SaveResultCallback(this, position, item));
	}

	/**
	 * 下载图片
	 * 
	 * @param position
	 *            :传给回调
	 * @param idStr
	 *            :传给回调
	 * @param imageUrl
	 *            :图片的url链接
	 * @param type
	 *            :列表类型
	 */
	public final void startDownload(int position, String idStr, String imageUrl, int type) {
		(new ImageLoadThread(this.requestor, imageUrl)).start();
		// The listener carries list type, position and id string so the downloaded image can be
		// matched to its entry; the download thread is started before this listener is set.
		this.requestor.setImageListener(new ImageCallback(this, type, position,
				idStr));
	}

	/**
	 * 更新本地已存在的健康资讯条目
	 * 
	 * @param item:表示保存的条目信息
	 */
	public final void syncHealthRecord(HealthCollect item) {
		// A null item does nothing. The row is found by idStr and its record id is copied into the
		// caller's item so the update's where clause targets that row; when no row exists the
		// transaction commits with no change and nothing is inserted.
		if (item != null) {
			ScaleApplication.manager.beginTransaction2();
			HealthCollect stored = this.healthDao.findCollect(item.getIdStr());
			if (stored != null) {
				item.setRecordId(stored.getRecordId());
				ScaleApplication.dbHelper.getWritableDatabase().execSQL(
						"update health set idStr=?,ktitle=?,kcontent=?,ndate=?,readTimes=?,ifcollect=?,collectId=?,type=?,imgStr=?,imgUrl=?,shareUrl=?,source=?,author=? where _id=?",
						new Object[] { item.getIdStr(), item.getKtitle(),
								item.getKcontent(), item.getNdate(),
								Integer.valueOf(item.getReadTimes()),
								Integer.valueOf(item.getIfcollect()),
								item.getCollectId(),
								Integer.valueOf(item.getType()),
								item.getImgStr(), item.getImgUrl(),
								item.getShareUrl(), item.getSource(),
								item.getAuthor(), item.getRecordId() });
			}

			ScaleApplication.manager.commitTransaction();
		}
	}

	/**
	 * Each setter replaces any listener already stored for that kind of result.
	 */
	public final void setPageCallback(DeleteResultCallback callback) {
		this.pageCallback = callback;
	}

	public final void setDeleteCallback(ActionCallback callback) {
		this.deleteCallback = callback;
	}

	public final void setUpdateCallback(DetailedInfoHelper callback) {
		this.updateCallback = callback;
	}

	public final void setTypeLoadCallback(ResultCallback callback) {
		this.typeLoadCallback = callback;
	}

	public final void setCollectMoreCallback(CollectMainLoadCallback callback) {
		this.collectMoreCallback = callback;
	}

	public final void setTypeMoreCallback(BaseLoadCallback callback) {
		this.typeMoreCallback = callback;
	}

	public final void setRefreshCallback(FavoriteResultCallback callback) {
		this.refreshCallback = callback;
	}

	/**
	 * 删除本地收藏中的健康资讯
	 * 
	 * @param idStr:资讯编号
	 */

	public final void removeCollected(String idStr) {
		// Deletes by the record id of the row found through idStr; an unknown id leaves the table
		// unchanged but the transaction is still opened and committed.
		ScaleApplication.manager.beginTransaction2();
		HealthCollect stored = this.collectDao.findHealthCollect(idStr);
		if (stored != null) {
			String sql = "delete from " + ScaleApplication.healthCollectTableName + " where _id=?";
			ScaleApplication.dbHelper.getWritableDatabase().execSQL(
					sql,
					new Object[] { stored.getRecordId() });
		}

		ScaleApplication.manager.commitTransaction();
	}

	/**
	 * Mirrors loadTypeList for favourites, restoring AppState.heightCount from weightCount,
	 * timerCount, pairCount or medicationCount before computing the page.
	 */
	public final void loadCollectList(int type) {
		if (type == 1) {
			AppState.heightCount = AppState.weightCount;
			AppState.alarmList = AppState.reminderList;
		} else if (type == 2) {
			AppState.heightCount = AppState.timerCount;
			AppState.alarmList = AppState.dietList;
		} else if (type == 3) {
			AppState.heightCount = AppState.pairCount;
			AppState.alarmList = AppState.exerciseList;
		} else if (type == 4) {
			// Type 4 keeps its saved remainder in this class.
			AppState.heightCount = medicationCount;
			AppState.alarmList = AppState.medicationList;
		}

		// Same integer division as for content lists: 23 favourites give page 1.
		this.pageCount = AppState.alarmList.size() / 20;
		String logMessage = "type " + type;
		ToastUtil.init();
		logMessage = "SSTPublicData.healthCollectList.size() "
				+ AppState.alarmList.size();
		ToastUtil.init();
		// alarmList must be non-null and non-empty, and its last date at least 11 characters long.
		String lastDate = ((HealthCollect) AppState.alarmList
				.get(AppState.alarmList.size() - 1)).getNdate();
		lastDate = new StringBuilder(String.valueOf(lastDate.substring(0, 4)))
				.append("-").append(lastDate.substring(5, 7)).append("-")
				.append(lastDate.substring(8, 10)).append(" ")
				.append(lastDate.substring(11, lastDate.length())).toString();
		// The argument order differs from requestList: page size 20 comes before the page index
		// here, followed by the reshaped anchor date and the access token.
		this.requestor.requestCollectList(type, 20, this.pageCount, lastDate,
				AppState.accessToken);
		this.requestor.setCollectListListener(new RefreshCallback(this, type));
	}

	/**
	 * 重新加载收藏的健康资讯内容
	 * 
	 * @param tag
	 *            :传给回调的标记
	 * @param type
	 *            :类型
	 */
	public final void reloadCollectType(int tag, int type) {
		// Requests page 0 with no anchor date and the access token; unlike loadCollectList it
		// leaves AppState.heightCount untouched.
		if (type == 1) {
			AppState.alarmList = AppState.reminderList;
		} else if (type == 2) {
			AppState.alarmList = AppState.dietList;
		} else if (type == 3) {
			AppState.alarmList = AppState.exerciseList;
		} else if (type == 4) {
			AppState.alarmList = AppState.medicationList;
		}

		this.requestor.requestCollectList(type, 20, 0, (String) null,
				AppState.accessToken);
		this.requestor.setCollectListListener(new AltSyncListCallback(this,
				tag, type));
	}

	/**
	 * The request id comes from the item's collectId, not its idStr, passed through the same
	 * parser and int cast as in fetchDetail.
	 */
	public final void removeCollect(int position, HealthCollect item) {
		int encodedId = (int) this.encoder.convert(item.getCollectId());
		this.requestor.requestDeleteCollect(encodedId);
		this.requestor.setDeleteListener(new ListItemCallback(this, item, position));
	}

	/**
	 * 更新数据库中的健康资讯条目
	 * 
	 * @param item
	 *            :准备更新的条目信息
	 */
	public final void updateHealthRow(HealthCollect item) {
		// Unlike syncHealthRecord there is no lookup: the item's record id must already name the
		// row, otherwise the where clause matches nothing and no row changes.
		if (item != null) {
			ScaleApplication.manager.beginTransaction2();
			ScaleApplication.dbHelper.getWritableDatabase().execSQL(
					"update health set idStr=?,ktitle=?,kcontent=?,ndate=?,readTimes=?,ifcollect=?,collectId=?,type=?,imgStr=?,imgUrl=?,shareUrl=?,source=?,author=? where _id=?",
					new Object[] { item.getIdStr(), item.getKtitle(),
							item.getKcontent(), item.getNdate(),
							Integer.valueOf(item.getReadTimes()),
							Integer.valueOf(item.getIfcollect()),
							item.getCollectId(),
							Integer.valueOf(item.getType()),
							item.getImgStr(), item.getImgUrl(),
							item.getShareUrl(), item.getSource(),
							item.getAuthor(), item.getRecordId() });
			ScaleApplication.manager.commitTransaction();
		}
	}

	public final void setCollectTypeCallback(ResultCallback callback) {
		this.collectTypeCallback = callback;
	}

	/**
	 * 将当前资讯列表的最后50条保存到数据库，并通知回调
	 * 
	 * @param type
	 *            :资讯类型
	 */
	public final void saveTypeList(int type) {
		// The remainder of a page is kept for later paging: 45 items leave 5.
		AppState.bpHighCount = AppState.visitList.size() % 20;
		String logMessage = "HealthMoreNumTmp " + AppState.bpHighCount;
		ToastUtil.init();
		List items = AppState.visitList;
		ScaleApplication.manager.beginTransaction2();
		// All rows of this type are deleted and the kept items inserted inside one transaction, so
		// the table is replaced rather than appended to.
		ScaleApplication.dbHelper.getWritableDatabase().execSQL(
				"delete from " + ScaleApplication.healthTableName + " where type=?",
				new Object[] { Integer.valueOf(type) });
		int size = items.size();
		int start = 0;
		// Only the newest 50 items are written: with 73 items start is 23 and indexes 23 to 72 are
		// stored; 50 or fewer items are all written.
		if (items.size() > 50) {
			start = size - 50;
		}

		for (int index = start; index < size; ++index) {
			HealthCollect item = (HealthCollect) items.get(index);
			ScaleApplication.dbHelper.getWritableDatabase().execSQL(
					"insert into health (idStr,ktitle,kcontent,ndate,readTimes,ifcollect,collectId,type,imgStr,imgUrl,shareUrl,source,author) values(?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] { item.getIdStr(), item.getKtitle(),
							item.getKcontent(), item.getNdate(),
							Integer.valueOf(item.getReadTimes()),
							Integer.valueOf(item.getIfcollect()),
							item.getCollectId(),
							Integer.valueOf(item.getType()),
							item.getImgStr(), item.getImgUrl(),
							item.getShareUrl(), item.getSource(),
							item.getAuthor() });
		}

		ScaleApplication.manager.commitTransaction();
		// Records the full in-memory list size, not the number of rows written, which is at most
		// 50.
		AppState.dataSyncState = items.size();
		// Copies the working slot and its remainder back to the per-type list and counter that
		// loadTypeList reads on the next page request.
		if (type == 1) {
			AppState.bpLowCount = AppState.bpHighCount;
			AppState.symptomList = AppState.visitList;
		} else if (type == 2) {
			AppState.bsHighCount = AppState.bpHighCount;
			AppState.noteList = AppState.visitList;
		} else if (type == 3) {
			AppState.bsLowCount = AppState.bpHighCount;
			AppState.planList = AppState.visitList;
		} else if (type == 4) {
			AppState.tempCount = AppState.bpHighCount;
			AppState.taskList = AppState.visitList;
		}

		// Both load callbacks are notified with 1 and cleared, so each fires only once per
		// registration.
		if (this.typeLoadCallback != null) {
			this.typeLoadCallback.onResult(1);
			this.typeLoadCallback = null;
		}

		if (this.typeMoreCallback != null) {
			this.typeMoreCallback.onLoadResult(1);
			this.typeMoreCallback = null;
		}

	}

	/**
	 * 将健康资讯保存到本地收藏（若尚未存在）
	 * 
	 * @param item
	 *            :准备保存的条目信息
	 */
	public final void saveCollect(HealthCollect item) {
		// A null item does nothing; an id already present in the favourites table is not inserted
		// again.
		if (item != null) {
			ScaleApplication.manager.beginTransaction2();
			if (this.collectDao.findHealthCollect(item.getIdStr()) == null) {
				this.collectDao.insertHealthCollect(item);
			}

			ScaleApplication.manager.commitTransaction();
		}
	}

	/**
	 * 将当前收藏列表的最后50条保存到数据库，并通知回调
	 * 
	 * @param type
	 *            :资讯类型
	 */
	public final void saveCollectTypeList(int type) {
		// Mirrors saveTypeList for favourites: 45 items leave a remainder of 5 and only the last
		// 50 items are written through collectDao.
		AppState.heightCount = AppState.alarmList.size() % 20;
		String logMessage = "HealthCollectMoreNumTmp "
				+ AppState.heightCount;
		ToastUtil.init();
		List items = AppState.alarmList;
		ScaleApplication.manager.beginTransaction2();
		ScaleApplication.dbHelper.getWritableDatabase().execSQL(
				"delete from " + ScaleApplication.healthCollectTableName + " where type=?",
				new Object[] { Integer.valueOf(type) });
		int size = items.size();
		int start = 0;
		if (size > 50) {
			start = size - 50;
		}

		for (int index = start; index < size; ++index) {
			this.collectDao.insertHealthCollect((HealthCollect) items.get(index));
		}

		ScaleApplication.manager.commitTransaction();
		// Records the full favourite list size, not the number of rows written.
		AppState.elapsedMinutes = items.size();
		if (type == 1) {
			AppState.weightCount = AppState.heightCount;
			AppState.reminderList = AppState.alarmList;
		} else if (type == 2) {
			AppState.timerCount = AppState.heightCount;
			AppState.dietList = AppState.alarmList;
		} else if (type == 3) {
			AppState.pairCount = AppState.heightCount;
			AppState.exerciseList = AppState.alarmList;
		} else if (type == 4) {
			// Type 4 stores its remainder in this class's static field instead of an AppState
			// counter.
			medicationCount = AppState.heightCount;
			AppState.medicationList = AppState.alarmList;
		}

		// Both callbacks get 1 and are cleared so each fires once per registration.
		if (this.collectTypeCallback != null) {
			this.collectTypeCallback.onResult(1);
			this.collectTypeCallback = null;
		}

		if (this.collectMoreCallback != null) {
			this.collectMoreCallback.onLoadResult(1);
			this.collectMoreCallback = null;
		}

	}

	/**
	 * Reads every stored row and keeps only those whose type matches. A non-empty table with no
	 * rows of this type leaves an empty list, while an empty table sets the list to null, which
	 * makes the paging methods throw until it is reloaded. AppState.dataSyncState receives the row
	 * count across all types.
	 */
	public final void loadTypeFromDb(int type) {
		List emptyList = new ArrayList();
		List stored = this.healthDao.listCollects();
		if (stored.size() > 0) {
			AppState.dataSyncState = stored.size();
			if (type == 1) {
				AppState.symptomList = new ArrayList();
				AppState.symptomList.clear();
			} else if (type == 2) {
				AppState.noteList = new ArrayList();
				AppState.noteList.clear();
			} else if (type == 3) {
				AppState.planList = new ArrayList();
				AppState.planList.clear();
			} else if (type == 4) {
				AppState.taskList = new ArrayList();
				AppState.taskList.clear();
			}

			// A type outside 1 to 4 replaces no list and adds nothing, though dataSyncState is
			// still updated.
			for (int index = 0; index < stored.size(); ++index) {
				if (type == 1 && ((HealthCollect) stored.get(index)).getType() == 1) {
					AppState.symptomList.add((HealthCollect) stored.get(index));
				} else if (type == 2 && ((HealthCollect) stored.get(index)).getType() == 2) {
					AppState.noteList.add((HealthCollect) stored.get(index));
				} else if (type == 3 && ((HealthCollect) stored.get(index)).getType() == 3) {
					AppState.planList.add((HealthCollect) stored.get(index));
				} else if (type == 4 && ((HealthCollect) stored.get(index)).getType() == 4) {
					AppState.taskList.add((HealthCollect) stored.get(index));
				}
			}
		} else {
			AppState.dataSyncState = 0;
			if (type == 1) {
				AppState.symptomList = null;
			} else if (type == 2) {
				AppState.noteList = null;
			} else if (type == 3) {
				AppState.planList = null;
			} else if (type == 4) {
				AppState.taskList = null;
			}
		}
	}

	/**
	 * Mirrors loadTypeFromDb for the favourites table, writing the total row count of all types to
	 * AppState.elapsedMinutes and setting the favourite list to null when the table is empty.
	 */
	public final void loadCollectFromDb(int type) {
		List emptyList = new ArrayList();
		List stored = this.collectDao.listHealthCollects();
		if (stored.size() > 0) {
			AppState.elapsedMinutes = stored.size();
			if (type == 1) {
				AppState.reminderList = new ArrayList();
				AppState.reminderList.clear();
			} else if (type == 2) {
				AppState.dietList = new ArrayList();
				AppState.dietList.clear();
			} else if (type == 3) {
				AppState.exerciseList = new ArrayList();
				AppState.exerciseList.clear();
			} else if (type == 4) {
				AppState.medicationList = new ArrayList();
				AppState.medicationList.clear();
			}

			for (int index = 0; index < stored.size(); ++index) {
				if (type == 1 && ((HealthCollect) stored.get(index)).getType() == 1) {
					AppState.reminderList.add((HealthCollect) stored.get(index));
				} else if (type == 2 && ((HealthCollect) stored.get(index)).getType() == 2) {
					AppState.dietList.add((HealthCollect) stored.get(index));
				} else if (type == 3 && ((HealthCollect) stored.get(index)).getType() == 3) {
					AppState.exerciseList.add((HealthCollect) stored.get(index));
				} else if (type == 4 && ((HealthCollect) stored.get(index)).getType() == 4) {
					AppState.medicationList.add((HealthCollect) stored.get(index));
				}
			}
		} else {
			AppState.elapsedMinutes = 0;
			if (type == 1) {
				AppState.reminderList = null;
			} else if (type == 2) {
				AppState.dietList = null;
			} else if (type == 3) {
				AppState.exerciseList = null;
			} else if (type == 4) {
				AppState.medicationList = null;
			}
		}
	}
}
