/*
 * Holds the app's custom permission names as string constants under the app package, so push and
 * provider code can refer to them by name.
 */
package com.belnevo.lm;

public final class Manifest {
  public static final class permission {
    public static final String MESSAGE = "com.belnevo.lm.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.belnevo.lm.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG = "com.belnevo.lm.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.belnevo.lm.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.belnevo.lm.permission.PUSH_WRITE_PROVIDER";
  }
}
