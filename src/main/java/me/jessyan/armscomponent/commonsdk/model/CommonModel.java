package me.jessyan.armscomponent.commonsdk.model;

import com.jess.arms.integration.h;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.io.File;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.http.api.CommonApi;
import me.jessyan.armscomponent.commonsdk.entity.SettingsBean;
import me.jessyan.armscomponent.commonsdk.entity.UserInfoBean;
import me.jessyan.armscomponent.commonsdk.entity.UserOptionsBean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommonModel extends BaseModel {

    public CommonModel(h repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Each call resolves CommonApi through the repository manager and returns a cold Observable;
     * nothing is sent until subscribed.
     */
    public Observable<HttpResult<UserInfoBean>> getUserInfo() {
        return a.a(CommonApi.class)
                .getUserInfo();
    }

    public Observable<HttpResult<String>> getUploadToken() {
        return a.a(CommonApi.class)
                .getUploadToken();
    }

    /**
     * Sends a single named field with its value; the response has no typed payload.
     */
    public Observable<HttpResult> submitField(String fieldName, String fieldValue) {
        return a.a(CommonApi.class)
                .submitField(fieldName, fieldValue);
    }

    public Observable<HttpResult<UserOptionsBean>> getUserOptions() {
        return a.a(CommonApi.class)
                .getUserOptions();
    }

    public Observable<HttpResult<SettingsBean>> submitSetting(String key, int value) {
        return a.a(CommonApi.class)
                .submitSetting(key, value);
    }

    public Observable<HttpResult> fetchByKey(String key) {
        return a.a(CommonApi.class)
                .fetchByKey(key);
    }

    /**
     * The part "file" holds the name of the part carrying the image, so both strings must stay
     * equal for the upload to be found.
     */
    public Observable<HttpResult<String>> uploadAvatar(File file){
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "file-avatar")
                .addFormDataPart("file-avatar", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        return a.a(CommonApi.class)
                .uploadAvatar(builder.build());
    }

}
