/*
 * Result whose payload is one ReResult holding a single option command string, on top of whatever
 * BaseResultBean holds.
 */
package com.melteren.watermeter.bean;

public class GetMeterOptionCmdResultBean extends BaseResultBean {

    private ReResult reResult;

    public ReResult getReResult() {
        return reResult;
    }

    public void setReResult(ReResult reResult) {
        this.reResult = reResult;
    }

    public static class ReResult{
        /**
         * Plain string with no parsing or checks; stays null if the payload never sets it.
         */
        private String optionCmd;

        public String getOptionCmd() {
            return optionCmd;
        }

        public void setOptionCmd(String optionCmd) {
            this.optionCmd = optionCmd;
        }
    }
}
