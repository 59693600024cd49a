package cn.taltelix.scanner.ui.orc;

import android.app.Application;
import android.util.Log;

import cn.taltelix.scanner.bean.OrcResult;

import lib.scan.core.net.OrcClient;

import com.blankj.utilcode.util.d0;
import com.blankj.utilcode.util.j_2;
import com.blankj.utilcode.util.u;
import com.fensario.baselibrary.base.BaseViewModel;
import com.fensario.baselibrary.base.SingleLiveEvent;

import h.a0.c.a_2;
import h.l;
import h.s;
import h.x.d_2;
import h.x.k.a.h_2;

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
    public Object recognizeFiles(ArrayList<File> files, d_2<? super HashMap<String,String>> continuation) {
        kotlinx.coroutines.i_2 cancellableContinuationImpl=new kotlinx.coroutines.i_2<>(h.x.j.b.b(continuation),1);
        final HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("app-key", "YOUR_OCR_APP_KEY");
        headers.put("app-secret", "YOUR_OCR_APP_SECRET");
        Map<String,String> results=new HashMap<>();
        for (File it:files){
            OrcResult orcResult = OrcClient.Companion.getInstance().uploadFile("https://ocr-api.ccint.com/cci_ai/service/v1/text_recog_coordinate",it, headers, OrcResult.class);
            if (orcResult!=null && orcResult.getCode() == 200){
                results.put(it.getAbsolutePath(),orcResult.getResult().getWhole_text());
            }else{
                results.put(it.getAbsolutePath(),"");
            }
            Log.d(TAG,"RequestORC:"+results.get(it.getAbsolutePath()));
        }
        l.a_2 r = l.a;
        l.a(results);
        cancellableContinuationImpl.b(results);
        Object result = cancellableContinuationImpl.q();
        if(result == h.x.j.b.c()){
            h_2.c(continuation);
        }
        return result;
    }

    public SingleLiveEvent<String> getResultLiveData() {
        return resultLiveData;
    }

    private SingleLiveEvent<String> resultLiveData = new SingleLiveEvent<>();
    public void exportToWord(String data) {
        try {
            SingleLiveEvent<String> singleLiveEvent = getEvents().getShowDialogEvent();
            if (singleLiveEvent!=null){
                singleLiveEvent.emit();
            }
            h.w.a_2.b(true, false,null, null, 0, new a_2<s>() {
                @Override
                public s invoke() {
                    try {
                        File dir = getApplication().getExternalFilesDir("");
                        if (dir != null) {
                            String fileName="word_"+d0.b(d0.c("yyyy-MM-dd HH:mm"));
                            String wordPath = dir.getPath()+ File.separator + "文档转换结果" + File.separator+ fileName +".doc";
                            j_2.d(wordPath);
                            File wordModel = new File(dir.getPath() + File.separator + "Word_template.doc");
                            if (!wordModel.exists())
                                u.a("model.doc", wordModel.getPath());
                            FileInputStream inputStream = new FileInputStream(wordModel);
                            HWPFDocument doc = new HWPFDocument(inputStream);
                            Range range = doc.getRange();
                            range.insertBefore(data);
                            FileOutputStream output = new FileOutputStream(wordPath);
                            doc.write(output);
                            inputStream.close();
                            output.close();
                            resultLiveData.postValue(wordPath);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    return s.a;
                }
            }, 30, null);
        }catch (Exception e){
            e.printStackTrace();
            resultLiveData.postValue("");

        }
    }
}
