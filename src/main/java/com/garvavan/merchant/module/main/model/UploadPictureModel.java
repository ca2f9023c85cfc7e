/*
 * Uploads image files as one multipart request to the file base URL, using a Retrofit instance
 * built with a longer fixed timeout because uploads can be large. Each file becomes a form part.
 * The request runs on IO threads with results on the main thread, and the returned observer is
 * kept so cancelUploadPicture can dispose it.
 */
package com.garvavan.merchant.module.main.model;

import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.module.main.model.bean.UploadPicResponseBean;
import com.garvavan.merchant.module.main.model.service.UploadService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传图片model
 */

public class UploadPictureModel {
   private UploadService mUploadService;
   private DisposableObserver mUploadSub;
   //上传文件由于文件大小的问题，超时等待需要更长时间
   private static final int FLAG_TIME_UPLOAD = 60;

   public UploadPictureModel(){
      // FLAG_TIME_UPLOAD of 60 is passed as the timeout, in whatever unit getFixedTimeoutRetrofit
      // applies.
      mUploadService = RetrofitManager.getInstance().getFixedTimeoutRetrofit(HttpConstant.HTTP_FILE_URL,FLAG_TIME_UPLOAD).create(UploadService.class);
   }

   /**
    * 上传图片
    * @param pictureList 图片列表
    * @param httpSubscriber http请求监听事件
    */
   public void uploadPicture(List<File> pictureList, HttpSubscriber<UploadPicResponseBean> httpSubscriber){
      List<MultipartBody.Part> partList = new ArrayList<>();
      // Every part shares the form field name pictureFiles and carries the file's own name, so
      // three files give three parts under one field; an empty list still sends a request with no
      // parts.
      for (File picture : pictureList) {
         RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), picture);
         MultipartBody.Part part = MultipartBody.Part.createFormData("pictureFiles",picture.getName(),requestBody);
         partList.add(part);
      }
      // Only the latest upload is held, so a second call before the first finishes leaves the
      // first out of reach of cancelUploadPicture.
      mUploadSub = mUploadService.uploadPicture(RetrofitManager.getInstance().createHeaders(),partList)
              .flatMap(new HttpRxFun<UploadPicResponseBean>())
              .compose(RxComposer.applyIoSchedulers())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeWith(httpSubscriber);
   }

   /**
    * 取消上传图片
    */
   public void cancelUploadPicture(){
      if (mUploadSub != null && !mUploadSub.isDisposed()){
         mUploadSub.dispose();
      }
   }
}
