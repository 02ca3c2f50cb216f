/*
 * Holds one tile's index and LockState, which readers compare against the FLAG_ fields.
 */
package com.Quamedex.cashify.Weight.UnLock.LockPower;

public class LockBean {
  public int  index;
  public int  FLAG_Closed = 0;
  public int  FLAG_open = 1;
  public int  FLAG_error = 2;
  public int   LockState;
  public String Updata;
   public String name;
}
