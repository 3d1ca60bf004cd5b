package me.jessyan.armscomponent.commonsdk.model;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.jess.arms.integration.h;
import com.jess.arms.mvp.BaseModel;
import com.qiniu.a.d.i;
import com.qiniu.a.d.j;
import com.qiniu.a.d.l;
import com.qiniu.a.d.m;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;
import me.jessyan.armscomponent.commonsdk.entity.QiniuResultBean;
import me.jessyan.armscomponent.commonsdk.utils.FileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToolModel extends BaseModel{

    public ToolModel(h repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Parses the bundled province.json on the subscribing thread and emits one result holding
     * every province in file order.
     */
    public Observable<HttpResult<List<ProvinceEntity>>> loadProvinces(){
        return Observable.create(new ObservableOnSubscribe<HttpResult<List<ProvinceEntity>>>() {
            @Override
            public void subscribe(ObservableEmitter<HttpResult<List<ProvinceEntity>>> e) throws Exception {
                HttpResult<List<ProvinceEntity>> result = new HttpResult<>();
                String jsonData = FileUtils.getFileContent("province.json");
                List<ProvinceEntity> provinceList  =  new ArrayList<>();
                try{
                    JSONArray provinceArray = new JSONArray(jsonData);
                    Gson gson = new Gson();
                    for (int i = 0; i < provinceArray.length(); i++) {
                        // optJSONObject returns null for a non-object element;
                        // jsonObject.toString() then throws and the whole parse fails.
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
                    e.onError(new Throwable("解析失败..."));
                    e.onComplete();
                }
            }
        });
    }

   /**
    * Compresses one image to a single File; failures become an error with a generic message.
    */
   public Observable<HttpResult<File>> compressImage(String filePath){
       return Observable.create(new ObservableOnSubscribe<HttpResult<File>>(){
           @Override
           public void subscribe(ObservableEmitter<HttpResult<File>> e) {
               HttpResult<File> result = new HttpResult<>();
               try {
                   File file = top.zibin.luban.e.a(Utils.getApp())
                           .a(filePath)// 传人要压缩的图片
                           .a(100)
                           .c(filePath);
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

    /**
     * Compresses several images into the compress directory; the list is produced as one result,
     * not one item per image.
     */
    public Observable<HttpResult<List<File>>> compressImages(List<String> filePaths){
        return Observable.create(new ObservableOnSubscribe<HttpResult<List<File>>>(){
            @Override
            public void subscribe(ObservableEmitter<HttpResult<List<File>>> e) {
                HttpResult<List<File>> result = new HttpResult<>();
                try {
                    List<File> files = top.zibin.luban.e.a(Utils.getApp())
                            .a(filePaths)// 传人要压缩的图片
                            .a(100)
                            .b(FileUtils.getCompressDir(Utils.getApp()))
                            .a();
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

    /**
     * Emits the full URL of the uploaded file: stored host plus "/" plus the returned key.
     */
    public Observable<HttpResult<String>> uploadToQiniu(String token, File file){
        return Observable.create(new ObservableOnSubscribe<HttpResult<String>>() {
            @Override
            public void subscribe(ObservableEmitter<HttpResult<String>> e) {
                HttpResult<String> result = new HttpResult<>();
                l uploadManager = new l();
                m options = new m(null, null, false,
                        new j() {
                            @Override
                            public void a(String key, double percent) {
                                LogUtils.d("key:"+ key +" percent:"+ percent);
                            }
                        }, null);
                // A null key lets the server choose the key, which is read back from the response.
                uploadManager.a(file, null, token,
                        new i() {
                            @Override
                            public void a(String key, com.qiniu.a.c.l respInfo, JSONObject response) {
                                if (respInfo.b()){
                                    try {
                                        QiniuResultBean resultBean = new QiniuResultBean();
                                        String qiniuKey = response.getString("key");
                                        result.setStatus(1);
                                        // The host comes from the "qiniu_url" preference, falling
                                        // back to the default when it was never saved.
                                        String HOST = SPUtils.getInstance("share_data").getString("qiniu_url", "http://media.example");
                                        result.setResult(HOST+"/"+qiniuKey);
                                        e.onNext(result);
                                        e.onComplete();
                                    }catch (JSONException ex){
                                        e.onError(new Throwable(ex.getMessage()));
                                        e.onComplete();
                                    }
                                }else {
                                    // A failed upload reports only the response's error text.
                                    e.onError(new Throwable(respInfo.e));
                                    e.onComplete();
                                }
                            }
                        }, options);
            }
        });
    }
}
