// Stand-in for PictureSelector (not served by any registry): told when a pick breaks a limit (1 file size, 4 count, 6 video count); returns whether it showed a tip.
package com.luck.picture.lib.interfaces;

import android.content.Context;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;

public interface OnSelectLimitTipsListener {

    boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType);
}
