// Stand-in for the "com.xp.wavesidebar" brand-list module (WaveSideBar sample): com.xp.wavesidebar.BrandListBean, one brand of the list.
package com.xp.wavesidebar;

public class BrandListBean {
    private String brandId;
    private String brandName;
    private String brandCode;
    private String brandWord;
    private String brandAdvert;
    private String brandLogoURL;
    private String letters;
    private boolean mainBrand;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandWord() {
        return brandWord;
    }

    public void setBrandWord(String brandWord) {
        this.brandWord = brandWord;
    }

    public String getBrandAdvert() {
        return brandAdvert;
    }

    public void setBrandAdvert(String brandAdvert) {
        this.brandAdvert = brandAdvert;
    }

    public String getBrandLogoURL() {
        return brandLogoURL;
    }

    public void setBrandLogoURL(String brandLogoURL) {
        this.brandLogoURL = brandLogoURL;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public boolean isMainBrand() {
        return mainBrand;
    }

    public void setMainBrand(boolean mainBrand) {
        this.mainBrand = mainBrand;
    }
}
