/*
 * Serializes objects with Gson and places them in a fixed REQUESTDATA envelope by string joining.
 * NODEINFO1 is always present. Optionally the envelope also has an ITEMLIST field inside
 * NODEINFO1, or a NODEINFO2 sibling. Each builder calls getJsonStringByEntity for every object and
 * splices the results together. The ITEMLIST variants cut off NODEINFO1's last closing brace so
 * the list becomes one more field of that object. That only works when the first object serializes
 * to a JSON object.
 */
package com.brinevan.sc.util;

import com.google.gson.Gson;

import java.util.List;

public class JsonUtil {

	/**
	 * 根据传入的对象得到JSON字符串,这个为单个对象的JSON
	 * 
	 * @param entity
	 *            对象
	 * @return String String类型的字符串
	 */
	public static String getJsonStringByEntity(Object entity) {
		// A fresh Gson with default settings is used, so fields that are null are left out of the
		// output.
		Gson gson = new Gson();
		return gson.toJson(entity);

	}

	public static String getReqJsonString(Object obj) {
		// The result is {"REQUESTDATA": {"NODEINFO1":<entity json>}}. The two closing braces close
		// NODEINFO1's parent object and then the outer object.
		String prevJson = "{\"REQUESTDATA\": {\"NODEINFO1\":";
		String entityJson = getJsonStringByEntity(obj);
		String endJson = "}}";
		String retJson = prevJson + entityJson + endJson;
		return retJson;
	}

	/**
	 * 根据传入的对象和列表得到JSON字符串
	 * 
	 * @param obj1
	 *            公共信息对象
	 * @param obj2
	 *            列表对象
	 * @return String String类型的字符串
	 */
	public static String getReqJsonString(Object obj1, Object obj2) {
		String prevJson = "{\"REQUESTDATA\": {\"NODEINFO1\":";
		String entityJson = getJsonStringByEntity(obj1);
		String prevListJson = "\"ITEMLIST\":{\"ITEM\":[";
		String listEntityJson = getJsonStringByEntity(obj2);
		String endListJson = "]}";
		String endJson = "}}}";
		// The last "}" in obj1's JSON becomes ",", so ITEMLIST joins NODEINFO1's fields. With {"A":1}
		// and {"B":2} this gives {"REQUESTDATA":
		// {"NODEINFO1":{"A":1,"ITEMLIST":{"ITEM":[{"B":2}]}}}}.
		String retJson = prevJson
				+ entityJson.substring(0, entityJson.lastIndexOf("}")) + "," + prevListJson
				+ listEntityJson + endListJson + endJson;

		return retJson;
	}

	/**
	 * 传入两个对象的JSON
	 * 
	 * @param obj1
	 * @param obj2
	 * @return
	 */
	public static String getReqJsonStringOf2NodeInfo(Object obj1, Object obj2) {
		String prevJson = "{\"REQUESTDATA\": {\"NODEINFO1\":";
		String node1Json = getJsonStringByEntity(obj1);
		// NODEINFO2 sits beside NODEINFO1 inside REQUESTDATA. With {"A":1} and {"B":2} the result
		// is {"REQUESTDATA": {"NODEINFO1":{"A":1},"NODEINFO2":{"B":2}}}.
		String endNode1 = ",\"NODEINFO2\":";
		String node2Json = getJsonStringByEntity(obj2);
		String endNode2 = "}";
		String endJson = "}";
		String retJson = prevJson + node1Json + endNode1
				+ node2Json + endNode2 + endJson;
		return retJson;
	}

	public static String getReqJsonStringOf3NodeInfo(Object obj1,
			List<Object> obj2, Object obj3) {
		String prevJson = "{\"REQUESTDATA\": {\"NODEINFO1\":";
		String node1Json = getJsonStringByEntity(obj1);
		String listJson = "\"ITEMLIST\":{\"ITEM\":[";
		String listEntityJson = "";
		// Items are joined with commas, with none after the last item. An empty list yields
		// "ITEM":[].
		for (int i = 0; i < obj2.size(); i++) {
			listEntityJson += getJsonStringByEntity(obj2.get(i));
			if (i < obj2.size() - 1) {
				listEntityJson += ",";
			}
		}
		String endListJson = "]}},\"NODEINFO2\":";
		String node2Json = getJsonStringByEntity(obj3);
		String endNode2 = "}";
		String endJson = "}";
		// With {"A":1}, [{"B":2}] and {"C":3} the result is {"REQUESTDATA":
		// {"NODEINFO1":{"A":1,"ITEMLIST":{"ITEM":[{"B":2}]}},"NODEINFO2":{"C":3}}}. A null obj1
		// serializes as "null", which has no "}". lastIndexOf then returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		String retJson = prevJson
				+ node1Json.substring(0, node1Json.lastIndexOf("}")) + ","
				+ listJson + listEntityJson
				+ endListJson + node2Json + endNode2 + endJson;
		return retJson;
	}

}
