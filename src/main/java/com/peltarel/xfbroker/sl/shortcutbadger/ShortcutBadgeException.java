/*
 * Checked exception for badge update failures, carrying a message and optionally the exception
 * that caused it.
 */
package com.peltarel.xfbroker.sl.shortcutbadger;

public class ShortcutBadgeException extends Exception {

    public ShortcutBadgeException(String detailMessage) {
        super(detailMessage);
    }

    public ShortcutBadgeException(String detailMessage, Exception e) {
        super(detailMessage, e);
    }
}
