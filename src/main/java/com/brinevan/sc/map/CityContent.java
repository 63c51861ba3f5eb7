/*
 * Maps area names to codes using two fixed name/code tables, one of seven entries and one of five,
 * and turns them into CharSequence arrays of names. Every lookup and array method rebuilds its
 * table through getCityList or getTownList, so each call works on a fresh list and clearing it
 * inside a method leaves later calls unaffected.
 */
package com.brinevan.sc.map;

import com.brinevan.sc.entity.request.CodeInfo;

import java.util.ArrayList;
import java.util.List;

public class CityContent {

    /**
     * Linear search of the seven-entry table by exact name; the first match's code is returned,
     * e.g. "天河区" gives "0106", and a name that matches nothing yields the empty string.
     */
    public static String getCityCode(String city) {
        List<CodeInfo> list = getCityList();
        String code = "";
        if (list == null || list.isEmpty()) {
            return code;
        }
        for (CodeInfo entity : list) {
            if (entity.getValue().equals(city)) {
                code = entity.getCode();
                break;
            }
        }
        return code;
    }

    /**
     * Names come out in table order, so index i of the result lines up with index i of
     * getCityList().
     */
    public static CharSequence[] getCityArray() {
        CharSequence[] array = null;
        List<CodeInfo> list = getCityList();
        if (list == null && list.isEmpty()) {
            array = new CharSequence[1];
            return array;
        }
        array = new CharSequence[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i).getValue();
        }
        // Clearing only empties this call's own copy of the table.
        list.clear();
        return array;
    }

    /**
     * Insertion order here is the order names appear in getCityArray and at the start of
     * getAllArrea.
     */
    public static List<CodeInfo> getCityList() {
        List<CodeInfo> list = new ArrayList<CodeInfo>();
        list.add(new CodeInfo("0111", "白云区"));
        list.add(new CodeInfo("0106", "天河区"));
        list.add(new CodeInfo("0105", "海珠区"));
        list.add(new CodeInfo("0103", "荔湾区"));
        list.add(new CodeInfo("0104", "越秀区"));
        list.add(new CodeInfo("0112", "黄埔区"));
        list.add(new CodeInfo("0116", "萝岗区"));


        return list;
    }

    /**
     * Same lookup as getCityCode but over the five-entry table, e.g. "南沙区" gives "0115".
     */
    public static String getTownCode(String city) {
        List<CodeInfo> list = getTownList();
        String code = "";
        if (list == null && list.isEmpty()) {
            return code;
        }
        for (CodeInfo entity : list) {
            if (entity.getValue().equals(city)) {
                code = entity.getCode();
                break;
            }
        }
        list.clear();
        return code;
    }

    public static CharSequence[] getTownArray() {
        CharSequence[] array = null;
        List<CodeInfo> list = getTownList();
        if (list == null && list.isEmpty()) {
            array = new CharSequence[1];
            return array;
        }
        array = new CharSequence[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i).getValue();
        }
        list.clear();
        return array;
    }

    public static List<CodeInfo> getTownList() {
        List<CodeInfo> list = new ArrayList<CodeInfo>();
        list.add(new CodeInfo("0113", "番禺区"));
        list.add(new CodeInfo("0115", "南沙区"));
        list.add(new CodeInfo("0114", "花都区"));
        list.add(new CodeInfo("0183", "增城区"));
        list.add(new CodeInfo("0184", "从化区"));

        return list;
    }

    /**
     * Searches the seven city entries first and then the five town entries, e.g. "番禺区" is found
     * only in the second table and gives "0113".
     */
    public static String getCode(String area) {
        List<CodeInfo> list = new ArrayList<CodeInfo>();
        list.addAll(getCityList());
        list.addAll(getTownList());
        String code = "";
        if (list == null && list.isEmpty()) {
            return code;
        }
        for (CodeInfo entity : list) {
            if (entity.getValue().equals(area)) {
                code = entity.getCode();
                break;
            }
        }
        list.clear();
        return code;
    }

    /**
     * Concatenates both tables into twelve names: indices 0 to 6 come from getCityList and 7 to 11
     * from getTownList.
     */
    public static CharSequence[] getAllArrea() {
        CharSequence[] array = null;
        List<CodeInfo> list = new ArrayList<CodeInfo>();
        list.addAll(getCityList());
        list.addAll(getTownList());

        if (!list.isEmpty()) {
            array = new CharSequence[list.size()];
            for (int i = 0; i < list.size(); i++) {
                array[i] = list.get(i).getValue();
            }
            list.clear();
            return array;
        } else {
            array = new CharSequence[1];
            return array;
        }
    }
}
