/*
 * Runs two independent jobs that report only through LiveData, using an empty string for every
 * failure. uploadAndConvert sends the table photos in one multipart POST with an AES-encrypted
 * JSON envelope and copies the common header fields onto the request. On reply it decrypts and
 * parses the body and posts the web page address when the reply code is right. saveExcelFromBase64
 * turns a base64 data URL into an .xls file under the app's external files directory and posts its
 * path.
 */
package cn.taltelix.scanner.ui.orc;

import android.app.Application;
import android.util.Base64;

import androidx.lifecycle.MutableLiveData;

import app.net.HttpClient;

import cn.taltelix.scanner.bean.ExcelResData;
import cn.taltelix.scanner.bean.request.BaseHeader;
import cn.taltelix.scanner.bean.request.BaseRequestData;
import cn.taltelix.scanner.bean.result.BaseResp;
import cn.taltelix.scanner.util.AesUtil;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fensario.baselibrary.base.BaseViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 拍照识别成excel的viewModel
 */
public final class ExcelORCViewModel extends BaseViewModel {
    private final MutableLiveData<String> weburlLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> downloadPathLiveData = new MutableLiveData<>();

    public ExcelORCViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<String> getWeburlLiveData() {
        return weburlLiveData;
    }

    public MutableLiveData<String> getDownloadPathLiveData() {
        return downloadPathLiveData;
    }

    //上传表格图片，服务端识别后返回展示表格的网页地址；失败时为""
    public void uploadAndConvert(String devcode, ArrayList<File> files) {
        getEvents().getStringEvent().emit();
        Gson gson = new Gson();
        BaseRequestData hdata = new BaseRequestData();
        hdata.setDevcode(devcode);
        Map<String, Object> params = new HashMap<>();
        params.put("_hdata", hdata);
        // _hdata carries only the device code and _ddata is left empty; the map becomes JSON, is
        // encrypted and is sent as the form field data.
        params.put("_ddata", "");
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("data", AesUtil.encrypt(gson.toJson(params)));
        for (File file : files) {
            // Each photo is its own part named file, labelled image/jpeg whatever its real format.
            body.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get("image/jpeg")));
        }
        Request.Builder request = new Request.Builder().url("https://api.server.example/api/orc/excel").post(body.build());
        // A JSON round trip turns BaseHeader into a string map, so each serialized field becomes
        // one request header.
        Map<String, String> header = gson.fromJson(gson.toJson(new BaseHeader()), new TypeToken<HashMap<String, String>>() {}.getType());
        for (Map.Entry<String, String> entry : header.entrySet()) {
            request.header(entry.getKey(), entry.getValue());
        }
        // Callbacks arrive on a background thread, which is why every result goes out through
        // postValue.
        HttpClient.Companion.getInstance().getClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                weburlLiveData.postValue("");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The reply is encrypted text and is decrypted before parsing; any failure in
                    // reading, decrypting or parsing ends in the catch below.
                    BaseResp<ExcelResData> resp = gson.fromJson(AesUtil.decrypt(response.body().string()),
                            new TypeToken<BaseResp<ExcelResData>>() {}.getType());
                    // Only a right code yields the address; any other code posts an empty string,
                    // just as a network failure does.
                    weburlLiveData.postValue(resp.isRightCodeResponse() ? ((ExcelResData) resp.get_ddata().getData()).getWeburl() : "");
                } catch (Exception e) {
                    e.printStackTrace();
                    weburlLiveData.postValue("");
                } finally {
                    response.close();
                }
            }
        });
    }

    //网页下载的data:URL(base64)写成文件，存到文档转换结果目录
    public void saveExcelFromBase64(String url, String mimetype) {
        try {
            // getExternalFilesDir returns null when shared storage is unavailable; the exception
            // that follows is caught and reported as an empty path.
            File dir = getApplication().getExternalFilesDir("");
            String fileName = "excel_" + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")) + ".xls";
            String excelPath = dir.getPath() + File.separator + "文档转换结果" + File.separator + fileName;
            // Only the text after the first comma is decoded, which drops the data:...;base64
            // prefix; with no comma, indexOf gives -1 and the whole string is decoded.
            byte[] data = Base64.decode(url.substring(url.indexOf(',') + 1), Base64.DEFAULT);
            // createOrExistsFile also creates any missing parent folders; the bytes are written
            // only if that succeeds.
            boolean saved = FileUtils.createOrExistsFile(excelPath) && FileIOUtils.writeFileFromBytesByStream(excelPath, data);
            downloadPathLiveData.postValue(saved ? excelPath : "");
        } catch (Exception e) {
            e.printStackTrace();
            downloadPathLiveData.postValue("");
        }
    }
}
