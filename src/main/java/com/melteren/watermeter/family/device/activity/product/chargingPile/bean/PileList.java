/*
 * One page of charging piles with paging from LoadMoreBaseBean; Pile declares no fields, so each
 * entry carries no data of its own.
 */
package com.melteren.watermeter.family.device.activity.product.chargingPile.bean;

import com.melteren.watermeter.family.device.activity.product.bean.LoadMoreBaseBean;

import java.util.List;

public class PileList extends LoadMoreBaseBean {

    private List<Pile> pileList;

    public List<Pile> getPileList() {
        return pileList;
    }

    public void setPileList(List<Pile> pileList) {
        this.pileList = pileList;
    }

    public static class Pile {
    }
}
