/*
 * Builds each endpoint URL through BaseRequestEntity and hands the call to a fresh
 * CommonQueryService, always with the client type "MD". queryInfos and commitInfosWithAttachments
 * post to fixed paths and return a parsed BaseResponseEntity, while queryData takes its path from
 * the caller and returns the raw response text.
 */
package com.brinevan.sc.network;

import com.brinevan.sc.entity.request.BaseRequestEntity;
import com.brinevan.sc.network.inter.BaseService;
import com.brinevan.sc.network.inter.CommonQueryService;
import com.brinevan.sc.util.Logger;

import java.util.List;
import java.util.Map;

public class RequestManager {

	public Object queryInfos(String GNDM, String SRCS) {
		String QDLX = "MD";
		BaseRequestEntity re = new BaseRequestEntity("epower/channel.html", "");
		String url = re.getUrlString();
		Logger.d("queryInfos url==" + url);

		BaseService service = new CommonQueryService(url, QDLX, GNDM, SRCS);
		Object o = service.requestPost(url, QDLX, GNDM, SRCS);
		return o;
	}

	public Object commitInfosWithAttachments(String GNDM, String SRCS, List<String> filepaths) {
		String QDLX = "MD";
		BaseRequestEntity re = new BaseRequestEntity("epower/channelUpload.html", "");
		String url = re.getUrlString();
		Logger.d("queryInfos url==" + url);

		BaseService service = new CommonQueryService(url, QDLX, GNDM, SRCS);
		// Every file goes under one shared part name, and SRCS is sent unencrypted on this path.
		Object o = service.requestPostWithAttachments(url, QDLX, GNDM, SRCS, filepaths);
		return o;
	}
	public Object queryData(String GNDM, Map<String,Object> paramMap, String cataLog) {
		String QDLX = "MD";
		BaseRequestEntity re = new BaseRequestEntity(cataLog);
		String url = re.getUrlString();
		Logger.d("queryData url==" + url);
		
		BaseService service = new CommonQueryService(url, QDLX, GNDM);
		// Returns a String, which is empty if the request threw before a body was read.
		Object o = service.request(url, QDLX, GNDM, paramMap);
		return o;
	}

}
