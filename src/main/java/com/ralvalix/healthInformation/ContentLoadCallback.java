/*
 * Renders the current detail item once its load request finishes. It builds an HTML page from the
 * item's title, source, read count, date and body, writes it to health.htm and points the WebView
 * at that file. It then schedules ScrollCheckRunnable to decide on the scroll hint, and starts the
 * image download with a DetailedInfoHelper callback. Every lookup uses dataList.size() - 1 -
 * index, the same reversed position the list screen uses.
 */
package com.ralvalix.healthInformation;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.HealthCollect;

import java.io.IOException;

final class ContentLoadCallback implements ActionCallback {

	final DetailedInfo info;

	ContentLoadCallback(DetailedInfo detailedInfo) {
		this.info = detailedInfo;
	}

	/**
	 * Null becomes the text null before encoding; encoding keeps titles and sources from being
	 * read as markup.
	 */
	private static String escapeText(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	@Override
	public final void execute() {
		// Hides the progress bar that showCurrentItem made visible.
		info.progressBar.setVisibility(View.GONE);
		try {
			String logText = "DataList.size()-1-index "
					+ (info.dataList.size() - 1 - info.index);
			ToastUtil.init();
			String content = ((HealthCollect) info.dataList
					.get(info.dataList.size() - 1 - info.index))
					.getKcontent();

			if (content != null) {
				info.emptyView.setVisibility(View.GONE);
				// Rewrites relative image paths to absolute ones so they load from the local file;
				// the body is not escaped, since it is HTML.
				String body = content.replace("src=\"/upfiles/",
						"src=\"http://info.example/upfiles/");
				StringBuilder html = new StringBuilder(
						"<h3 style=\"text-align:center;\">");
				// Header order: centered title, then the source cut before its URL, the read count
				// and the date, then a rule, then the body.
				StringBuilder stringBuilder = new StringBuilder(
						html.append(
								escapeText(((HealthCollect) info.dataList.get(
										info.dataList.size() - 1 - info.index))
										.getKtitle()))
								.append("</h3>")
								.append("<p style=\"text-align:left;\"><span>来源：")
								.append(escapeText(DetailedInfo
										.trimSourceText(((HealthCollect) info.dataList
												.get(info.dataList.size()
														- 1 - info.index))
												.getSource())))
								.append("</span>&nbsp;&nbsp;")
								.append("<span>浏览：")
								.append(escapeText(((HealthCollect) info.dataList
										.get(info.dataList.size() - 1
												- info.index))
										.getReadTimes())).append("次</span>")
								.append("&nbsp;&nbsp;")
								.append("<span>时间：")
								.append(escapeText(((HealthCollect) info.dataList.get(
										info.dataList.size() - 1 - info.index))
										.getNdate())).append("</span></p>")
								.append("<hr />").append(body));

				com.ralvalix.jkezt.utils.FileUtils.writeFile(info.context, "health.htm", "<html><body>" + stringBuilder.toString()
						+ "</body></html>");

			} else {
				com.ralvalix.jkezt.utils.FileUtils.writeFile(info.context, "health.htm", "<html><body></body></html>");
				info.emptyView.setVisibility(View.VISIBLE);
			}
		} catch (IOException iOException) {
			// A failed write is only printed; the WebView below still loads whatever health.htm
			// holds.
			iOException.printStackTrace();
		}

		WebSettings webSettings;
		try {
			webSettings = info.webView.getSettings();
			webSettings.setDefaultTextEncodingName("utf-8");
			// Loads the file from the app's files directory under the same name written above.
			info.webView.loadUrl("file://" + info.context.getFilesDir() + "/health.htm");
		} catch (Exception e) {
			e.printStackTrace();
		}
		info.webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		info.webView.getSettings().setSupportZoom(true);
		info.webView.getSettings().setBuiltInZoomControls(true);
		// Waits 500 ms so the page has a content height before the scroll check.
		new Handler().postDelayed(new ScrollCheckRunnable(this), 500L);

		String imgUrl = ((HealthCollect) info.dataList.get(info.dataList.size()
				- 1 - info.index)).getImgUrl();
		String idStr = ((HealthCollect) info.dataList.get(info.dataList.size()
				- 1 - info.index)).getIdStr();
		String imgPath = com.ralvalix.jkezt.utils.NumberUtils.formatPath(imgUrl);

		// Sends type, item id, formatted image path and the screen's collect flag.
		AppState.currentUser.startDownload(info.type, idStr, imgPath, info.collectFlag);
		AppState.currentUser.setUpdateCallback(new DetailedInfoHelper(info));
	}
}
