/*
 * Contract for setting a count badge on a component's launcher icon, failing with
 * ShortcutBadgeException, and for listing the launchers an implementation covers.
 */
package com.peltarel.xfbroker.sl.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface Badger {

    void executeBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;

    List<String> getSupportLaunchers();

}
