/*
 * Rewrites every object key in a JSON string into camel case while keeping values and nesting.
 * doParse deserializes the text with JSONUtils, and parseObj walks the result recursively: it
 * rebuilds lists element by element, rebuilds maps with keys converted by transferKey, and passes
 * all other values through unchanged. JSONObject.valueToString then turns the rebuilt tree back
 * into text. Empty input or a JSONException yields an empty string.
 */
package com.selmenix.mobile.network.iface.core.transfer;

import android.util.Log;

import com.selmenix.mobile.common.json.JSONException;
import com.selmenix.mobile.common.json.JSONObject;
import com.selmenix.mobile.common.json.JSONUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 转换JSON串中的属性
 * 转换规则     
 *      {......,"MCU_ID":"13",......,}  转换为{......,"mcuId":"13",......,}
 *    
 *      规则如下  
 *      1. 使用'_'分隔后的属性， '_'在属性字符串中去除，并且从第二个分割开始的属性字符串的首字母大写，其余字母小写
 *      2. 第一个分割不是驼峰命名的转换为全小写
 */
public class TransferAAwithBB
{
    
    /**
     * Must not be null, because doParse calls isEmpty on it.
     */
    private String strSrcContent;
    
    public TransferAAwithBB(String strSrcContent)
    {
        this.strSrcContent = strSrcContent;
    }
    
    /**
     * 对JSON字符串进行解析转换出新的JSON字符串
     * 
     * */
    public String doParse()
    {
        String rlt = "";
        
        if(!this.strSrcContent.isEmpty())
        {
            try
            {
                Log.e("Long", "strSrcContent:" + strSrcContent);
                //利用JSON工具类将字符串反序列化
                Object o = JSONUtils.deserialize(strSrcContent);
  
                //将转换结果转回为字符串
                rlt = JSONObject.valueToString(parseObj(o));
                
            } catch (JSONException e)
            {
                // The failure is only printed, and the method then returns the empty string.
                e.printStackTrace();
            }
        }
        
        return rlt;
    }
    
    /*
     * 解析object
     * 如果是list或map就进入解析方法并返回保存结果的list或map；如果是其他则直接返回
     */
    private Object parseObj(Object obj)
    {
        
        //对list类型的object进行处理
        if (obj instanceof List<?>)
        {
            // Nested arrays and objects are rebuilt recursively, so keys at any depth are
            // converted.
            obj = parseList((List<?>) obj);
        }
        
        //对map类型的object进行处理
        else if (obj instanceof Map<?, ?>)
        {
            obj = parseMap((Map<?, ?>) obj);
        }
        
        return obj;
    }
    
    /*
     * 解析list
     * 对list中的数据遍历形参为object的parseObj方法，并讲结果存入一个新的list中
     */
    private List<Object> parseList(List<?> listObj)
    {
        List<Object> rltLsit = new ArrayList<Object>();
        
        // An empty list stays an empty list.
        if(listObj.size() > 0)
        {
            Iterator<?> iterator = listObj.iterator();
            
            while(iterator.hasNext())
            {
                rltLsit.add(parseObj(iterator.next()));
            }
        }

        return rltLsit;
    }
    
    /*
     * 解析map
     * 对key进行转换（转换为驼峰命名法）与对map中的value进行遍历形参为object的parseObj方法，
     * 并将结果存入一个新的map中。
     */
    private Map<String, Object> parseMap(Map<?, ?> mapObj)
    {
        Set<?> keySet = mapObj.keySet();
        
        // A HashMap keeps no key order, and keys that convert to the same name collide: MCU_ID and
        // mcu_id both become mcuId, and whichever comes later in iteration wins.
        Map<String, Object> rltMap = new HashMap<String, Object>();
        
        // An empty map also stays empty. Keys must be Strings, or the cast below throws
        // ClassCastException.
        if(null != keySet && keySet.size() > 0)
        {
            Iterator<?> iterator = keySet.iterator();
            while(iterator.hasNext())
            {
                String key = (String)iterator.next();
                Object value = mapObj.get(key);
                rltMap.put(transferKey(key), parseObj(value));
            }
        }

        return rltMap;
    }
    
    /*
     * 改变key的规则（规则再类TransferAAwithBB描述）
     * 对key进行相关分割分析，并返回驼峰规则的key
     */
    private String transferKey(String oriKey)
    {
        String rlt = "";
        
        // Trace for MCU_ID: the segments are MCU and ID; MCU is not camel case so it becomes mcu,
        // and ID becomes Id, giving mcuId. split drops trailing empty pieces, so the key _ yields
        // no segments and converts to an empty string, while a__b keeps an empty middle segment
        // that adds nothing and gives aB.
        String[] segArr = oriKey.split("_");
        
        if(segArr.length > 0)
        {
            for(int i = 0; i < segArr.length; i++)
            {
                if(i == 0)
                {
                    //1. 判断驼峰
                    if(isCamel(segArr[i]))
                    {
                        rlt += segArr[i];
                    }else
                    {
                        //2. 不是驼峰命名的，将其变为全部小写
                        rlt += segArr[i].trim().toLowerCase();
                    }
                }else
                {
                    //3. 其他都是首字母大写，后面全部小写
                    rlt += toFirstUpper(segArr[i]);
                }
            }
        }

        return rlt;
    }
    
    /*
     * 将首字母大写，其他字母小写
     * 返回原字符串的首字母大写，及其他字母小写的字符串 
     */
    private String toFirstUpper(String src)
    {
        
        String result = "";
        
        if(src.length() > 0)
        {
            // For example ID becomes Id, and an empty segment adds nothing.
            result += src.substring(0, 1).toUpperCase() +
                             src.substring(1).toLowerCase();
        }
        
        return result;
    }
    
    /*
     * 判断是否是驼峰命名
     * 1. 必须以小写字母开头
     * 2. 之后至少有一段以大写字母开头、后接小写字母的部分，末尾可再接一个大写字母
     */
    private boolean isCamel(String src)
    {
        // userName and userNameX match and are kept as they are. userID, UserName and mcuId2 do
        // not match, so transferKey lowercases them to userid, username and mcuid2.
        return src.matches("^[a-z]+(([A-Z][a-z]+)+)$") || src.matches("^[a-z]+(([A-Z][a-z]+)+)[A-Z]$");
    }
}
