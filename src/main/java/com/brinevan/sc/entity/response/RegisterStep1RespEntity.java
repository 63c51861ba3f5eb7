package com.brinevan.sc.entity.response;

/**
 * 业务办理响应实体
 */
public class RegisterStep1RespEntity extends BaseResponseEntity{

}
