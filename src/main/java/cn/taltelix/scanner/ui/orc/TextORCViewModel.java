/*
 * Runs plain text recognition on captured pages and writes recognized text into a Word .doc file.
 * recognizeFiles uploads each file in turn and resumes its coroutine with a map from absolute path
 * to text. exportToWord fills a copy of a bundled template on a background thread and reports the
 * written path through resultLiveData, or an empty string on any failure.
 */
package cn.taltelix.scanner.ui.orc;

import android.app.Application;
import android.util.Log;

import cn.taltelix.scanner.bean.OrcResult;

import lib.scan.core.net.OrcClient;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fensario.baselibrary.base.BaseViewModel;
import com.fensario.baselibrary.base.SingleLiveEvent;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CancellableContinuationImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.Range;

/**
 * 拍照识别文字的viewModel
 */
public final class TextORCViewModel extends BaseViewModel {
    private static String TAG=TextORCViewModel.class.getSimpleName();

    public TextORCViewModel(Application application) {
        super(application);
    }

    //逐个请求每张图片的文字识别结果
    public Object recognizeFiles(ArrayList<File> files, Continuation<? super HashMap<String,String>> continuation) {
        // A hand-built suspend body: the continuation is resumed with the finished map before
        // getResult is read, so the call returns the map directly instead of suspending.
        CancellableContinuationImpl cancellableContinuationImpl=new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation),1);
        // Request headers shared by every upload in the loop.
        final HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("app-key", "YOUR_OCR_APP_KEY");
        headers.put("app-secret", "YOUR_OCR_APP_SECRET");
        Map<String,String> results=new HashMap<>();
        // Uploads run one after another on the calling thread, each finishing before the next
        // starts, so the total time grows with the page count.
        for (File it:files){
            OrcResult orcResult = OrcClient.Companion.getInstance().uploadFile("https://ocr-api.ccint.com/cci_ai/service/v1/text_recog_coordinate",it, headers, OrcResult.class);
            // Only a non-null response with code 200 counts as success; anything else records "",
            // so every file gets a key. Example: with three files where the second fails, the map
            // has three keys and the middle one maps to "". Two files with the same absolute path
            // share one key, and the later result wins.
            if (orcResult!=null && orcResult.getCode() == 200){
                results.put(it.getAbsolutePath(),orcResult.getResult().getWhole_text());
            }else{
                results.put(it.getAbsolutePath(),"");
            }
            Log.d(TAG,"RequestORC:"+results.get(it.getAbsolutePath()));
        }
        cancellableContinuationImpl.resumeWith(results);
        Object result = cancellableContinuationImpl.getResult();
        if(result == IntrinsicsKt.getCOROUTINE_SUSPENDED()){
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    public SingleLiveEvent<String> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * Carries the exported document path, or "" when export fails; consumers read it through
     * getResultLiveData.
     */
    private SingleLiveEvent<String> resultLiveData = new SingleLiveEvent<>();
    public void exportToWord(String data) {
        try {
            // Emits the shared string event before the work starts, when the base class provides
            // one.
            SingleLiveEvent<String> singleLiveEvent = getEvents().getStringEvent();
            if (singleLiveEvent!=null){
                singleLiveEvent.emit();
            }
            // Starts a new non-daemon thread at once, with the default name; priority 0 leaves the
            // thread's priority unchanged. The file work stays off the caller's thread.
            ThreadsKt.thread(true, false,null, null, 0, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    try {
                        // Null when external storage is unavailable; then "" is posted and nothing
                        // is written.
                        File dir = getApplication().getExternalFilesDir("");
                        if (dir != null) {
                            // The file becomes word_ plus a minute timestamp plus .doc in a
                            // subfolder. Exports in the same minute reuse one path, and
                            // FileOutputStream truncates the earlier file. createOrExistsFile also
                            // creates the missing parent folders.
                            String fileName="word_"+TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"));
                            String wordPath = dir.getPath()+ File.separator + "文档转换结果" + File.separator+ fileName +".doc";
                            FileUtils.createOrExistsFile(wordPath);
                            // The template is copied from the model.doc asset on first use and
                            // reused afterwards. If no template file exists, the FileInputStream
                            // below throws and "" is posted.
                            File wordTemplate = new File(dir.getPath() + File.separator + "Word_template.doc");
                            if (!wordTemplate.exists())
                                ResourceUtils.copyFileFromAssets("model.doc", wordTemplate.getPath());
                            HWPFDocument doc;
                            try (FileInputStream inputStream = new FileInputStream(wordTemplate)) {
                                doc = new HWPFDocument(inputStream);
                            }
                            Range range = doc.getRange();
                            // insertBefore puts the text at the start of the document's range,
                            // ahead of any text the template already holds.
                            range.insertBefore(data);
                            try (FileOutputStream output = new FileOutputStream(wordPath)) {
                                doc.write(output);
                            }
                            // Uses postValue because this code runs on the worker thread.
                            resultLiveData.postValue(wordPath);
                        } else {
                            resultLiveData.postValue("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        resultLiveData.postValue("");
                    }
                    return Unit.INSTANCE;
                }
            });
        }catch (Exception e){
            // This catch covers only the event emit and the thread start; errors inside the thread
            // are handled by the inner catch.
            e.printStackTrace();
            resultLiveData.postValue("");

        }
    }
}
