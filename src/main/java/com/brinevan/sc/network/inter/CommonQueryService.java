/*
 * Concrete BaseService that stores its constructor arguments. Its no-argument requestPost reuses
 * them and then parses respString again into the shared mBaseRespEntity.
 */
package com.brinevan.sc.network.inter;

import com.brinevan.sc.entity.response.BaseResponseEntity;

public class CommonQueryService extends BaseService {
	
	private BaseResponseEntity baseEntity;
	
	
	public CommonQueryService(String urlString, String QDLX, String GNDM, String SRCS){
		this.url = urlString;
		this.QDLX = QDLX;
		this.GNDM = GNDM;
		this.SRCS = SRCS;
	}

	/**
	 * Leaves SRCS null; queryData uses this constructor and calls request, which never reads SRCS.
	 */
	public CommonQueryService(String urlString, String QDLX, String GNDM){
		this.url = urlString;
		this.QDLX = QDLX;
		this.GNDM = GNDM;
	}
	
	public BaseResponseEntity requestPost(){
		super.requestPost(url,QDLX, GNDM, SRCS);
		return this.parseResponse();
	}
	
	
	@Override
	public BaseResponseEntity parseResponse(){
		super.parseResponse();
		baseEntity = this.mBaseRespEntity;
		return baseEntity;
	}

}
