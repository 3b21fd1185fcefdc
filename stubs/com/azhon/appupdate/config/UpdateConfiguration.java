// Stand-in for AppUpdate (com.azhon.appupdate, not on Maven Central): the update settings.
package com.azhon.appupdate.config;

public class UpdateConfiguration {
    private boolean forcedUpgrade;

    /** a forced upgrade offers no way to skip it */
    public boolean getForcedUpgrade() {
        return forcedUpgrade;
    }

    public void setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
    }
}
