/*
 * View callbacks: an alias text, and rename success or failure without data.
 */
package com.velravik.video.setting.rename;

import com.velravik.video.base.mvp.IBaseView;

public interface RenameView extends IBaseView {

    void onGetAlias(String alias);

    void onRenameSucc();

    void onRenameFail();
}
