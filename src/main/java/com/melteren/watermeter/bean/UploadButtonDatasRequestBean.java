/*
 * Request carrying a list of buttons, each a name paired with a data code.
 */
package com.melteren.watermeter.bean;

import java.util.ArrayList;
import java.util.List;

public class UploadButtonDatasRequestBean extends BaseRequestBean {
    /**
     * Starts as an empty ArrayList, so getButtonList never returns null unless setButtonList(null)
     * is called; callers can add entries to the returned list directly.
     */
    private List<ButtonList> buttonList= new ArrayList<>();

    public List<ButtonList> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<ButtonList> buttonList) {
        this.buttonList = buttonList;
    }

    public static class ButtonList{
        private String buttonName;
        private String dataCode;

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getDataCode() {
            return dataCode;
        }

        public void setDataCode(String dataCode) {
            this.dataCode = dataCode;
        }
    }
}
