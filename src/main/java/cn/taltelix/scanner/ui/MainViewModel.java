/*
 * Backs the main screen with bindable commands and data loading. The four scan commands all go
 * through openCameraFunction, which asks for the camera permission and, only when it is granted,
 * posts a CameraActivity start carrying a mode key. The login and file search commands post their
 * activity starts directly. loadFileSearchResults builds the saved-scan list from app-specific
 * external storage and returns it without suspending. restoreUserInfo publishes cached user data
 * to the userInfo event before asking the manager to refresh it.
 */
package cn.taltelix.scanner.ui;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.bean.FileSearchResult;
import cn.taltelix.scanner.bean.request.UserInfoData;
import cn.taltelix.scanner.ui.camera.CameraActivity;
import cn.taltelix.scanner.ui.file.FileSearchActivity;
import cn.taltelix.scanner.ui.user.LoginActivity;
import cn.taltelix.scanner.util.UserInfoManager;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fensario.baselibrary.base.BaseViewModel;
import com.fensario.baselibrary.base.SingleLiveEvent;
import com.fensario.baselibrary.base.callback.Action;
import com.fensario.baselibrary.base.callback.ConditionalAction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public final class MainViewModel extends BaseViewModel  {

    /**
     * Written only by restoreUserInfo, and only when a cached UserInfoData exists.
     */
    private final SingleLiveEvent<UserInfoData> userInfo = new SingleLiveEvent<>();

    /**
     * Shared by the four scan commands, which differ only in the functionName they pass; it
     * reaches CameraActivity as the "function_name" extra. A denied permission is ignored and
     * nothing opens.
     */
    private void openCameraFunction(String functionName){
        PermissionUtils permission = PermissionUtils.permission("CAMERA");
        permission.callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                Bundle bundle = new Bundle();
                bundle.putString("function_name", functionName);
                postStartActivity(CameraActivity.class, bundle);
            }

            @Override
            public void onDenied() {
            }
        });
        // The callback is attached before request(), so the grant result already has a listener
        // when it arrives.
        permission.request();
    }

    /**
     *  卡证识别
     */
    private ConditionalAction<Boolean> cardCommand = new ConditionalAction<Boolean>(
            new Action() {
                @Override
                public void call() {
                    openCameraFunction("function_card");
                }
            });

    public ConditionalAction<Boolean> getCardCommand() {
        return cardCommand;
    }

    /**
     * 文本识别
     */
    private ConditionalAction<Boolean> textCommand = new ConditionalAction<Boolean>(
            new Action() {
                @Override
                public void call() {
                    openCameraFunction("function_text");
                }
            });

    public ConditionalAction<Boolean> getTextCommand() {
        return textCommand;
    }

    /**
     * 拍图识别
     */
    private ConditionalAction<Boolean> pictureCommand = new ConditionalAction<Boolean>(
            new Action() {
                @Override
                public void call() {
                    openCameraFunction("function_picture");
                }
            });

    public ConditionalAction<Boolean> getPictureCommand() {
        return pictureCommand;
    }

    /**
     * 文档
     */
    private ConditionalAction<Boolean> excelCommand = new ConditionalAction<Boolean>(
            new Action() {
                @Override
                public void call() {
                    openCameraFunction("function_excel");
                }
            });

    public ConditionalAction<Boolean> getExcelCommand() {
        return excelCommand;
    }

    /**
     * 登录
     */
    private ConditionalAction<Boolean> loginCommand = new ConditionalAction<Boolean>(
            new Action() {
                @Override
                public void call() {
                    // Unlike the scan commands, login and file search open with no permission
                    // check and an empty Bundle.
                    postStartActivity(LoginActivity.class, new Bundle());
                }
            });

    public ConditionalAction<Boolean> getLoginCommand() {
        return loginCommand;
    }

    public MainViewModel(Application application) {
        super(application);
    }

    /**
     * 文件搜索
     */
    private ConditionalAction<Boolean> fileSearchCommand = new ConditionalAction<Boolean>(
            new Action() {
                @Override
                public void call() {
                    postStartActivity(FileSearchActivity.class, new Bundle());
                }
            });

    public ConditionalAction<Boolean> getFileSearchCommand() {
        return fileSearchCommand;
    }

    /**
     * Returns, without suspending, the saved-scan folders newest first, led by an entry for the
     * conversion-results folder when that folder exists. Each subfolder of local_file with at
     * least one entry gives one result: its path, a cover decoded from its first entry, its name,
     * its last-modified minute and its entry count as a string. If external storage is
     * unavailable, the list comes back empty.
     */
    public final Object loadFileSearchResults(Continuation<? super ArrayList<FileSearchResult>> continuation) {
        SafeContinuation safeCont = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        File fileDir = getApplication().getExternalFilesDir("");
        ArrayList<FileSearchResult> results = new ArrayList<>();
        if( fileDir != null ) {
            String localFilePath = fileDir.getPath() + File.separator + "local_file";
            // listFiles returns null when local_file is missing or is not a directory, so the loop
            // is skipped instead of throwing.
            File[] files = new File(localFilePath).listFiles();
            if( files != null ) {
                for (File folder : files) {
                    File[] pages = folder.listFiles();
                    // Plain files and empty folders inside local_file give null or empty arrays
                    // and are left out.
                    if( pages != null && pages.length != 0 ) {
                        String path = folder.getPath();
                        // The cover is whichever entry listFiles returns first, and the File API
                        // guarantees no order. The image is decoded at full size.
                        Bitmap coverBitmap = BitmapFactory.decodeFile(pages[0].getPath());
                        String name = folder.getName();
                        String time = TimeUtils.date2String(new Date(folder.lastModified()), "yyyy-MM-dd HH:mm");
                        String pageCount = String.valueOf(pages.length);
                        results.add(new FileSearchResult(path, coverBitmap, name, time, pageCount));
                    }
                }
            }
            // The sort runs before the conversion-results entry is inserted, so that entry stays
            // first whatever its time. The zero-padded time strings compare in the same order as
            // the times they encode, down to the minute. ArrayList.sort is stable, so folders
            // modified in the same minute keep their listing order.
            results.sort(ResultTimeComparator.INSTANCE);
            String excelPath = fileDir.getPath() + File.separator + "文档转换结果";
            File excelFolder = new File(excelPath);
            files = excelFolder.listFiles();
            if (files != null) {
                String excelDirPath = excelFolder.getPath();
                Bitmap folderBitmap = BitmapFactory.decodeResource(getApplication().getResources(), R.drawable.icn_folder);
                String excelTime = TimeUtils.date2String(new Date(excelFolder.lastModified()), "yyyy-MM-dd HH:mm");
                // Counts every entry, files and subfolders alike; an existing but empty folder
                // still appears, with a count of "0".
                String excelFilesCount = String.valueOf(files.length);
                results.add(0, new FileSearchResult(excelDirPath, folderBitmap, "文档转换结果", excelTime, excelFilesCount));
            }
        }
        // Result.success(results)
        safeCont.resumeWith(results);

        // resumeWith has already run, so getOrThrow returns the list itself rather than the
        // suspended marker, and the probe branch is not taken.
        Object r = safeCont.getOrThrow();
        if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }

        return r;
    }

    /**
     * 基本信息
     */
    public final void restoreUserInfo() {
        // Without a cached user, nothing is published and fetchUserInfo is not called.
        UserInfoData data = UserInfoManager.INSTANCE.getUserInfo();
        if (data != null) {
            userInfo.setValue(data);
            UserInfoManager.INSTANCE.fetchUserInfo();
        }
    }
}
