/*
 * FilePart for commons-httpclient multipart uploads that passes name and file on unchanged;
 * FilePart's FileNotFoundException reaches the caller.
 */
package com.brinevan.sc.util;

import org.apache.commons.httpclient.methods.multipart.FilePart;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 上传附件的文件块
 */
public class CustomFilePart extends FilePart {

	public CustomFilePart(String name, File file) throws FileNotFoundException {
		super(name, file);
	}
}
