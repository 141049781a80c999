/*
 * Holds one video download path, set at construction and changeable later; the field is public, so
 * callers can read or write it without the accessors.
 */
package com.talmedex.video.status.real.cash.win.Talmedex_Model;

public class Talmedex_Creation {
    public String strVideoDownloadPath;

    public Talmedex_Creation(String strVideoDownloadPath) {
        this.strVideoDownloadPath = strVideoDownloadPath;

    }

    public String getStrVideoDownloadPath() {
        return strVideoDownloadPath;
    }

    public void setStrVideoDownloadPath(String strVideoDownloadPath) {
        this.strVideoDownloadPath = strVideoDownloadPath;
    }
}
