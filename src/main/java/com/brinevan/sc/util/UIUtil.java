/*
 * Turns parallel image-id and text arrays into a list of maps, one map per item. Each map uses the
 * ItemImage and ItemText keys.
 */
package com.brinevan.sc.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UIUtil {
	/**
	 * 将数据库查询的值转换成item中可用的值
	 * 
	 * @param paramImageIds 图像资源Id集合
	 * @param paramTexts 文本集合
	 * @return 可以赋值给item的值
	 */
	public static List<HashMap<String, Object>> getListResourseAndText(int[] paramImageIds, String[] paramTexts){
		List<HashMap<String, Object>> retMapValue = new ArrayList<HashMap<String, Object>>();
		// The loop is driven by paramImageIds. paramTexts must be at least as long, or an
		// ArrayIndexOutOfBoundsException is thrown. Any extra texts are ignored.
		for(int i = 0; i < paramImageIds.length; i++){
			HashMap<String, Object> mapObj = new HashMap<String, Object>();
			mapObj.put("ItemImage", paramImageIds[i]);
			mapObj.put("ItemText", paramTexts[i]);
			retMapValue.add(mapObj);
		}
		return retMapValue;
	}

}
