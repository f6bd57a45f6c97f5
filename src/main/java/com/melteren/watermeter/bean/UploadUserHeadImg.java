/*
 * Request holding a single File reference for a head image; it is null until set.
 */
package com.melteren.watermeter.bean;

import java.io.File;

public class UploadUserHeadImg extends BaseRequestBean{

    private File headImgFile;

    public File getHeadImgFile() {
        return headImgFile;
    }

    public void setHeadImgFile(File headImgFile) {
        this.headImgFile = headImgFile;
    }
}
