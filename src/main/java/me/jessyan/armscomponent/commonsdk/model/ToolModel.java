/*
 * Local tool tasks wrapped as cold Observables that emit a single HttpResult with status 1 on
 * success. They parse a bundled province list, compress images with Luban, and upload a file to
 * Qiniu storage. Each task runs only when subscribed, and on the subscribing thread except for the
 * upload callback. Failures arrive through onError with a fixed or library-supplied message.
 * uploadToQiniu needs a token, which CommonModel.getUploadToken can supply, and it sends its
 * request to the zone chosen by uploadConfiguration.
 */
package me.jessyan.armscomponent.commonsdk.model;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;
import me.jessyan.armscomponent.commonsdk.utils.FileUtils;
import okhttp3.HttpUrl;
import top.zibin.luban.Luban;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToolModel extends BaseModel{

    public ToolModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<HttpResult<List<ProvinceEntity>>> loadProvinces(){
        // Reads and parses synchronously on subscribe, so callers should subscribe on a background
        // scheduler.
        return Observable.create(new ObservableOnSubscribe<HttpResult<List<ProvinceEntity>>>() {
            @Override
            public void subscribe(ObservableEmitter<HttpResult<List<ProvinceEntity>>> e) throws Exception {
                HttpResult<List<ProvinceEntity>> result = new HttpResult<>();
                String jsonData = FileUtils.getFileContent("province.json");
                List<ProvinceEntity> provinceList  =  new ArrayList<>();
                try{
                    JSONArray provinceArray = new JSONArray(jsonData);
                    Gson gson = new Gson();
                    // Each array element is turned back into a JSON string and handed to Gson. If
                    // an element is not an object, optJSONObject returns null, the resulting
                    // NullPointerException lands in the catch, and the whole load fails rather
                    // than skipping that element.
                    for (int i = 0; i < provinceArray.length(); i++) {
                        JSONObject jsonObject = provinceArray.optJSONObject(i);
                        ProvinceEntity provinceEntity = gson.fromJson(jsonObject.toString(), ProvinceEntity.class);
                        provinceList.add(provinceEntity);
                    }
                    result.setStatus(1);
                    result.setMessage("解析成功...");
                    result.setResult(provinceList);
                    e.onNext(result);
                    e.onComplete();
                }catch (Exception ex){
                    ex.printStackTrace();
                    // The original exception is only printed. Subscribers receive a fresh
                    // Throwable that carries the fixed failure message.
                    e.onError(new Throwable("解析失败..."));
                    e.onComplete();
                }
            }
        });
    }

   public Observable<HttpResult<File>> compressImage(String filePath){
       return Observable.create(new ObservableOnSubscribe<HttpResult<File>>(){
           @Override
           public void subscribe(ObservableEmitter<HttpResult<File>> e) {
               HttpResult<File> result = new HttpResult<>();
               try {
                   // Luban's ignoreBy(100) leaves images under 100 KB uncompressed. get(filePath)
                   // compresses synchronously and returns the single result file. No target
                   // directory is set here, unlike compressImages.
                   File file = Luban.with(Utils.getApp())
                           .load(filePath)// 传人要压缩的图片
                           .ignoreBy(100)
                           .get(filePath);
                   result.setStatus(1);
                   result.setMessage("转换成功...");
                   result.setResult(file);
                   e.onNext(result);
                   e.onComplete();
               }catch (Exception err){
                   err.printStackTrace();
                   e.onError(new Throwable("转换失败..."));
                   e.onComplete();
               }
           }
       });
   }

    public Observable<HttpResult<List<File>>> compressImages(List<String> filePaths){
        return Observable.create(new ObservableOnSubscribe<HttpResult<List<File>>>(){
            @Override
            public void subscribe(ObservableEmitter<HttpResult<List<File>>> e) {
                HttpResult<List<File>> result = new HttpResult<>();
                try {
                    // Compresses every path in one blocking call and writes the results into the
                    // app's compress directory. The returned list follows Luban's processing of
                    // the given paths.
                    List<File> files = Luban.with(Utils.getApp())
                            .load(filePaths)// 传人要压缩的图片
                            .ignoreBy(100)
                            .setTargetDir(FileUtils.getCompressDir(Utils.getApp()))
                            .get();
                    result.setStatus(1);
                    result.setMessage("转换成功...");
                    result.setResult(files);
                    e.onNext(result);
                    e.onComplete();
                }catch (Exception err){
                    err.printStackTrace();
                    e.onError(new Throwable("转换失败..."));
                    e.onComplete();
                }
            }
        });
    }

    public Observable<HttpResult<String>> uploadToQiniu(String token, File file){
        return Observable.create(new ObservableOnSubscribe<HttpResult<String>>() {
            @Override
            public void subscribe(ObservableEmitter<HttpResult<String>> e) {
                HttpResult<String> result = new HttpResult<>();
                // A new UploadManager and Configuration are built on every subscription, so a
                // change to the `backend.url` property takes effect on the next upload.
                UploadManager uploadManager = new UploadManager(uploadConfiguration());
                // The only option set is a progress handler, which logs the key and the completed
                // fraction.
                UploadOptions options = new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                LogUtils.d("key:"+ key +" percent:"+ percent);
                            }
                        }, null);
                // A null key leaves the stored object's name to the server and token, and the name
                // is read back from the response. The Observable emits from this callback, on the
                // thread Qiniu uses for completion.
                uploadManager.put(file, null, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo respInfo, JSONObject response) {
                                if (respInfo.isOK()){
                                    try {
                                        String qiniuKey = response.getString("key");
                                        result.setStatus(1);
                                        // The result URL is the stored host plus "/" plus the
                                        // returned key. If the "qiniu_url" preference is unset,
                                        // the built-in default host is used. For a host `h` and
                                        // key `k`, the result is `h/k`.
                                        String host = SPUtils.getInstance("share_data").getString("qiniu_url", "http://media.example");
                                        result.setResult(host+"/"+qiniuKey);
                                        e.onNext(result);
                                        e.onComplete();
                                    }catch (JSONException ex){
                                        e.onError(new Throwable(ex.getMessage()));
                                        e.onComplete();
                                    }
                                }else {
                                    // On a failed response, the library's error text becomes the
                                    // message of the emitted error.
                                    e.onError(new Throwable(respInfo.error));
                                    e.onComplete();
                                }
                            }
                        }, options);
            }
        });
    }

    /**
     * 七牛上传地址: 设置了 backend.url 时上传到该服务的 /qiniu/upload, 否则用七牛默认的上传区域
     */
    private static Configuration uploadConfiguration() {
        // An unset property gives an empty string. HttpUrl.parse returns null for that and for any
        // unparseable value, which selects Qiniu's default configuration.
        HttpUrl backend = HttpUrl.parse(System.getProperty("backend.url", ""));
        if (backend == null) {
            return new Configuration.Builder().build();
        }
        // The zone is the backend's host, then the port, then "/qiniu/upload". An http URL with no
        // explicit port reports port 80, so a URL with host `h` yields `h:80/qiniu/upload`. HTTPS
        // is switched off for this zone.
        return new Configuration.Builder().useHttps(false)
                .zone(new FixedZone(new String[]{backend.host() + ":" + backend.port() + "/qiniu/upload"}))
                .build();
    }
}
