/*
 * Reply holding a list of BrandListBean entries, a type imported from the wavesidebar package
 * rather than declared in this one.
 */
package com.melteren.watermeter.bean;

import com.xp.wavesidebar.BrandListBean;
import java.util.List;

public class GetBrandListResultBean extends BaseResultBean {

    private List<BrandListBean> brandList;

    public List<BrandListBean> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandListBean> brandList) {
        this.brandList = brandList;
    }
}
