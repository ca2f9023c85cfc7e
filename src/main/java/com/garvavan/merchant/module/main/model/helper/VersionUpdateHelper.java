/*
 * Drives the in-app update flow: showUpdateDialog shows the prompt, and handleInstall either
 * installs an apk already downloaded, downloads at once on Wi-Fi, or asks first on other networks.
 * startDownload streams the package through OkHttp into a ".tmp" file in the external directory.
 * The network callback only posts messages to mHandler, which on success renames the temp file to
 * the final apk, checks it and installs it, and on failure deletes it and reports. isRunning
 * blocks a second download, and isCancelDownload keeps a user cancel from also being reported as a
 * failure. setVersionInfoBean must run before startDownload because it creates the progress dialog
 * both rely on.
 */
package com.garvavan.merchant.module.main.model.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;

import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.NetworkUtil;
import com.garvavan.commonlib.utils.StorageUtils;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.commonlib.utils.ToastUtil;
import com.garvavan.commonlib.utils.handler.WeakHandler;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.module.main.component.widget.UpdateDialog;
import com.garvavan.merchant.module.main.component.widget.VersionDownloadDialog;
import com.garvavan.merchant.module.main.model.bean.VersionBean;
import com.garvavan.merchant.utils.AppUtils;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.download.ProgressHelper;
import com.garvavan.retrofitlib.download.ProgressReponseUIListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新处理
 */

public class VersionUpdateHelper implements VersionDownloadDialog.OnDownloadCancelListener {
    /**
     * 更新下载失败通知
     */
    private static final int HANDLE_UPDATE_FAIL = 0;
    /**
     * 更新下载成功通知
     */
    private static final int HANDLE_UPDATE_SUCCESS = 1;
    /**
     * Must be an AppBaseActivity, because dialogs, toasts and finishing the screen all cast it.
     */
    private Context mContext;
    /**
     * Kept so onDownloadCancel can cancel the request that is in flight.
     */
    private Call mDownloadCall;
    private VersionBean mVersionInfoBean;
    private VersionDownloadDialog mVersionDownloadDialog;
    /**
     * Final apk name; for app name "1.0.5" it becomes "1.0.5.apk". It is set on the first download
     * and reused afterwards.
     */
    private String mNewApkName;
    /**
     * Temporary download name, for example "1.0.5.tmp"; the stream writes here so a partial file
     * never carries the final name.
     */
    private String mNewApkNameTmp;
    /**
     * True from the start of a download until success, failure or cancel resets it; startDownload
     * refuses to begin while it is set.
     */
    private boolean isRunning;
    /**
     * Set by a user cancel so that the failure the cancelled call then reports is ignored.
     */
    private boolean isCancelDownload;

    public VersionUpdateHelper(Context context) {
        mContext = context;
    }

