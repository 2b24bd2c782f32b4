/*
 * Holds a set of int counters, one per status bucket, as plain data for a status summary; each of
 * its 22 fields has a getter and setter that only store and return the value. No field is computed
 * from another, so totals such as all or allCount are whatever was set, not sums of the rest.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class StateCountEntity implements Serializable {

    /**
     * wx : 未修改
     * ycj : 已成交
     * wcj : 未成交
     * wdk : 未打款
     * all : 全部
     * dsh : 待审核
     * lz : 不显示
     */

    private int xkh;//新开户
    private int yfs;//已发送
    private int pthd;//平台核定
    private int yfy;//已费用
    private int yjy;//已结佣
    private int clientCount;//客户数量
    private int all;//全部
    private int dsh;//待审核
    private int lz;//不显示
    /**
     * The ...Count fields pair by stem with fields declared below (wxCount with wx, ycjCount with
     * ycj, wdkCount with wdk, allCount with all); each pair is kept independently, so a caller
     * showing either must set that one.
     */
    private int wxCount;//未修改量
    private int ycjCount;//已成交量
    private int wbbCount;//未报备量
    private int dcjCount;//待成交量
    private int wdkCount;//未打款量
    private int allCount;//全部量
    private int cjCount;//成交
    private int ykCount;//已款
    /**
     * ykgCount has no note; like every other counter it defaults to 0 and is stored as given.
     */
    private int ykgCount;
    /**
     * Only these four, together with all, dsh and lz, appear in the key list above; the other
     * fields are not in it.
     */
    private int wx;//未修改
    private int ycj;//已成交
    private int wcj;//未成交
    private int wdk;//未打款

    public int getXkh() {
        return xkh;
    }

    /**
     * Setters accept any int, including negatives; nothing checks the range.
     */
    public void setXkh(int xkh) {
        this.xkh = xkh;
    }

    public int getYfs() {
        return yfs;
    }

    public void setYfs(int yfs) {
        this.yfs = yfs;
    }

    public int getPthd() {
        return pthd;
    }

    public void setPthd(int pthd) {
        this.pthd = pthd;
    }

    public int getYfy() {
        return yfy;
    }

    public void setYfy(int yfy) {
        this.yfy = yfy;
    }

    public int getYjy() {
        return yjy;
    }

    public void setYjy(int yjy) {
        this.yjy = yjy;
    }

    public int getCjCount() {
        return cjCount;
    }

    public void setCjCount(int cjCount) {
        this.cjCount = cjCount;
    }

    public int getYkCount() {
        return ykCount;
    }

    public void setYkCount(int ykCount) {
        this.ykCount = ykCount;
    }

    public int getYkgCount() {
        return ykgCount;
    }

    public void setYkgCount(int ykgCount) {
        this.ykgCount = ykgCount;
    }

    public int getClientCount() {
        return clientCount;
    }

    public void setClientCount(int clientCount) {
        this.clientCount = clientCount;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getDsh() {
        return dsh;
    }

    public void setDsh(int dsh) {
        this.dsh = dsh;
    }

    public int getLz() {
        return lz;
    }

    public void setLz(int lz) {
        this.lz = lz;
    }

    public int getWxCount() {
        return wxCount;
    }

    public void setWxCount(int wxCount) {
        this.wxCount = wxCount;
    }

    public int getYcjCount() {
        return ycjCount;
    }

    public void setYcjCount(int ycjCount) {
        this.ycjCount = ycjCount;
    }

    public int getWbbCount() {
        return wbbCount;
    }

    public void setWbbCount(int wbbCount) {
        this.wbbCount = wbbCount;
    }

    public int getDcjCount() {
        return dcjCount;
    }

    public void setDcjCount(int dcjCount) {
        this.dcjCount = dcjCount;
    }

    public int getWdkCount() {
        return wdkCount;
    }

    public void setWdkCount(int wdkCount) {
        this.wdkCount = wdkCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getWx() {
        return wx;
    }

    public void setWx(int wx) {
        this.wx = wx;
    }

    public int getYcj() {
        return ycj;
    }

    public void setYcj(int ycj) {
        this.ycj = ycj;
    }

    public int getWcj() {
        return wcj;
    }

    public void setWcj(int wcj) {
        this.wcj = wcj;
    }

    public int getWdk() {
        return wdk;
    }

    public void setWdk(int wdk) {
        this.wdk = wdk;
    }
}
