/*
 * Callback base: onStart, onProgress and onCompleted do nothing unless overridden, while
 * subclasses must supply onError and onSuccess(path, name, fileSize).
 */
package com.elvidex.tongduimall.http.base;

/**
 * CallBack封装
 */
public abstract class CallBack {

    public void onStart(){}

    public  void onCompleted(){}

    public void onProgress(long fileSizeDownloaded){}

    public abstract void onError(Throwable e);

    public abstract void onSuccess(String path,String name,long fileSize);


}
