/*
 * Callback passing a chosen school name together with its option index.
 */
package com.bravivio.dcxj.jjr.interfaces.addVillageInterface;

/**
 * 选择学校发送回调
 */
public interface onOptionsSelectSchoolListener {
    void showSchoolName(String schoolName, int options);
}
