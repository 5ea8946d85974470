/*
 * Empty public class with only a no-argument constructor and no state.
 */
package com.veldavia.cocok;

public class AppBase {

  public AppBase() {
  }
}
