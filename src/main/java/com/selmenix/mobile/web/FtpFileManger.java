/*
 * Runs a batch of FTP upload and download requests in the background over one shared FtpTransfer
 * connection and reports the outcome to an OnFtpListener. Callers build FtpFileInfo entries
 * through creatFileInfo, set the handle and paths, and pass the list to executeOnExecutor. The
 * task logs in, walks the list writing each entry's resultType in place, and logs out. Then, on
 * the main thread, it fires onConnectFail if login failed and hands the same list back through
 * onFtpResult.
 */
package com.selmenix.mobile.web;

import android.os.AsyncTask;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

public class FtpFileManger {
    private FtpTransfer ftp;
    private OnFtpListener listener;
    /**
     * Only stores the listener and builds the transfer object; no network work happens until a
     * task runs.
     */
    public FtpFileManger(String ip,String port,String name,String pwd,OnFtpListener listener){
        this.listener = listener;
        ftp = new FtpTransfer(ip, port, name, pwd);
    }
    
    /**
     * FtpFileInfo is a non-static inner class, so outside code needs an instance of this manager
     * to create one, and this method supplies it.
     */
    public FtpFileInfo creatFileInfo(){
        return new FtpFileInfo();
    }
    
    public void executeOnExecutor(List<FtpFileInfo> fileInfos){
        FtpTask ftpTask = new FtpTask();
        // AsyncTask's serial executor runs tasks one after another, so two batches never drive the
        // shared FTPClient at the same time.
        ftpTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, fileInfos);
    }
    
    private void doCallBack(List<FtpFileInfo> resultList){
        if(this.listener != null){
            listener.onFtpResult(resultList);
        }
    }
  
    public class FtpFileInfo {
        /**
         * Entries default to upload, and resultType starts as CONNECT_FAIL. An entry keeps that
         * value if login fails or an exception ends the loop before it is reached.
         */
        public FtpHandleType handle  = FtpHandleType.UP_LOAD;
        // 文件所在目录(没有则创建)
        public String ftpPath = "";
        // 文件名
        public String fileName;
        // 文件本地地址
        public String localPath;
        // 处理结果
        public FtpResultType resultType = FtpResultType.CONNECT_FAIL;
    }
    
    // 0连接FTP 1上传 2下载
    public enum FtpHandleType{CONNECT,UP_LOAD,DOWN_LOAD}
    
    // 1连接成功 2连接失败 3上传成功 4上传失败 5下载成功 6下载失败
    public enum FtpResultType{CONNECT_SUCCESS,CONNECT_FAIL,UP_LOAD_SUCCESS,UP_LOAD_FAIL,DOWN_LOAD_SUCCESS,DOWN_LOAD_FAIL}
    
    private class FtpTask extends AsyncTask<Object, String, Object> {
        private boolean connected;

        @SuppressWarnings("unchecked")
        @Override
        protected Object doInBackground(Object... params) {
            
            // The list arrives as the first varargs element. A null list skips all transfers, and
            // a null result then reaches onFtpResult.
            List<FtpFileInfo> fileInfoList = (List<FtpFileInfo>)params[0];
            try {
                connected = ftp.connect();
                if(connected && fileInfoList!=null){
                    // 连接
                    FtpHandleType type = FtpHandleType.CONNECT;
                    FtpFileInfo p =null;
                    for (Iterator<FtpFileInfo> iterator = fileInfoList.iterator(); iterator.hasNext();) {
                        p = iterator.next();
                        // Entries whose handle is CONNECT match neither branch and keep their
                        // current resultType.
                        type = p.handle;
                        // 上传
                        if(FtpHandleType.UP_LOAD.equals(type)){
                            if (ftp.uploadFiles(p.localPath, p.fileName, p.ftpPath)) {
                                p.resultType = FtpResultType.UP_LOAD_SUCCESS;
                                Log.d("cai","ftp上传成功");
                            }else{
                                p.resultType = FtpResultType.UP_LOAD_FAIL;
                                Log.d("cai","ftp上传失败");
                            }
                        // 下载
                        }else if(FtpHandleType.DOWN_LOAD.equals(type)){
                            if (ftp.downloadFiles(p.localPath, p.fileName, p.ftpPath)) {
                                p.resultType = FtpResultType.DOWN_LOAD_SUCCESS;
                                Log.d("cai","ftp下载成功");
                            }else{
                                p.resultType = FtpResultType.DOWN_LOAD_FAIL;
                                Log.d("cai","ftp下载失败");
                            }
                        }
                    }
                    
                    
                }
            } catch (Exception e) {
                // An exception thrown by a transfer leaves the remaining entries untouched and
                // still falls through to the logout below.
                e.printStackTrace();
            }
            
            // Reached on every path, including a failed login, so a socket opened by connect() is
            // closed before the next task.
            if(ftp.isConnect()){
                ftp.logout();
            }
            
            return fileInfoList;
        }
        
        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            Log.d("ftp", "结束");
            // On a failed login the listener gets onConnectFail first, then onFtpResult with the
            // unchanged list.
            if(!connected && listener != null){
                listener.onConnectFail();
            }
            doCallBack((List<FtpFileInfo>)result);
        }
        
        @Override
        protected void onProgressUpdate(String... values) {
        }
    }
    
    /**
     * Ftp回调
     * 
     */
    public interface OnFtpListener {
        public void onFtpResult(List<FtpFileInfo> resultList);
        
        public void onConnectFail();
    }
}
