// Stand-in for ExoMedia (com.devbrackets.android.exomedia), which is not served here.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
