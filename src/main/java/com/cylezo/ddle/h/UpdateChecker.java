/*
 * Checks a server for a newer app version and, if one exists, drives the update. checkAndUpdate
 * fetches and parses the version info and shows a prompt whose confirm listener calls
 * startDownload; DownloadThread then fills downloadDir and progress and posts messages to
 * UpdateHandler, which moves the progress bar and finally calls installApk. The package-private
 * fields are the state shared with those helper classes.
 */
package com.cylezo.ddle.h;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import ren.android.ddle.R;

public class UpdateChecker {
	/** Where the version is checked (a setting: tests and the start point it at the stand-in). */
	public static String checkUrl = "http://www.vendor.example/home1/api/do.php?mod=checkupdate";
	private Context context;

	/**
	 * Parsed server reply; the code reads its version, msg, url and name keys.
	 */
	HashMap versionInfo;
	int progress;
	Dialog progressDialog;
	ProgressBar progressBar;
	Handler handler;
	String downloadDir;
	boolean cancelled = false;

	public UpdateChecker(Context context) {
		this.context = context;

	}

	public void checkAndUpdate() {
		if (hasNewVersion()) {
			// Looper.prepare gives the calling thread a message queue so UpdateHandler can attach
			// to it, throwing if the thread already has one; Looper.loop then blocks this call
			// while it handles the progress and install messages.
			Looper.prepare();
			handler = new UpdateHandler(this);
			showUpdateDialog();
			Looper.loop();
		}

	}

	private boolean hasNewVersion() {
		// Network I/O happens on the calling thread. Returns true only when the server's version
		// number is greater than the installed versionCode; e.g. "12" against 11 is newer, while
		// an IOException or a missing version gives false.
		int versionCode = getVersionCode(context);
		VersionParser versionParser = new VersionParser();
		try {
			URLConnection connection = openConnection(checkUrl);
			InputStream versionInputStream = connection.getInputStream();

			try {
				versionInfo = versionParser.parse(versionInputStream);
			} catch (Exception e) {
				e.printStackTrace();
			}
			versionInputStream.close();

			if (versionInfo != null && versionInfo.get("version") != null) {
				if (Integer.valueOf((String) versionInfo.get("version")) > versionCode)
					return true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns null when the URL is malformed or the connection can't be opened.
	 */
	public URLConnection openConnection(String urlStr) {
		URLConnection urlConnection = null;
		URL url;
		try {
			url = new URL(urlStr);
			urlConnection = url.openConnection();
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}

		return urlConnection;
	}

	private int getVersionCode(Context ctx) {
		// Stays 0 if the fixed package name isn't installed, so any positive server version then
		// counts as newer.
		int version = 0;
		try {
			PackageInfo packInfo = ctx.getPackageManager().getPackageInfo(
					"ren.android.ddle", 0);
			version = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	private void showUpdateDialog() {
		// 从最新的版本文件中读取更新信息
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 通过LayoutInflater获得布局
		Dialog dialog = new Dialog(context, R.style.Dialog);
		View layout = inflater.inflate(R.layout.z_gengxintishi, null);

		dialog.addContentView(layout,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView message = (TextView) layout.findViewById(R.id.message);
		message.setText((CharSequence) versionInfo.get("msg"));
		layout.findViewById(R.id.positiveButton).setOnClickListener(
				new UpdateConfirmListener(this, dialog));
		layout.findViewById(R.id.negativeButton).setOnClickListener(
				new UpdateCancelListener(this, dialog));
		layout.findViewById(R.id.rl_off).setOnClickListener(
				new UpdateDismissListener(this, dialog));
		dialog.setContentView(layout);
		dialog.show();
	}

	@SuppressLint("NewApi")
	final void startDownload() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Kept in a field because DownloadThread dismisses it when it ends.
		progressDialog = new Dialog(context, R.style.Dialog);
		View layout = inflater.inflate(R.layout.softupdate_progress, null);
		progressBar = (ProgressBar) layout.findViewById(R.id.update_progress);
		progressDialog.setContentView(layout);
		progressDialog.show();

		startDownloadThread();
	}

	private void startDownloadThread() {
		new DownloadThread(this).start();
	}

	final void installApk() {
		File apkFile = new File(downloadDir, (String) versionInfo.get("name"));
		// If the file is missing, for example because storage wasn't mounted, nothing happens.
		if (!apkFile.exists()) {
			return;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A file URI with the package-archive type hands the APK to the system installer.
		intent.setDataAndType(
				Uri.parse("file://" + apkFile.toString()),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

}
