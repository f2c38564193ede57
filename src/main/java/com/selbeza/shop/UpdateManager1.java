/*
 * Offers an app update in a dialog and, once the user accepts, downloads the install package
 * through the system DownloadManager, then opens the package installer when that download
 * finishes. showDialog builds the prompt and hands off to download. download enqueues the request
 * and registers a one-shot receiver on the application context, matched by the download id. When
 * force is true the prompt cannot be dismissed without updating, and a non-cancelable progress
 * dialog covers the activity until the receiver fires. Otherwise only a toast is shown and the
 * user keeps working.
 */
package com.selbeza.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.selbeza.shop.net.NetContants;

/**
 * 版本更新：提示有新版本，确认后用系统下载管理器下载安装包，下载完成后打开安装界面。
 * 强制更新时对话框不能取消，下载过程中显示不可取消的进度框。
 */
public class UpdateManager1 {

    /**
     * 安装包在服务器上的路径
     */
    private static final String APK_PATH = "/laibaoShop.apk";
    /**
     * Set on both the download request and the install intent so the system routes the file to the
     * package installer.
     */
    private static final String APK_MIME = "application/vnd.android.package-archive";

    public static void showDialog(final Activity context, String message, final String verName,
                                  final String verCode, final boolean force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("发现新版本 " + verName);
        builder.setMessage(message);
        // Forced updates make the dialog non-cancelable, so back and outside taps do nothing, and
        // no negative button is added below. The only way out is "update now".
        builder.setCancelable(!force);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                download(context, verName, verCode, force);
            }
        });
        if (!force) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.show();
    }

    private static void download(final Activity context, String verName, String verCode, boolean force) {
        // The application context backs the service, the receiver and the install intent, because
        // the receiver keeps running after the dialog's activity may be gone.
        final Context appContext = context.getApplicationContext();
        final DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(NetContants.HOST_URL + APK_PATH));
        request.setTitle(context.getString(R.string.app_name));
        request.setDescription("正在下载新版本 " + verName);
        request.setMimeType(APK_MIME);
        // The file goes into the app's own external downloads folder under a name carrying
        // verCode. For example, verCode "12" gives laibaoShop_12.apk, so different versions get
        // different file names.
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS,
                "laibaoShop_" + verCode + ".apk");
        // The returned id is captured by the receiver below and is how it picks out this download
        // from any others.
        final long downloadId = manager.enqueue(request);

        final ProgressDialog progressDialog;
        if (force) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在下载新版本，请稍候...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog = null;
            Toast.makeText(appContext, "正在后台下载新版本", Toast.LENGTH_SHORT).show();
        }

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE is broadcast for every finished download. Events for
                // other ids are ignored and leave the receiver registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregisters on the first matching event, so the install step runs at most once
                // per download.
                appContext.unregisterReceiver(this);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null Uri means no downloaded file is available, so a failure toast is shown
                // instead of the installer.
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                if (apk == null) {
                    Toast.makeText(appContext, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, APK_MIME);
                // NEW_TASK is required because the activity is started from a non-activity
                // context. The read grant lets the installer open the content Uri.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                appContext.startActivity(install);
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // On API 33 and above registerReceiver needs an export flag, and older releases use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }
}
