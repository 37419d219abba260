/*
 * Holds a summary of counters as twenty-one int fields, each with a plain getter and setter; the
 * accessors appear in a different order from the fields but map one to one by name. Because the
 * fields are primitives, any counter never set reads 0, so a missing value cannot be told apart
 * from a real zero.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class Gb_News_HuiZongVm implements Serializable {
    /**
     * Counters are ints, so each value is limited to the int range; none is checked for being
     * negative, and setters store whatever they are given.
     */
    private int Audit;//	int	将过期未审核数目

    private int CorpExpired;//	int	将过期转办数目

    private int Finished;//	int	审核通过数目

    private int FirstLook;//	int	未首次勘察

    private int HappyNews;//	int	祝愿消息数目

    private int InAudit;//	int	审核中数目

    private int InTimeSk;//	int	审核中限时商看

    private int InvitedLook;//	int	邀约第三方勘察

    private int MyExpired;//	int	将过期勘察数目

    private int Notice;//	int	系统通知数目

    /**
     * OutTimeSk pairs by name with InTimeSk above; the two are stored separately and nothing here
     * relates their values.
     */
    private int OutTimeSk;

    /**
     * PlanToday and PlanTomorrow are set independently; nothing here moves a tomorrow count into
     * today.
     */
    private int PlanToday;//	int	今日计划

    private int PlanTomorrow;//	int	明日计划

    private int PubSaleRent;//	int	员工上传房源数量

    /**
     * PubToBuy and PubToRent sit beside PubSaleRent and are independent counters; no total of the
     * three is kept, so a caller wanting one must add them.
     */
    private int PubToBuy;

    private int PubToRent;

    private int RelatedToMe;//	int	与我相关

    /**
     * StatForRent, StatForSale, StatToBuy and StatToRent are four separate counts; their getters
     * come first in the class but behave like every other accessor.
     */
    private int StatForRent;//	int	有效出租数

    private int StatForSale;//	int	有效出售数

    private int StatToBuy;//	int	有效求购数

    private int StatToRent;//	int	有效求租数

    /**
     * Each getter returns the field as is and each setter overwrites it, so the last setter call
     * wins and earlier values are lost.
     */
    public int getStatForSale() {
        return StatForSale;
    }

    public void setStatForSale(int statForSale) {
        StatForSale = statForSale;
    }

    public int getStatForRent() {
        return StatForRent;
    }

    public void setStatForRent(int statForRent) {
        StatForRent = statForRent;
    }

    public int getStatToBuy() {
        return StatToBuy;
    }

    public void setStatToBuy(int statToBuy) {
        StatToBuy = statToBuy;
    }

    public int getStatToRent() {
        return StatToRent;
    }

    public void setStatToRent(int statToRent) {
        StatToRent = statToRent;
    }

    public int getInTimeSk() {
        return InTimeSk;
    }

    public void setInTimeSk(int inTimeSk) {
        InTimeSk = inTimeSk;
    }

    public int getOutTimeSk() {
        return OutTimeSk;
    }

    public void setOutTimeSk(int outTimeSk) {
        OutTimeSk = outTimeSk;
    }

    public int getFirstLook() {
        return FirstLook;
    }

    public void setFirstLook(int firstLook) {
        FirstLook = firstLook;
    }

    public int getInvitedLook() {
        return InvitedLook;
    }

    public void setInvitedLook(int invitedLook) {
        InvitedLook = invitedLook;
    }

    public int getCorpExpired() {
        return CorpExpired;
    }

    public void setCorpExpired(int corpExpired) {
        CorpExpired = corpExpired;
    }

    public int getMyExpired() {
        return MyExpired;
    }

    public void setMyExpired(int myExpired) {
        MyExpired = myExpired;
    }

    public int getPlanToday() {
        return PlanToday;
    }

    public void setPlanToday(int planToday) {
        PlanToday = planToday;
    }

    public int getPlanTomorrow() {
        return PlanTomorrow;
    }

    public void setPlanTomorrow(int planTomorrow) {
        PlanTomorrow = planTomorrow;
    }

    public int getInAudit() {
        return InAudit;
    }

    public void setInAudit(int inAudit) {
        InAudit = inAudit;
    }

    public int getFinished() {
        return Finished;
    }

    public void setFinished(int finished) {
        Finished = finished;
    }

    public int getAudit() {
        return Audit;
    }

    public void setAudit(int audit) {
        Audit = audit;
    }

    public int getNotice() {
        return Notice;
    }

    public void setNotice(int notice) {
        Notice = notice;
    }

    public int getHappyNews() {
        return HappyNews;
    }

    public void setHappyNews(int happyNews) {
        HappyNews = happyNews;
    }

    public int getRelatedToMe() {
        return RelatedToMe;
    }

    public void setRelatedToMe(int relatedToMe) {
        RelatedToMe = relatedToMe;
    }

    public int getPubSaleRent() {
        return PubSaleRent;
    }

    public void setPubSaleRent(int pubSaleRent) {
        PubSaleRent = pubSaleRent;
    }

    public int getPubToBuy() {
        return PubToBuy;
    }

    public void setPubToBuy(int pubToBuy) {
        PubToBuy = pubToBuy;
    }

    public int getPubToRent() {
        return PubToRent;
    }

    public void setPubToRent(int pubToRent) {
        PubToRent = pubToRent;
    }
}
