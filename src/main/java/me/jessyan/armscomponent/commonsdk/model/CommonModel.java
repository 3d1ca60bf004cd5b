/*
 * Thin network layer over the CommonApi Retrofit interface for user info, upload tokens, SMS
 * codes, registration options, order preparation, password checks and avatar upload. Each method
 * fetches the service from the repository manager and returns its Observable unchanged. Nothing
 * runs until the caller subscribes, and the caller picks the schedulers.
 */
package me.jessyan.armscomponent.commonsdk.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.io.File;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.api.CommonApi;
import me.jessyan.armscomponent.commonsdk.entity.SettingsBean;
import me.jessyan.armscomponent.commonsdk.entity.UserInfoBean;
import me.jessyan.armscomponent.commonsdk.entity.UserOptionsBean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommonModel extends BaseModel {

    public CommonModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The result comes from CommonApi's `checkAppUpdate` call, typed here as a UserInfoBean
     * response.
     */
    public Observable<HttpResult<UserInfoBean>> getUserInfo() {
        return mRepositoryManager.obtainRetrofitService(CommonApi.class)
                .checkAppUpdate();
    }

    /**
     * The token comes from `getQiniuYunToken` and is the value ToolModel.uploadToQiniu expects as
     * its `token` argument.
     */
    public Observable<HttpResult<String>> getUploadToken() {
        return mRepositoryManager.obtainRetrofitService(CommonApi.class)
                .getQiniuYunToken();
    }

    /**
     * Sends an SMS verify code to the number; the response has no typed payload.
     */
    public Observable<HttpResult> sendVerifyCode(String mobile, String temp) {
        return mRepositoryManager.obtainRetrofitService(CommonApi.class)
                .sendVerifyCode(mobile, temp);
    }

    public Observable<HttpResult<UserOptionsBean>> getUserOptions() {
        return mRepositoryManager.obtainRetrofitService(CommonApi.class)
                .getRegisterNextMessage();
    }

    /**
     * Forwards `hxId` and `type` unchanged and expects a SettingsBean payload.
     */
    public Observable<HttpResult<SettingsBean>> prepareOrder(String hxId, int type) {
        return mRepositoryManager.obtainRetrofitService(CommonApi.class)
                .prepareOrder(hxId, type);
    }

    public Observable<HttpResult> checkPassword(String pwd) {
        return mRepositoryManager.obtainRetrofitService(CommonApi.class)
                .checkPassword(pwd);
    }

    public Observable<HttpResult<String>> uploadAvatar(File file){
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "file-avatar")
                .addFormDataPart("file-avatar", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        return mRepositoryManager.obtainRetrofitService(CommonApi.class)
                .uploadFile(builder.build());
    }

}