    /**
     * Handles the two outcome messages posted by the download callback, so file moves, dialogs and
     * the install run on this handler rather than on the network callback thread.
     */
    private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case HANDLE_UPDATE_FAIL:
                    //下载失败
                    isRunning = false;
                    // Removes the partial temp file so the next attempt starts clean; onUpdateFail
                    // then finishes the screen when the update is forced.
                    deleteFile(mNewApkNameTmp);
                    mVersionDownloadDialog.dismiss();
                    onUpdateFail(mVersionInfoBean.isForceUpdate());
                    break;
                case HANDLE_UPDATE_SUCCESS:
                    //下载成功
                    //先delete目标文件,再rename
                    deleteFile(mNewApkName);
                    renameFile(mNewApkNameTmp, mNewApkName);
                    // Clears the temp name in case the rename did not take place, so only the
                    // final apk can remain.
                    deleteFile(mNewApkNameTmp);
                    mVersionDownloadDialog.dismiss();
                    // The renamed file is checked by AppUtils.isApkValid against the size string
                    // from the server. An invalid file is deleted and treated as a failure, which
                    // finishes the screen for a forced update.
                    if(!AppUtils.isApkValid(mContext, mVersionInfoBean.getRenewSize(), new File(getDownloadDir(), mNewApkName).getAbsolutePath())){
                        deleteFile(mNewApkName);
                        onUpdateFail(mVersionInfoBean.isForceUpdate());
                    }else {
                        onUpdateSuccess();
                        //启动更新
                        setupApk(mNewApkName);
                    }
                    // Reset only after the install or failure handling, so a startDownload call
                    // made while this work runs is still refused.
                    isRunning = false;
                    break;
            }
            return false;
        }
    });

    /**
     * Stores the version and builds a fresh download dialog for it, with this helper as the
     * dialog's cancel listener; startDownload and the handler both depend on this dialog existing.
     */
    public void setVersionInfoBean(VersionBean versionInfo) {
        mVersionInfoBean = versionInfo;
        mVersionDownloadDialog = new VersionDownloadDialog(mContext, mVersionInfoBean);
        //取消监听
        mVersionDownloadDialog.setCancelListener(this);
    }

    /**
     * Shows the update prompt. The left button finishes the activity only when the update is
     * forced and otherwise does nothing here; the right button runs handleInstall.
     */
    public void showUpdateDialog(VersionBean versionInfo) {
        // Final copy so the anonymous button callback can read it.
        final VersionBean bean = versionInfo;
        mVersionInfoBean = versionInfo;
        UpdateDialog.Builder builder = new UpdateDialog.Builder(mContext)
                .setVersionName(versionInfo.getAppName())
                .setContent(versionInfo.getDepict())
                .setIsForce(versionInfo.isForceUpdate());
        UpdateDialog updateDialog = builder.setCallback(new UpdateDialog.ButtonCallback() {
            @Override
            public void onLeftClick() {
                if (bean.isForceUpdate()) {
                    //强制更新
                    ((AppBaseActivity) mContext).finishCurrentActivity();
                }
            }

            @Override
            public void onRightClick() {
                handleInstall();
            }
        }).build();
        // The context must be an AppBaseActivity, or this cast throws ClassCastException.
        updateDialog.showDialog((AppBaseActivity) mContext);
    }

    /**
     * Picks the install path from the file system and the network type, then removes every other
     * file in the download directory except the expected apk.
     */
    private void handleInstall() {
        // For app name "1.0.5" this looks for "1.0.5.apk"; if it exists, it is installed without
        // downloading.
        if (new File(getDownloadDir(), rename(mVersionInfoBean.getAppName())).exists()) {
            setupApk(rename(mVersionInfoBean.getAppName()));
        } else if (NetworkUtil.isWifiConnected(mContext)) {
            //wifi下直接下载安装包
            setVersionInfoBean(mVersionInfoBean);
            startDownload();
        } else {
            //apk不存在,非wifi环境下,询问是否下载安装新apk
            DialogUtils.commonDialog(mContext)
                    .content(R.string.main_version_update_wifi_title)
                    .negativeText(R.string.common_str_cancel)
                    .positiveText(R.string.common_str_continue)
                    .callback(new CommonDialog.ButtonCallback() {

                        @Override
                        public void onPositive(Dialog dialog) {
                            super.onPositive(dialog);
                            //继续下载
                            setVersionInfoBean(mVersionInfoBean);
                            startDownload();
                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                            if (mVersionInfoBean.isForceUpdate()) {
                                //强制更新
                                ((AppBaseActivity) mContext).finishCurrentActivity();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    })
                    .build()
                    .showDialog((AppBaseActivity) mContext);

        }
        //手动删除非最新安装包的其他文件
        deleteFile(new File(getDownloadDir()), rename(mVersionInfoBean.getAppName()));
    }

    /**
     * Starts an asynchronous download from the renew URL. It returns early with a toast when a
     * download is already running, and it reports a cancel when the URL is empty.
     */
    public void startDownload() {
        if (isRunning) {
            if (mContext != null) {
                //正在更新中,提示用户
                ToastUtil.getInstance().show(mContext, R.string.main_version_update_doing_title);
            }
            return;
        }
        // Cleared before each attempt so a cancel from an earlier run does not hide failures in
        // this one.
        isCancelDownload = false;
        if (StringUtil.isNull(mVersionInfoBean.getRenewUrl())) {
            //没有更新包地址,取消更新
            onUpdateCancel(mVersionInfoBean.isForceUpdate());
            return;
        }
        // Set before any file or network work so a repeated call is rejected at once.
        isRunning = true;
        //初始化全局变量
        if (mNewApkName == null) {
            // Computed only once per helper; later calls reuse these names even if the bean has
            // changed.
            mNewApkName = rename(mVersionInfoBean.getAppName());
            mNewApkNameTmp = mVersionInfoBean.getAppName() + ".tmp";
        }
        //清除旧文件
        deleteFile(mNewApkName);
        deleteFile(mNewApkNameTmp);
        // Under the Android Dialog contract, the back key no longer dismisses the progress dialog
        // while the download runs.
        mVersionDownloadDialog.setCancelable(false);
        mVersionDownloadDialog.show();
        //下载
        mDownloadCall = ProgressHelper.addProgressResponseListener(RetrofitManager.getInstance().getOkHttpClient(), new ProgressReponseUIListener() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                //设置当前进度
                mVersionDownloadDialog.setMaxProgress((int) contentLength);
                mVersionDownloadDialog.setProgress((int) bytesRead);
            }
        }).newCall(new Request.Builder().url(mVersionInfoBean.getRenewUrl()).build());
        //异步下载
        mDownloadCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A cancelled call also ends up here; the flag keeps it from showing a failure on
                // top of the cancel handling.
                if (!isCancelDownload) {
                    //下载失败
                    mHandler.sendEmptyMessageDelayed(HANDLE_UPDATE_FAIL, 1000);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (null == response.body()) {
                    //下载失败
                    mHandler.sendEmptyMessageDelayed(HANDLE_UPDATE_FAIL, 1000);
                    return;
                }
                InputStream is = null;
                // Copies the body into the temp file at most 2048 bytes per read; for example, a
                // 5000-byte body can arrive as 2048, 2048 and 904 bytes before read returns -1.
                byte[] buf = new byte[2048];
                FileOutputStream fos = null;
                File apkFile = new File(getDownloadDir(), mNewApkNameTmp);
                // Success is posted only after the whole stream has been written and flushed, with
                // a one-second delay. Any IOException during the copy posts failure immediately
                // unless the user cancelled.
                try {
                    is = response.body().byteStream();
                    fos = new FileOutputStream(apkFile);
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    //刷新缓冲区
                    fos.flush();
                    //下载成功
                    mHandler.sendEmptyMessageDelayed(HANDLE_UPDATE_SUCCESS, 1000);
                } catch (IOException e) {
                    Logger.e("down load new apk fail, throw an error = [" + e.getMessage() + "]");
                    if (!isCancelDownload) {
                        //下载失败
                        mHandler.sendEmptyMessage(HANDLE_UPDATE_FAIL);
                    }
                } finally {
                    // Each stream is closed in its own try, so a failing close of one still lets
                    // the other close; close errors are only logged.
                    try {
                        if (null != is) {
                            is.close();
                        }
                    } catch (IOException e) {
                        Logger.e("close is after write file, throw an error = [" + e.getMessage() + "]");
                    }
                    try {
                        if (null != fos) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        Logger.e("close fos after write file, throw an error = [" + e.getMessage() + "]");
                    }
                }
            }
        });
    }

    /**
     * Installs the named apk from the download directory; a missing file counts as a failure.
     * Otherwise it reports success and opens the package installer through ACTION_VIEW.
     */
    private void setupApk(String fileName) {
        File file = new File(getDownloadDir(), fileName);
        //apk不存在,更新失败
        if (!file.exists()) {
            Logger.d("the apk file is not exist!");
            onUpdateFail(mVersionInfoBean.isForceUpdate());
            return;
        }
        onUpdateSuccess();
        //安装新版本
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required when an activity is started from a context that may not be an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            // 通过FileProvider授予临时读取权限
            Logger.d("the device system version is over android 7.0 , so try to install by FileProvider !");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(mContext, "com.garvavan.merchant.provider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            Logger.d("the device system version is below android 7.0 , so try to install by old api !");
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
        // Below API 26 the process kills itself right after launching the installer. From API 26
        // on it exits only for a forced update and otherwise keeps running.
        if (Build.VERSION.SDK_INT < 26) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            if (mVersionInfoBean.isForceUpdate()) {
                System.exit(0);
            }
        }
    }

    /**
     * 启动到授权界面
     */
    @RequiresApi(26)
    private void startInstallPermissionSettingActivity() {
        // Opens the system screen where the user allows this app to install unknown apps, an API
        // 26 setting, which is why the method requires that level.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Called when the download dialog is cancelled. It sets the cancel flag first so the cancelled
     * call's failure is ignored, stops the request, and deletes both the temp and final files. It
     * then frees the running flag and reports a cancel, which finishes the screen when the update
     * is forced.
     */
    @Override
    public void onDownloadCancel(boolean isForceUpdate) {
        isCancelDownload = true;
        if (mDownloadCall != null) {
            mDownloadCall.cancel();
        }
        mVersionDownloadDialog.dismiss();
        //取消下载，删除tmp文件
        deleteFile(mNewApkNameTmp);
        deleteFile(mNewApkName);
        isRunning = false;
        onUpdateCancel(isForceUpdate);
    }

    /**
     * Every name-based file helper resolves against StorageUtils' external directory for this
     * context.
     */
    private String getDownloadDir() {
        return StorageUtils.getExternalDirectory(mContext).getAbsolutePath();
    }

    /**
     * 删除文件
     */
    private void deleteFile(String fileName) {
        // The boolean result is ignored, so deleting a file that does not exist just returns
        // false.
        new File(getDownloadDir(), fileName).delete();
    }

    /**
     * 文件重命名
     */
    private void renameFile(String oldName, String newName) {
        // The renameTo result is ignored; a failed rename shows up only when the handler checks
        // the final file.
        new File(getDownloadDir(), oldName).renameTo(new File(getDownloadDir(), newName));
    }

    /**
     * 获取新安装包的名字
     *
     * @param name 版本名字：1.0.5
     */
    private String rename(String name) {
        // For example, "1.0.5" becomes "1.0.5.apk".
        return name + ".apk";
    }

    /**
     * 删除指定文件夹下除新安装包外的所有文件
     *
     * @param fileName 新安装包的名字：1.0.5.apk
     */
    private void deleteFile(File path, String fileName) {
        // Deletes every entry except fileName. With "1.0.5.apk" kept, "1.0.4.apk" and "1.0.5.tmp"
        // are removed, while non-empty subdirectories stay because File.delete fails on them. When
        // the path is not a directory, nothing happens.
        if (path.isDirectory()) {
            String fils[] = path.list();
            if (fils != null && fils.length > 0) {
                for (int i = 0; i < fils.length; i++) {
                    if (!fils[i].equals(fileName)) {
                        new File(path, fils[i]).delete();
                    }
                }
            }
        }
    }

    /**
     * 因为取消下载造成更新失败
     *
     * @param isForceUpdate true:强制更新
     */
    private void onUpdateCancel(boolean isForceUpdate) {
        // Does nothing when no context is held.
        if (null == mContext) {
            return;
        }
        //取消更新
        ((AppBaseActivity) mContext).showToast(R.string.main_version_update_cancel_title);
        if (isForceUpdate) {
            //强制更新
            ((AppBaseActivity) mContext).finishCurrentActivity();
        }
    }

    /**
     * 因为下载错误造成更新失败
     *
     * @param isForceUpdate true:强制更新
     */
    private void onUpdateFail(boolean isForceUpdate) {
        // Same flow as onUpdateCancel but with the failure message; a forced update finishes the
        // screen.
        if (null == mContext) {
            return;
        }
        //更新错误
        ((AppBaseActivity) mContext).showToast(R.string.main_version_update_fail_title);
        if (isForceUpdate) {
            ((AppBaseActivity) mContext).finishCurrentActivity();
        }
    }

    /**
     * 更新完成
     */
    private void onUpdateSuccess() {
        // Shows only a toast and never finishes the screen.
        if (null == mContext) {
            return;
        }
        //更新成功
        ((AppBaseActivity) mContext).showToast(R.string.main_version_update_success_title);
    }

}
