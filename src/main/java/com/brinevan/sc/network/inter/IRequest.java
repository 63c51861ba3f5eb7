/*
 * Declares the two entity-returning post calls; BaseService's string-returning request is not part
 * of this interface.
 */
package com.brinevan.sc.network.inter;

import com.brinevan.sc.entity.response.BaseResponseEntity;

import java.util.List;

public interface IRequest {

	
	public BaseResponseEntity requestPost(String url, String QDLX,
			String GNDM, String SRCS);

	public BaseResponseEntity requestPostWithAttachments(String url,
			String QDLX, String GNDM, String SRCS, List<String> filepaths);
	
}
