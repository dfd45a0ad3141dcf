/*
 * Builds lock and unlock status for the numbered sections of each course category, and maps each
 * category id to and from the product id of its whole-category bundle. getAllLevelStatus returns
 * one map per section, with keys sec_id and status. getOne answers for a single section. Both give
 * some leading sections a fixed STATUS_SUCCESS and ask a per-category status getter, keyed by a
 * per-section product id, for the rest. getPidByCateId and getCateIdByPid cover the same seven
 * pairs in opposite directions, and isEnlightenProduct accepts those same seven bundle ids.
 */
package com.garsavik.aic.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LockStatusUtil {
  /**
   * Every status string produced in this class is one of these two values; the literal "success"
   * used below equals STATUS_SUCCESS.
   */
  public static final String STATUS_SUCCESS = "success";
  public static final String STATUS_FAIL = "fail";
  /**
   * getAllLevelStatus and getOne compare against string literals with the same values, so changing
   * a constant here only affects getPidByCateId and getCateIdByPid.
   */
  public static final String ENGLISH_ID = "1";
  public static final String HAN_ZI_ID = "3";
  public static final String MATH_ID = "4";
  public static final String PIN_YIN_ID = "5";
  public static final String PIN_TU_ID = "10";
  public static final String SHAPE_ID = "6";
  public static final String CARD_ID = "11";
  public static final String TOWN_ID = "8";

  /**
   * Returns the sections of category id ordered by sec_id, counting from 1. Any id without a
   * branch, null included, yields an empty list. Each entry is a fresh HashMap.
   */
  public static List<Map<String, String>> getAllLevelStatus(String id) {
    List<Map<String, String>> list = new ArrayList<>();
    // English layout: 14 entries. Sections 1 and 2 are unlocked, 3 to 6 come from phonics.small1
    // to small4, and 7 to 14 come from one sight-words product each.
    if ("1".equals(id)) {
      Map<String, String> map;
      String status;
      for (int i = 0; i < 2; i++) {
        map = new HashMap<>();
        map.put("sec_id", String.valueOf(i + 1));
        map.put("status", "success");
        list.add(map);
      }
      for (int i = 1; i < 5; i++) {
        map = new HashMap<>();
        // With i from 1 to 4, sec_id is i + 2 while the second argument is i; e.g. i = 1 gives
        // sec_id 3, pid phonics.small1 and argument "1".
        status = getEnglishStatusByPid("com.garsavik.phonics.small" + i, String.valueOf(i));
        map.put("sec_id", String.valueOf(i + 2));
        map.put("status", status);
        list.add(map);
      }

      map = new HashMap<>();
      status = getEnglishStatusByPid("com.garsavik.sightwords.number", "7");
      map.put("sec_id", "7");
      map.put("status", status);
      list.add(map);

      map = new HashMap<>();
      status = getEnglishStatusByPid("com.garsavik.sightwords.animal", "8");
      map.put("sec_id", "8");
      map.put("status", status);
      list.add(map);

      map = new HashMap<>();
      status = getEnglishStatusByPid("com.garsavik.sightwords.colors", "9");
      map.put("sec_id", "9");
      map.put("status", status);
      list.add(map);

      map = new HashMap<>();
      status = getEnglishStatusByPid("com.garsavik.sightwords.jobs", "10");
      map.put("sec_id", "10");
      map.put("status", status);
      list.add(map);

      map = new HashMap<>();
      status = getEnglishStatusByPid("com.garsavik.sightwords.body", "11");
      map.put("sec_id", "11");
      map.put("status", status);
      list.add(map);

      map = new HashMap<>();
      status = getEnglishStatusByPid("com.garsavik.sightwords.fruit", "12");
      map.put("sec_id", "12");
      map.put("status", status);
      list.add(map);

      map = new HashMap<>();
      status = getEnglishStatusByPid("com.garsavik.sightwords.family", "13");
      map.put("sec_id", "13");
      map.put("status", status);
      list.add(map);

      map = new HashMap<>();
      status = getEnglishStatusByPid("com.garsavik.sightwords.clothes", "14");
      map.put("sec_id", "14");
      map.put("status", status);
      list.add(map);

    } else if ("3".equals(id)) {
      // Category "3": five sections, where section n reads pid hanzi.hanzi n.
      for (int i = 1; i < 6; i++) {
        Map<String, String> map = new HashMap<>();
        String status = getHanZiStatusByPid("com.garsavik.hanzi.hanzi" + i);
        map.put("sec_id", String.valueOf(i));
        map.put("status", status);
        list.add(map);
      }
    } else if ("4".equals(id)) {
      // Category "4": four sections, where section n reads pid mathgame.math n.
      for (int i = 1; i < 5; i++) {
        Map<String, String> map = new HashMap<>();
        String status = getMathStatusByPid("com.garsavik.mathgame.math" + i);
        map.put("sec_id", String.valueOf(i));
        map.put("status", status);
        list.add(map);
      }
    } else if("5".equals(id)) {
      // Category "5": section 1 is fixed as unlocked, then sections 2 to 10 read pinyin.unit2 to
      // unit10, giving 10 entries.
      Map<String, String> map = new HashMap<>();
      map.put("sec_id", "1");
      map.put("status", STATUS_SUCCESS);
      list.add(map);
      for (int i = 2; i < 11; i++) {
        map = new HashMap<>();
        String status = getPinYinStatusByPid("com.garsavik.pinyin.unit" + i);
        map.put("sec_id", String.valueOf(i));
        map.put("status", status);
        list.add(map);
      }
    } else if("6".equals(id)) {
      // Category "6": all four sections share the single shapes1 product, so they lock and unlock
      // together.
      for (int i = 1; i < 5; i++) {
        Map<String, String> map = new HashMap<>();
        String status = getShapesStatusByPid("com.garsavik.shapes.shapes1");
        map.put("sec_id", String.valueOf(i));
        map.put("status", status);
        list.add(map);
      }
    } else if("11".equals(id)) {
      Map<String, String> map;
      String status;
      // Category "11": sections 1 to 4 are fixed as unlocked, and the loop below adds 8 more for
      // 12 entries in total.
      map = new HashMap<>();
      map.put("sec_id", "1");
      map.put("status", STATUS_SUCCESS);
      list.add(map);

      map = new HashMap<>();
      map.put("sec_id", "2");
      map.put("status", STATUS_SUCCESS);
      list.add(map);

      map = new HashMap<>();
      map.put("sec_id", "3");
      map.put("status", STATUS_SUCCESS);
      list.add(map);

      map = new HashMap<>();
      map.put("sec_id", "4");
      map.put("status", STATUS_SUCCESS);
      list.add(map);

      for (int i = 5; i < 13; i++){
        map = new HashMap<>();
        // Sections 5 to 12 map to card.small1 to small8 by subtracting 4, e.g. sec_id 7 reads
        // card.small3; getOne uses the same offset.
        status = getCardStatusByPid("com.garsavik.card.small" + (i - 4));
        map.put("sec_id", String.valueOf(i));
        map.put("status", status);
        list.add(map);
      }
    } else if("10".equals(id)) {
      // Category "10": three sections that share the allpuzzle product.
      for (int i = 1; i < 4; i++) {
        Map<String, String> map = new HashMap<>();
        String status = getPintuStatusByPid("com.garsavik.jigsawpuzzle.allpuzzle");
        map.put("sec_id", String.valueOf(i));
        map.put("status", status);
        list.add(map);
      }
    }
    return list;
  }

  /**
   * Maps a category id to its bundle product id, the reverse of getCateIdByPid. An unknown or null
   * id gives an empty string, not null.
   */
  public static String getPidByCateId(String cateId) {
    String pid = "";
    if (HAN_ZI_ID.equals(cateId)){
      pid = "com.garsavik.hanzi.hanziall";
    } else if (MATH_ID.equals(cateId)) {
      pid = "com.garsavik.mathgame.mathtotal";
    } else if(ENGLISH_ID.equals(cateId)) {
      pid = "com.garsavik.phonics.all";
    } else if(PIN_YIN_ID.equals(cateId)) {
      pid = "com.garsavik.pinyin.all";
    } else if(SHAPE_ID.equals(cateId)) {
      pid = "com.garsavik.shapes.shapes1";
    } else if(CARD_ID.equals(cateId)){
      pid = "com.garsavik.card.all8";
    } else if(PIN_TU_ID.equals(cateId)){
      pid = "com.garsavik.jigsawpuzzle.allpuzzle";
    }
    return  pid;
  }

  /**
   * Inverse of getPidByCateId over the same seven pairs, so getCateIdByPid(getPidByCateId(c))
   * returns c for each of those categories; any other pid gives an empty string.
   */
  public static String getCateIdByPid(String pid){
    String cateId = "";
    if ("com.garsavik.hanzi.hanziall".equals(pid)) {
      cateId = HAN_ZI_ID;
    } else if ("com.garsavik.mathgame.mathtotal".equals(pid)) {
      cateId = MATH_ID;
    } else if ("com.garsavik.phonics.all".equals(pid)) {
      cateId = ENGLISH_ID;
    }else if ("com.garsavik.pinyin.all".equals(pid)) {
      cateId = PIN_YIN_ID;
    }else if ("com.garsavik.shapes.shapes1".equals(pid)) {
      cateId = SHAPE_ID;
    }else if ("com.garsavik.card.all8".equals(pid)) {
      cateId = CARD_ID;
    } else if("com.garsavik.jigsawpuzzle.allpuzzle".equals(pid)) {
      cateId = PIN_TU_ID;
    }
    return  cateId;
  }

  /**
   * True exactly for the seven bundle pids that getCateIdByPid recognises, so it matches
   * !getCateIdByPid(pid).isEmpty(). The list is rebuilt on each call, and a null pid gives false.
   */
  public static boolean isEnlightenProduct(String pid){
    List<String> enlightenProduct = new ArrayList<>();
    enlightenProduct.add("com.garsavik.hanzi.hanziall");
    enlightenProduct.add("com.garsavik.mathgame.mathtotal");
    enlightenProduct.add("com.garsavik.phonics.all");
    enlightenProduct.add("com.garsavik.pinyin.all");
    enlightenProduct.add("com.garsavik.shapes.shapes1");
    enlightenProduct.add("com.garsavik.card.all8");
    enlightenProduct.add("com.garsavik.jigsawpuzzle.allpuzzle");
    if(enlightenProduct.contains(pid)){
      return true;
    }
    return false;
  }

  /**
   * 获取分类下的某一关锁的状态
   *
   * @param id 分类id
   * @param secId 关卡id
   * @return 此关锁的状态
   */
  public static String getOne(String id, String secId) {
    // Ids without a branch, null included, keep this STATUS_FAIL.
    String status = STATUS_FAIL;
    if ("1".equals(id)) {
      // For categories "1", "5" and "11", secId must parse as a decimal integer; otherwise
      // Integer.valueOf throws NumberFormatException to the caller. Zero and negative values fall
      // into the unlocked range.
      if (Integer.valueOf(secId) <= 2) {
        status = STATUS_SUCCESS;
      } else {
        String pid = "";
        if (Integer.valueOf(secId) <= 6) {
          // Sections 3 to 6 become phonics.small1 to small4, e.g. secId "5" gives small3.
          pid = "com.garsavik.phonics.small" + (Integer.valueOf(secId)-2);
        } else if (Integer.valueOf(secId) == 7){
          pid = "com.garsavik.sightwords.number";
        } else if (Integer.valueOf(secId) == 8){
          pid = "com.garsavik.sightwords.animal";
        }else if (Integer.valueOf(secId) == 9){
          pid = "com.garsavik.sightwords.colors";
        }else if (Integer.valueOf(secId) == 10){
          pid = "com.garsavik.sightwords.jobs";
        }else if (Integer.valueOf(secId) == 11){
          pid = "com.garsavik.sightwords.body";
        }else if (Integer.valueOf(secId) <= 12){
          pid = "com.garsavik.sightwords.fruit";
        }else if (Integer.valueOf(secId) == 13){
          pid = "com.garsavik.sightwords.family";
        }else if (Integer.valueOf(secId) == 14){
          pid = "com.garsavik.sightwords.clothes";
        }
        // A secId above 14 leaves pid empty, and that empty pid is still passed on.
        status = getEnglishStatusByPid(pid, secId);
      }
    } else if ("3".equals(id)) {
      // secId is appended without parsing or range checks, so "2" reads hanzi2.
      String pid = "com.garsavik.hanzi.hanzi" + secId;
      status = getHanZiStatusByPid(pid);
    } else if ("4".equals(id)) {
      String pid = "com.garsavik.mathgame.math" + secId;
      status = getMathStatusByPid(pid);
    } else if("5".equals(id)){
      if (Integer.valueOf(secId) <= 1) {
        status = STATUS_SUCCESS;
      } else {
        // Units start at 2, matching getAllLevelStatus, e.g. secId "3" reads pinyin.unit3.
        String pid = "com.garsavik.pinyin.unit" + secId;
        status = getPinYinStatusByPid(pid);
      }
    } else if("6".equals(id)) {
      // secId does not affect the result for this category.
      status = getShapesStatusByPid("com.garsavik.shapes.shapes1");
    } else if("11".equals(id)) {
      if (Integer.valueOf(secId) <= 4) {
        status = STATUS_SUCCESS;
      } else {
        int addGap = 4;
        // Same offset of 4 as getAllLevelStatus, e.g. secId "7" reads card.small3.
        String pid = "com.garsavik.card.small" + String.valueOf(Integer.valueOf(secId) - addGap);
        status = getCardStatusByPid(pid);
      }
    } else if("10".equals(id)){
      status = getCardStatusByPid("com.garsavik.jigsawpuzzle.allpuzzle");
    }
    return status;
  }

  public static String getEnglishStatusByPid(String pid, String secId){
    String status = STATUS_FAIL;
    return status;
  }

  public static String getHanZiStatusByPid(String pid){
    String status = STATUS_FAIL;
    return status;
  }

  public static String getMathStatusByPid(String pid){
    String status = STATUS_FAIL;
    return status;
  }

  public static String getPinYinStatusByPid(String pid){
    String status = STATUS_FAIL;
    return status;
  }

  public static String getShapesStatusByPid(String pid){
    String status = STATUS_FAIL;
    return status;
  }

  public static String getCardStatusByPid(String pid){
    String status = STATUS_FAIL;
    return status;
  }

  public static String getPintuStatusByPid(String pid){
    String status = STATUS_FAIL;
    return status;
  }

}
