/*
 * Holds a fixed table of nine name/code pairs and looks up a code by its exact name.
 */
package com.brinevan.sc.map;

import com.brinevan.sc.entity.request.CodeInfo;

import java.util.ArrayList;
import java.util.List;

public class ElecTypeContent {

    /**
     * Codes are not in numeric order, since "13" sits between "6" and "7", so a list position is
     * not the code.
     */
    public static List<CodeInfo> getElecTypeList() {
        List<CodeInfo> list = new ArrayList<CodeInfo>();
        list.add(new CodeInfo("1", "大宗工业"));
        list.add(new CodeInfo("2", "普通工业"));
        list.add(new CodeInfo("3", "商业"));
        list.add(new CodeInfo("4", "住宅"));
        list.add(new CodeInfo("6", "稻田"));
        list.add(new CodeInfo("13", "农业生产"));
        list.add(new CodeInfo("7", "非工业"));
        list.add(new CodeInfo("8", "临时用电"));
        list.add(new CodeInfo("9", "其他"));

        return list;
    }

    /**
     * The first exact name match wins, e.g. "商业" gives "3"; a name not in the table returns the
     * empty string.
     */
    public static String getElecTypeCode(String type) {
        List<CodeInfo> list = getElecTypeList();
        String cod = "";

        for (CodeInfo entity : list) {
            if(entity.getValue().equals(type)){
                cod = entity.getCode();
                break;
            }
        }
        list.clear();
        return cod;
    }
}
