/*
 * Answers permission checks for the current broker. init builds the shared instance from a broker,
 * whose function codes load reads once into functions. Each is-method then scans that list for one
 * fixed code string. getInstance returns null until init runs, and a later init replaces the
 * instance.
 */
package com.peltarel.xfbroker.bean;

import android.content.Context;

import com.peltarel.api.bean.SyBroker;

import java.util.List;

/**
 * 获取当前经纪人权限
 */

public class SyBrokerFunction {

    private SyBroker broker;
    /**
     * Null until init is first called; each later call replaces it.
     */
    private static SyBrokerFunction instance;
    private Context context;
    private List<String> functions;

    /**
     * The broker must not be null, because load calls getFunction on it.
     */
    public SyBrokerFunction(Context context, SyBroker broker) {
        this.context = context;
        this.broker = broker;
        load(broker);
    }

    public static void init(Context context, SyBroker broker) {
        instance = new SyBrokerFunction(context, broker);
    }

    public static SyBrokerFunction getInstance() {
        return instance;
    }

    private void load(SyBroker broker) {
        functions = broker.getFunction();
    }


    /**
     * 是否拥有日报管理权限
     *
     * @return
     */
    public boolean iSRiBaoGuangLi() {
        boolean iSRiBaoGuangLi = false;
        // A null or empty list means no permission, and is checked before the loop.
        if (functions == null || functions.size() == 0)
            return iSRiBaoGuangLi;
        for (int i = 0; i < functions.size(); i++) {
            String function = functions.get(i);
            // Calling equals on the literal keeps a null list element from throwing; the loop
            // stops at the first match.
            if ("30009".equals(function)) {
                iSRiBaoGuangLi = true;
                break;
            }
        }
        return iSRiBaoGuangLi;
    }

    /**
     * 是否拥有业务统计权限
     *
     * @return
     */
    public boolean isBussinessTongJi() {
        // Same scan with another code; only presence matters, so duplicate entries change nothing.
        boolean isBussinessTongJi = false;
        if (functions == null || functions.size() == 0)
            return isBussinessTongJi;
        for (int i = 0; i < functions.size(); i++) {
            String function = functions.get(i);
            if ("100001".equals(function)) {
                isBussinessTongJi = true;
                break;
            }
        }
        return isBussinessTongJi;
    }

    /**
     *  网络带看
     * @return
     */
    public boolean isNetworkHousing() {
        // Matching is exact and case-sensitive, so an entry with surrounding spaces does not
        // count.
        boolean isNetworkHousing = false;
        if (functions == null || functions.size() == 0)
            return isNetworkHousing;
        for (int i = 0; i < functions.size(); i++) {
            String function = functions.get(i);
            if ("20012".equals(function)) {
                isNetworkHousing = true;
                break;
            }
        }
        return isNetworkHousing;
    }

    /**
     *  考勤管理
     * @return
     */
    public boolean isSubKaoQinGuangLi() {
        // Reads the functions field at call time, so the answer follows the list that load gave
        // this instance.
        boolean isSubKaoQinGuangLi = false;
        if (functions == null || functions.size() == 0)
            return isSubKaoQinGuangLi;
        for (int i = 0; i < functions.size(); i++) {
            String function = functions.get(i);
            if ("40005".equals(function)) {
                isSubKaoQinGuangLi = true;
                break;
            }
        }
        return isSubKaoQinGuangLi;
    }

    /**
     *  通讯录
     * @return
     */
    public boolean isAddressBookPermissions() {
        boolean isAddressBookPermissions = false;
        if (functions == null || functions.size() == 0)
            return isAddressBookPermissions;
        for (int i = 0; i < functions.size(); i++) {
            String function = functions.get(i);
            if ("30010".equals(function)) {
                isAddressBookPermissions = true;
                break;
            }
        }
        return isAddressBookPermissions;
    }

    /**
     *  钥匙管理
     * @return
     */
    public boolean isKeyManagerPermissions() {
        // The result is false unless this code appears; e.g. a list holding only the code checked
        // by iSRiBaoGuangLi yields false here.
        boolean iKeyManagerPermissions = false;
        if (functions == null || functions.size() == 0)
            return iKeyManagerPermissions;
        for (int i = 0; i < functions.size(); i++) {
            String function = functions.get(i);
            if ("160005".equals(function)) {
                iKeyManagerPermissions = true;
                break;
            }
        }
        return iKeyManagerPermissions;
    }
}
