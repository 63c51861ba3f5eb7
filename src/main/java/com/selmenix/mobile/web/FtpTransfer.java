/*
 * Wraps one Apache Commons Net FTPClient holding the server address and credentials given at
 * construction. connect() must succeed before uploadFiles or downloadFiles are used, and logout()
 * ends the session and closes the socket. Each transfer records the current working directory,
 * changes into the target directory, switches to binary passive mode and moves one file. Its
 * finally block then restores the recorded directory, so relative paths in the next call resolve
 * from the same place. Failures are printed and returned as false rather than thrown.
 */
package com.selmenix.mobile.web;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FtpTransfer {
    private String userName;
    private String passwd;
    private String ip;
    private String port;
    private FTPClient client;
    
    public FtpTransfer(String ip, String port, String userName, String passwd) {
        client = new FTPClient();
        // Set before connect() so the control connection uses UTF-8 for commands and file names
        // from the start.
        client.setControlEncoding("UTF-8");
        this.ip = ip;
        this.port = port;
        this.userName = userName;
        this.passwd = passwd;
    }
    
    
    public boolean isConnect(){
        boolean connect = false;
        if(client.isConnected()){
            connect = true;
        }
        return connect;
    }
    
    /**
     * 连接并登录FTP服务器
     */
    public boolean connect(){
        boolean bFlag = false;
        try {
            // A non-numeric port throws NumberFormatException, which is caught below and reported
            // as false.
            client.connect(ip, Integer.parseInt(port));
            bFlag = client.login(userName, passwd);
            int reply = client.getReplyCode();
            // Success needs both a true login and a 2xx reply code on the last command.
            if (bFlag && FTPReply.isPositiveCompletion(reply)) {
                bFlag = true;
            }else {
                bFlag = false;
            }
        } catch (NumberFormatException e) {
            bFlag = false;
            e.printStackTrace();
        } catch (SocketException e) {
            bFlag = false;
            e.printStackTrace();
        } catch (IOException e) {
            bFlag = false;
            e.printStackTrace();
        }
        return bFlag;
    }
    
    /**
     * 注销登录
     */
    public void logout(){
        try {
            // QUIT may fail, but the finally block still closes the socket.
            client.logout();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (client.isConnected()) {
                    client.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    private void restoreDirectory(String home) {
        // home is null when printWorkingDirectory threw or returned nothing, which leaves nothing
        // to go back to.
        if (home == null) {
            return;
        }
        try {
            client.changeWorkingDirectory(home);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 上传文件
     * @param localPath  本地路径+文件名称
     * @param fileName 上传文件名称
     * @param dir  上传路径
     */
    public boolean uploadFiles(String localPath,String fileName,String dir){
        boolean bFlag = false;
        FileInputStream  fis = null;
        String home = null;
        try {
            home = client.printWorkingDirectory();
            // The result is ignored, so an already existing directory is fine; the change below
            // decides whether the upload proceeds.
            client.makeDirectory(dir);
            if (!client.changeWorkingDirectory(dir)) {
                // Returning inside try still runs finally, which restores the directory.
                return false;
            }
            // Binary type sends the bytes unchanged, and passive mode makes the client open the
            // data connection.
            client.setBufferSize(1024);
            client.setFileType(FTPClient.BINARY_FILE_TYPE);
            client.setControlEncoding("UTF-8");
            client.enterLocalPassiveMode();
            fis = new FileInputStream(localPath);
            bFlag = client.storeFile(fileName, fis);
            fis.close();
            
        } catch (IOException e) {
            bFlag = false;
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            restoreDirectory(home);
        }
        return bFlag;
    }
    
    /**
     * 下载文件
     * @param localPath 本地路径+文件名称
     * @param fileName  远程文件名称
     * @param reomvepath 远程文件目录
     */
    public boolean downloadFiles(String localPath,String fileName,String reomvepath){
        boolean bFlag = false;
        FileOutputStream  fos = null;
        String home = null;
        try {
            home = client.printWorkingDirectory();
            // Unlike upload, the remote directory must already exist; otherwise false is returned
            // before any listing.
            if (!client.changeWorkingDirectory(reomvepath)) {
                return false;
            }
            client.makeDirectory(reomvepath);
            client.setBufferSize(1024);
            client.setFileType(FTPClient.BINARY_FILE_TYPE);
            client.setControlEncoding("UTF-8");
            client.enterLocalPassiveMode();
            FTPFile[] fs = client.listFiles();
            for (FTPFile ff : fs) {
                // Only an exact name match is fetched. With no match, bFlag stays false and no
                // local file is created.
                if (ff.getName().equals(fileName)) {
                    File localFile = new File(localPath);
                    // FileOutputStream creates or truncates the local file at localPath.
                    fos = new FileOutputStream(localFile);
                    bFlag = client.retrieveFile(ff.getName(), fos);
                    fos.close();
                    return bFlag;
                }
            }
        } catch (IOException e) {
            bFlag = false;
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            restoreDirectory(home);
        }
        return bFlag;
    }
}
