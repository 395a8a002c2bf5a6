package com.bupt.pharmacyclient.view;

import android.annotation.TargetApi;
import android.view.View;

/**
 * Let's make sure that any methods that are only available for recent OS are used only under that OS.
 */
@TargetApi(16)
public class SDK16 {
    /**
     * View.postOnAnimation exists only from API 16. Callers must check the version first.
     */
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
